/*
 * Logs in to the user endpoint and reduces the returned profile to a ContactInfo of name and
 * email. start queues the service with an optional callback. createBuilder supplies a
 * UserEndpointClient as the builder, while fetchResult receives the client as
 * UserEndpointRequests. Nothing is stored locally, so saveResult is empty.
 */
package com.garlenia.hemisphere.endpoints;

import android.content.Context;
import android.content.Intent;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.HttpRequestInitializer;
import com.garlenia.hemisphere.db.DatabaseHelper;
import com.garlenia.hemisphere.db.model.ContactInfo;
import com.garlenia.hemisphere.userservice.UserEndpointClient;
import com.garlenia.hemisphere.userservice.UserEndpointRequests;
import com.garlenia.hemisphere.userservice.model.UserProfile;

import java.io.IOException;

/**
 * Logs in to the user endpoint; the callback receives the profile's name and email as a
 * ContactInfo.
 */
public class LoginService extends EndpointService<UserEndpointRequests, ContactInfo> {
    public static void start(Context context, Intent callbackIntent) {
        Intent i = new Intent(context, LoginService.class);
        if(callbackIntent!= null) i.putExtra("com.garlenia.hemisphere.EXTRA_CALLBACK_INTENT", callbackIntent);
        context.startService(i);
    }

    @Override
    protected com.google.api.client.googleapis.services.AbstractGoogleClient.Builder createBuilder(HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory, HttpRequestInitializer requestInitializer) {
        return new UserEndpointClient(transport, jsonFactory, requestInitializer);
    }

    @Override
    protected ContactInfo fetchResult(UserEndpointRequests client, Intent intent) throws IOException {
        // The login call runs right away, and any IOException from it passes out of fetchResult
        // unchanged.
        UserProfile profile = client.newLogin().execute();
        ContactInfo info = new ContactInfo();
        // Only the name and email are copied; the rest of the profile is dropped.
        info.name = profile.getName();
        info.address = profile.getEmailAddress();
        return info;
    }

    @Override
    protected void saveResult(ContactInfo data, DatabaseHelper helper) {
    }
}
