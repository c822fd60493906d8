// Stand-in for the push messaging client library's registrar (the push service itself is not
// rebuilt): registering gives the app its registration id, delivered to the app's
// GCMIntentService as the push service would deliver it. One id is kept per install, in the
// registrar's own preferences, so a new one comes only after the app's data is cleared.
package com.google.android.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.UUID;

public final class GCMRegistrar {
    private GCMRegistrar() {
    }

    public static void checkDevice(Context context) {
        // Only the API level is checked, unlike the library, which also requires the services
        // framework package on the device.
        if (Build.VERSION.SDK_INT < 8) {
            throw new UnsupportedOperationException("Device must be at least API Level 8");
        }
    }

    /** The app must declare the service that push messages are handed to. */
    public static void checkManifest(Context context) {
        // Only the service is checked, unlike the library, which also checks permissions and
        // receivers.
        try {
            context.getPackageManager().getServiceInfo(service(context), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("No service " + service(context).getClassName() + " in the manifest");
        }
    }

    public static void register(Context context, String... senderIds) {
        // Sender ids are ignored and the id is delivered locally, where the library asks the push
        // service to register.
        Intent intent = new Intent(GCMBaseIntentService.ACTION_REGISTRATION).setComponent(service(context));
        SharedPreferences preferences = context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
        String registrationId = preferences.getString("regId", null);
        if (registrationId == null) {
            registrationId = "reg-" + UUID.randomUUID();
            preferences.edit().putString("regId", registrationId).commit();
        }
        intent.putExtra("registration_id", registrationId);
        context.startService(intent);
    }

    private static ComponentName service(Context context) {
        return new ComponentName(context, context.getPackageName() + ".GCMIntentService");
    }
}
