/*
 * Handles Google Cloud Messaging registration and messages, and mirrors the registration on a
 * Cloud Endpoints device info resource. After GCM registers the device, onRegistered looks up the
 * registration id on the endpoint and inserts a new DeviceInfo only if no record with that id
 * exists; onUnregistered deletes it. Every outcome, success or failure, is reported through
 * broadcastRegistrationStatus, whose extras HemisphereApplication.handleRegistrationIntent reads
 * to update its registration state. onMessage reacts only to a location update request, by
 * starting the location service.
 */
package com.garlenia.hemisphere;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.garlenia.hemisphere.deviceinfo.DeviceInfoClient;
import com.garlenia.hemisphere.deviceinfo.DeviceInfoResource;
import com.garlenia.hemisphere.deviceinfo.model.DeviceInfo;
import com.garlenia.hemisphere.endpoints.HttpsRequestConfigurer;
import com.garlenia.hemisphere.location.SendLocationBackgroundService;
import com.garlenia.hemisphere.util.PreferencesHelper;

import java.io.IOException;
import java.net.URLEncoder;

public class GCMIntentService extends com.google.android.gcm.GCMBaseIntentService {

  public static final String TAG = GCMIntentService.class.getName();
  /**
   * Built once in the constructor from the application's active credential, which is null when no
   * account name is set; every endpoint call goes through it.
   */
  private final DeviceInfoResource endpointService;

  public static void register(Context context)
  {
      // These checks can throw on devices or manifests that do not support GCM; registerForGcm
      // catches that and resets the state to UNREGISTERED.
      com.google.android.gcm.GCMRegistrar.checkDevice(context);
      com.google.android.gcm.GCMRegistrar.checkManifest(context);
      com.google.android.gcm.GCMRegistrar.register(context,"YOUR_PROJECT_NUMBER");
  }
  
  public GCMIntentService() {
    // The application instance must already exist here, since the endpoint client is built from
    // its credential.
    super("YOUR_PROJECT_NUMBER");

    // Set up the Cloud Endpoint service
    endpointService = HttpsRequestConfigurer.applyHttpsPolicy(new DeviceInfoClient(com.google.api.client.extensions.android.http.AndroidHttp.newCompatibleTransport(), new com.google.api.client.json.gson.GsonFactory(),HemisphereApplication.getInstance().getActiveCredential())).deviceInfo();

  }

  /**
   * Method called on device registered
  **/
  @Override
  public void onRegistered(Context context, String registrationId) {

    boolean alreadyRegisteredWithEndpointServer = false;

    // First check to see if we've already registered with Cloud Endpoints
    try {
       // Attempt to retrieve the DeviceInfo for this regId 
       // if it already exists.
       // If not, then we know we have not yet been 
       // registered with Cloud Endpoints.
       DeviceInfo check = endpointService.get(registrationId)
                                   .execute();

       // A record whose id differs from the one asked for counts as not registered, so a new
       // record is inserted.
       if (check != null)
       {
          if(registrationId.equals(check.getRegId()))
          {
             // This device registered previously.
             alreadyRegisteredWithEndpointServer = true;
          } 
       }
    } catch (IOException e1) {
       // Treated as not registered; registration is attempted below.
    }

    if (alreadyRegisteredWithEndpointServer) {
       // Because this device is already registered with both 
       // GCM and Cloud Endpoints, there is nothing left to do.
    } else {
       // We are not registered as yet. 
       // Let's try to register this device with Cloud Endpoints.

       try {

          // Construct the DeviceInfo to be inserted
          DeviceInfo deviceInfo = new DeviceInfo();
          deviceInfo.setRegId(registrationId);
          // Milliseconds since the epoch at the time of insertion.
          deviceInfo.setTimestamp(System.currentTimeMillis());
         // URLEncoder turns the space into a plus, so maker "abc" and product "xyz" give
         // "abc+xyz"; its UnsupportedEncodingException is an IOException and is handled by the
         // catch below.
         deviceInfo.setDeviceName(URLEncoder.encode(Build.MANUFACTURER + " " + Build.PRODUCT, "UTF-8"));
          
          // Attempt to register this device!
          endpointService.insert(deviceInfo).execute();
       } catch (IOException e) {

          // The device failed to register with the Cloud Endpoint,
          // so broadcast notice of the error.
          Log.e(GCMIntentService.class.getName(), "Exception received when attempting to register with server at " + endpointService.getRootUrl(), e);
          // error and registrationMessage are both true, so handleRegistrationIntent treats this
          // as a failed registration step.
          broadcastRegistrationStatus(context,
                "1) Registration with Google Cloud Messaging...SUCCEEDED!\n\n"
                + "2) Registration with Endpoints Server...FAILED!\n\n"
                + "Unable to register your device with your Cloud Endpoints server running at "
                + endpointService.getRootUrl() + ". "
                + "Either your Cloud Endpoints server is not deployed to App Engine"
                + ", or your settings need to be changed to run against a local instance by setting LOCAL_ANDROID_RUN to \'true\'"
                + " in CloudEndpointUtils.java."
                , true, true);

          // Returning here skips the success broadcast below.
          return;
       }

    }

    // If we reached this far, then we must have successfully sent the GCM registration ID
    // to our Cloud Endpoint, or it was already registered.

    broadcastRegistrationStatus(context,
          "1) Registration with Google Cloud Messaging...SUCCEEDED!\n\n"
          + "2) Registration with Endpoints Server...SUCCEEDED!\n\n"
          + "Device registration with Cloud Endpoints Server running at  "
          + endpointService.getRootUrl() + " succeeded!"
          + "\n\nTo send a message to this device, open your browser and navigate to the sample application at " 
          + toHelpUrl(endpointService.getRootUrl())
          , false, true);
 }
   
