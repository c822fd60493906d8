// Stand-in for the push messaging client library's registrar (the push service itself is not
// rebuilt): registering gives the app a new registration id, delivered to the app's
// GCMIntentService as the push service would deliver it.
package com.google.android.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.UUID;

public final class GCMRegistrar {
    private GCMRegistrar() {
    }

    /** checkDevice */
    public static void a(Context context) {
        if (Build.VERSION.SDK_INT < 8) {
            throw new UnsupportedOperationException("Device must be at least API Level 8");
        }
    }

    /** checkManifest: the app must declare the service that push messages are handed to. */
    public static void b(Context context) {
        try {
            context.getPackageManager().getServiceInfo(service(context), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("No service " + service(context).getClassName() + " in the manifest");
        }
    }

    /** register */
    public static void a(Context context, String... senderIds) {
        Intent intent = new Intent(GCMBaseIntentService.ACTION_REGISTRATION).setComponent(service(context));
        intent.putExtra("registration_id", "reg-" + UUID.randomUUID());
        context.startService(intent);
    }

    private static ComponentName service(Context context) {
        return new ComponentName(context, context.getPackageName() + ".GCMIntentService");
    }
}
