/*
 * Receives the API version check result and either starts the login service or shows a login error
 * dialog on the owning activity.
 */
package com.garlenia.hemisphere;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garlenia.hemisphere.endpoints.LoginService;
import com.garlenia.hemisphere.widgets.LoginErrorDialog;

class ApiVersionReceiver extends BroadcastReceiver {
	final AccountActivity activity;
	
	ApiVersionReceiver(AccountActivity activity)
	{
		this.activity = activity;
	}
	  
	@Override
	public void onReceive(Context context, Intent intent) {
		Integer result = (Integer) intent.getSerializableExtra("com.garlenia.hemisphere.INTENT_EXTRA_RETURNED_OBJECT");
		
		// A missing result is treated the same as 1; any other value leads to the error dialog
		// instead of a login.
		if (result == null || result.equals(1))
		{
	    	  Intent loginIntent = new Intent(activity.getString(R.string.INTENT_LOGIN_CALLBACK));
			  LoginService.start(activity, loginIntent);
		}
	    else{
	    	  new LoginErrorDialog().show(activity.getFragmentManager(), null);
	    }					
	}

}