  /**
   * gcmIntentServiceMessage is always true, registrationMessage marks a registration step, and
   * error selects the failure branch. handleRegistrationIntent ignores intents in which either of
   * the first two is false.
   */
  private void broadcastRegistrationStatus(Context context, String message, boolean error, boolean registrationMessage) {

     // Broadcast the result of the registration step
     Intent messageIntent = new Intent(context.getString(R.string.GCM_REGISTRATION_INTENT));
     messageIntent.putExtra("gcmIntentServiceMessage", true);
     messageIntent.putExtra("registrationMessage", registrationMessage);
     messageIntent.putExtra("error", error);
     messageIntent.putExtra("message", message);
     context.sendBroadcast(messageIntent);
  }

  /**
   * Takes in the URL of the Cloud Endpoint and translates it into 
   * the URL of the home page for this project.
   */
  private String toHelpUrl(String endpointUrl)
  {
	  // A root URL ending in "/_ah/api/" has that suffix replaced by "/index.html" on the same
	  // host; a root without the suffix is returned unchanged.
	  return endpointUrl.replace("/_ah/api/", "/index.html");
  }

  @Override
  public void onMessage(Context context, Intent intent) {
	  Log.e(TAG, "Got GCM Message");
	  final String message = intent.getStringExtra("message");
	  // Other messages are ignored, and so is this one when ping response is turned off in
	  // preferences.
	  if ("gcm_request_location_update".equals(message) && PreferencesHelper.isPingRespondEnabled(context))
	  {
		  final Intent sendLocationIntent = new Intent(context, SendLocationBackgroundService.class);
		  sendLocationIntent.putExtra("force_update", true);
		  context.startService(sendLocationIntent);
	  }
  }

  @Override
  protected void onUnregistered(Context context, String registrationId) {
     // A null or empty id skips the server delete, yet the success broadcast below is still sent.
     if (registrationId != null && registrationId.length() > 0) {
        try {
           endpointService.delete(registrationId).execute();
        } catch (IOException e) {
           Log.e(GCMIntentService.class.getName(), "Exception received when attempting to unregister with server at " + endpointService.getRootUrl(), e);
           broadcastRegistrationStatus(context,
                 "1) De-registration with Google Cloud Messaging....SUCCEEDED!\n\n"
                 + "2) De-registration with Endpoints Server...FAILED!\n\n"
                 + "We were unable to de-register your device from your Cloud Endpoints server running at "
                 + endpointService.getRootUrl() + ".See your Android log for more information."
                 , true, true);
           return;
        }
     }
     broadcastRegistrationStatus(context,
              "1) De-registration with Google Cloud Messaging....SUCCEEDED!\n\n"
                    + "2) De-registration with Endpoints Server...SUCCEEDED!\n\n"
                    + "Device de-registration with Cloud Endpoints server running at  "
                    + endpointService.getRootUrl() + " succeeded!", false, true);
  }

  @Override
  public void onError(Context context, String errorId) {
     // Sent as an error registration message, so a REGISTERING state falls back to UNREGISTERED.
     broadcastRegistrationStatus(
           context,
           "Registration with Google Cloud Messaging...FAILED!\n\n"
                 + "A Google Cloud Messaging registration error occured (errorid: "
                 + errorId
                 + "). "
                 + "Do you have your project number ("
                 + ("".equals("YOUR_PROJECT_NUMBER") ? "<unset>"
                       : "YOUR_PROJECT_NUMBER")
                 + ") "
                 + " set correctly, and do you have Google Cloud Messaging enabled for the "
                 + "project?", true, true);
  }

}
