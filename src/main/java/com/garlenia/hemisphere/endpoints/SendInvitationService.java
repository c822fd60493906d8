/*
 * Sends an invitation for a friend's email through the user endpoint. sendInvitation queues the
 * service. fetchResult fills the invitation from string resources and the stored account name,
 * then sends it. Nothing is stored afterwards, so saveResult is empty.
 */
package com.garlenia.hemisphere.endpoints;

import android.content.Context;
import android.content.Intent;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.HttpRequestInitializer;
import com.garlenia.hemisphere.R;
import com.garlenia.hemisphere.db.DatabaseHelper;
import com.garlenia.hemisphere.userservice.UserEndpointClient;
import com.garlenia.hemisphere.userservice.UserEndpointRequests;
import com.garlenia.hemisphere.util.PreferencesHelper;

import java.io.IOException;

/**
 * Invites a friend by email. The call answers nothing, so the callback receives the email on
 * success.
 */
public class SendInvitationService extends EndpointService<UserEndpointRequests, String> {

    public static void sendInvitation(Context context, String email, Intent callbackIntent) {
        Intent i = new Intent(context, SendInvitationService.class);
        // The email is read back in fetchResult under the same key.
        i.putExtra("email", email);
        if(callbackIntent!= null) i.putExtra("com.garlenia.hemisphere.EXTRA_CALLBACK_INTENT", callbackIntent);
        context.startService(i);
    }

    @Override
    protected com.google.api.client.googleapis.services.AbstractGoogleClient.Builder createBuilder(HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory, HttpRequestInitializer requestInitializer) {
        return new UserEndpointClient(transport, jsonFactory, requestInitializer);
    }

    @Override
    protected String fetchResult(UserEndpointRequests client, Intent intent) throws IOException {
        String email = intent.getStringExtra("email");
        // Passes, in this order, the body text, the friend's email, the account name kept by
        // PreferencesHelper and the subject text.
        client.newSendInvitation(getString(R.string.invitation_body), email, PreferencesHelper.getAccountName(this), getString(R.string.invitation_subject)).execute();
        return email;
    }

    @Override
    protected void saveResult(String email, DatabaseHelper helper) {
    }
}
