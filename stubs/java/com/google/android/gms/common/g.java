// Stand-in for Google Play services' GooglePlayServicesUtil: services count as available when
// their package is installed on the device, as on a real device.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class g {
    public static final String PACKAGE = "com.google.android.gms";

    private g() {
    }

    /** 0 (SUCCESS) when Google Play services are installed, else 1 (SERVICE_MISSING). */
    public static int a(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
