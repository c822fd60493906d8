/*
 * Receives login result broadcasts for HemisphereApplication, stores the result on it and tells
 * its listeners.
 */
package com.garlenia.hemisphere;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garlenia.hemisphere.db.model.ContactInfo;

class LoginResultReceiver extends BroadcastReceiver
{
	final HemisphereApplication application;
	  
	LoginResultReceiver(HemisphereApplication application)
	{
		this.application = application;
	}
      @Override
      public void onReceive(Context context, Intent intent) {
         // On success the returned object must be a non-null ContactInfo, because its fields are
         // read for the log line.
         if (intent.getBooleanExtra("com.garlenia.hemisphere.INTENT_EXTRA_RESULT", false)){
            ContactInfo contactInfo = (ContactInfo) intent.getSerializableExtra("com.garlenia.hemisphere.INTENT_EXTRA_RETURNED_OBJECT");
            Log.w(HemisphereApplication.TAG,"Login was successful! Name = "+contactInfo.name+", email = "+contactInfo.address);
            application.loginResult = contactInfo;
            // Only UNREGISTERED starts GCM registration, so repeated logins while REGISTERING or
            // REGISTERED do not register again.
            if (application.registrationState.equals(RegistrationState.UNREGISTERED))
            {
                application.registerForGcm();
            }
            this.application.notifyListeners(true, contactInfo);
         }
         else {
            Log.w(HemisphereApplication.TAG,"login failed");
            // Clearing the result makes isLoggedIn false, so the next resume of an AccountActivity
            // starts a new version check.
            application.loginResult = null;
        	this.application.notifyListeners(false, null);
         }
      }

}
