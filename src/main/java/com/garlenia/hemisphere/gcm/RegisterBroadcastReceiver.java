/*
 * Forwards each received broadcast intent to the application instance's handleRegistrationIntent,
 * and silently drops it while no instance exists.
 */
package com.garlenia.hemisphere.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garlenia.hemisphere.HemisphereApplication;

public class RegisterBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		HemisphereApplication app = HemisphereApplication.getInstance();
		if (app != null){
			app.handleRegistrationIntent(intent);
		}
	}
}
