/*
 * Makes sure an account is chosen and a login is under way before a subclass activity runs. On
 * create, if no account is saved, the sole device account is taken directly; otherwise the account
 * picker is started with request code 1, and the pick comes back in onActivityResult. Each resume
 * registers a receiver for the API version check result. It starts that check when an account is
 * known but no login result exists, and it schedules the location alarm. Each pause unregisters
 * the receiver.
 */
package com.garlenia.hemisphere;

import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import com.garlenia.hemisphere.endpoints.CheckApiVersionService;
import com.garlenia.hemisphere.location.CreateAlarmReceiver;
import com.garlenia.hemisphere.util.PreferencesHelper;

public abstract class AccountActivity extends BillingActivity {
	
	/**
	 * Live only between onResume and onPause; it turns the version check result into either a
	 * login or an error dialog.
	 */
	private BroadcastReceiver apiVersionReceiver = new ApiVersionReceiver(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
       // Lets BillingActivity hand the result to the billing helper before request code 1 is
       // handled here.
       super.onActivityResult(requestCode, resultCode, data);
       switch (requestCode) {
       case 1:
    	   // No extras means the picker gave no choice, and the activity closes because it cannot
    	   // work without an account; extras without a name are ignored.
    	   if (data != null && data.getExtras() != null) {
    	        String accountName = data.getExtras().getString(
    	              AccountManager.KEY_ACCOUNT_NAME);
    	        if (accountName != null) {
    	           HemisphereApplication.getInstance().setAccountName(accountName,true);
    	           if (!HemisphereApplication.getInstance().isLoggedIn())
    	           {
    	        	   CheckApiVersionService.start(this, new Intent(getString(R.string.INTENT_API_VERSION_CALLBACK)));
    	           }
    	        }
    	     } else {
    	        Toast.makeText(this, R.string.account_choose_required,
    	              Toast.LENGTH_SHORT).show();
    	        finish();
    	     }
          break;
       
       }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       getHelper();
       if (!PreferencesHelper.hasAccountName(this)) {
         // false is needed here because no account name is set yet, and getCredential(true) would
         // return null.
         com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential activeCredential = HemisphereApplication.getInstance().getCredential(false);

          // A single account is chosen directly; otherwise the account picker is shown
          if (activeCredential.getAllAccounts() == null || activeCredential.getAllAccounts().length != 1) {
             startActivityForResult(activeCredential.newChooseAccountIntent(),
                   1);
          } else {
      	     HemisphereApplication.getInstance().setAccountName(activeCredential.getAllAccounts()[0].name, true);
          }
       }
    }

     @Override
    public void onPause() {
       super.onPause();
       unregisterReceiver(apiVersionReceiver);
    }

    @Override
    public void onResume() {
       super.onResume();
       registerReceiver(apiVersionReceiver, new IntentFilter(getString(R.string.INTENT_API_VERSION_CALLBACK)));

       if (!HemisphereApplication.getInstance().isLoggedIn() && HemisphereApplication.getInstance().hasAccountName())
       {
    	   CheckApiVersionService.start(this, new Intent(getString(R.string.INTENT_API_VERSION_CALLBACK)));
       }
	   CreateAlarmReceiver.scheduleLocationAlarm(this);
    }
}
