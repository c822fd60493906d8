// Stand-in for the push messaging client library's base service (the push service itself is not
// rebuilt): it hands what push delivers to the app's subclass, a registration id to c, an
// unregistration to d, an error to b and a message to a.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {
    public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    public static final String ACTION_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService-" + senderIds[0]);
    }

    /** A push message arrived. */
    protected abstract void a(Context context, Intent intent);

    /** Registration or unregistration failed. */
    protected abstract void b(Context context, String errorId);

    /** The device got a registration id. */
    protected abstract void c(Context context, String registrationId);

    /** The device was unregistered. */
    protected abstract void d(Context context, String registrationId);

    @Override
    protected final void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        if (ACTION_MESSAGE.equals(intent.getAction())) {
            a(context, intent);
        } else if (ACTION_REGISTRATION.equals(intent.getAction())) {
            if (intent.getStringExtra("registration_id") != null) {
                c(context, intent.getStringExtra("registration_id"));
            } else if (intent.getStringExtra("unregistered") != null) {
                d(context, intent.getStringExtra("unregistered"));
            } else {
                b(context, intent.getStringExtra("error"));
            }
        }
    }
}
