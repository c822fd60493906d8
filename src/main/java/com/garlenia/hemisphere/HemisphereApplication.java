/*
 * Holds the process-wide account, login and GCM registration state. onCreate publishes the
 * singleton, builds the Endpoints credential, restores any saved account name into it and
 * registers LoginResultReceiver for the application's lifetime. That receiver stores loginResult,
 * may start GCM registration and notifies the LoginListeners. registrationState moves to
 * REGISTERING in registerForGcm, and handleRegistrationIntent settles it from GCMIntentService's
 * broadcasts.
 */
package com.garlenia.hemisphere;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.garlenia.hemisphere.db.model.ContactInfo;
import com.garlenia.hemisphere.map.Geohash;
import com.garlenia.hemisphere.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class HemisphereApplication extends Application {

  
  public static final String TAG = HemisphereApplication.class.getName();
     
  /**
   * Set only in onCreate, so getInstance returns null and getMapManager fails if called before the
   * application is created.
   */
  private static HemisphereApplication instance;
  public static HemisphereApplication getInstance()
  {
	  return instance;
  }
  /**
   * Also read by LoginResultReceiver to decide whether to start registration.
   */
  RegistrationState registrationState = RegistrationState.UNREGISTERED;

  protected String accountName;
  /**
   * Non-null means logged in; in this code only LoginResultReceiver writes it.
   */
  ContactInfo loginResult;
  
  private BroadcastReceiver loginReceiver = new LoginResultReceiver(this);
  
  /**
   * The credential used for Endpoints requests.
   */
  protected com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential credential;
  
  private Geohash mapManager;
  private List<LoginListener> listeners; 


  @Override
  public void onCreate() {
     super.onCreate();
     instance = this;
     mapManager = new Geohash();
     listeners = new ArrayList<LoginListener>();
     
     credential = com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential.usingAudience(this,
	        "server:client_id:YOUR_CLIENT_ID.apps.googleusercontent.com");
	  
	  if (PreferencesHelper.hasAccountName(this))
	  {
		  // false because the name already came from preferences and need not be saved again.
		  setAccountName(PreferencesHelper.getAccountName(this), false);
	  }
     
    registerReceiver(loginReceiver, new IntentFilter(getString(R.string.INTENT_LOGIN_CALLBACK)));

 }
  
  public static Geohash getMapManager()
  {
	  return instance.mapManager;
  }
  /**
   * Method to register the device using Google Cloud Messaging
   */
  final void registerForGcm() {
	  // Set before the call, so a login that arrives meanwhile does not start a second
	  // registration.
	  setRegistrationState(RegistrationState.REGISTERING);
     try {
       GCMIntentService.register(getApplicationContext());
     } catch (Exception ex) {
        Log.e(TAG,
             "Exception received when attempting to register for Google Cloud Messaging. "
             + "Perhaps you need to set your virtual device's "
             + " target to Google APIs? "
             + "See https://developers.google.com/eclipse/docs/cloud_endpoints_android for more "
             + "information." , ex);
  		  // Lets the next successful login try to register again.
  		  setRegistrationState(RegistrationState.UNREGISTERED);
     }
  }

 private void setRegistrationState(RegistrationState registrationState2) {
	registrationState = registrationState2;
}

/**
   * Method to get the credential used for communicating with Cloud Endpoints.
   * 
   * @param signedIn whether an account name is required
   * @return the credential, or null if signedIn is true and no account name
   *         has been set.
   */
  public com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential getCredential(boolean signedIn) {

     // When signedIn is false the credential is returned even with no account selected, which
     // AccountActivity needs for the account picker.
     if (signedIn) {
        if (hasAccountName()) {
           return this.credential;
        } else {
           return null;
        }
     } else {
        return this.credential;
     }
  }


  public void handleRegistrationIntent(Intent intent) {
      if (intent.getBooleanExtra("gcmIntentServiceMessage", false)
         && intent.getBooleanExtra("registrationMessage", false)) {
         Log.i(HemisphereApplication.TAG,
               intent.getStringExtra("message"));
         // An error while REGISTERING goes back to UNREGISTERED, and an error in any other state
         // sets REGISTERED. A success while REGISTERING sets REGISTERED, and a success in any
         // other state sets UNREGISTERED, as after a de-registration success broadcast.
         if (intent.getBooleanExtra("error",false)) {
        	if (registrationState == RegistrationState.REGISTERING)
        	{
        		setRegistrationState(RegistrationState.UNREGISTERED);
        	}
        	else
        	{
        		setRegistrationState(RegistrationState.REGISTERED);
        	}
        } else {
        	if (registrationState == RegistrationState.REGISTERING)
        	{
        		setRegistrationState(RegistrationState.REGISTERED);
        	}
        	else
        	{
        		setRegistrationState(RegistrationState.UNREGISTERED);
        	}
        }
     }
  }
  
  public void addListener(LoginListener listener)
  {
	  this.listeners.add(listener);
  }
  
  public void setAccountName(String accountName, boolean save)
  {
	  this.accountName = accountName;
	  // The credential carries the account used by later Endpoints requests, so the field and the
	  // credential are kept in step.
	  this.credential.setSelectedAccountName(accountName);
	  if (save)
	  {
		  PreferencesHelper.setAccountName(this, this.accountName);
	  }
  }
  
  public void removeListener(LoginListener listener)
  {
	  this.listeners.remove(listener);
  }

  public com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential getActiveCredential(){
	  return this.getCredential(true);
  }

  

  public boolean hasAccountName() {
	  // Null and empty names both count as no account.
	  return !TextUtils.isEmpty(accountName);
  }
  
  public boolean isLoggedIn()
  {
	  return this.loginResult != null;
  }

  void notifyListeners(boolean isLoggedIn, ContactInfo details) {
	  // Listeners must not add or remove themselves during this loop, because the list is iterated
	  // directly.
	  for (LoginListener listener : this.listeners)
	  {
		  if (isLoggedIn)
		  {
			  listener.onLogin(details);
		  }
		  else
		  {
			  listener.onLogout();
		  }
	  }
  }
}
