/*
 * Asks the backend to ping one friend for a fresh location. requestLocationUpdate queues the
 * service with the email, and fetchResult sends pingForUpdate and returns the email. Nothing
 * changes locally, so saveResult is empty, and the new location itself is not fetched here.
 */
package com.garlenia.hemisphere.endpoints;

import android.content.Context;
import android.content.Intent;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.HttpRequestInitializer;
import com.garlenia.hemisphere.db.DatabaseHelper;
import com.garlenia.hemisphere.e.sharing.SharingClient;
import com.garlenia.hemisphere.e.sharing.SharingClientBuilder;

import java.io.IOException;

/**
 * Asks a friend's devices to send a fresh location; the callback receives the email.
 */
public class RequestLocationUpdateService extends EndpointService<SharingClient, String> {

    public static void requestLocationUpdate(Context context, String email, Intent callbackIntent) {
        Intent i = new Intent(context, RequestLocationUpdateService.class);
        // The email is the only input; fetchResult reads it back under the same key.
        i.putExtra("email", email);
        if(callbackIntent!= null) i.putExtra("com.garlenia.hemisphere.EXTRA_CALLBACK_INTENT", callbackIntent);
        context.startService(i);
    }

    @Override
    protected com.google.api.client.googleapis.services.AbstractGoogleClient.Builder createBuilder(HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory, HttpRequestInitializer requestInitializer) {
        return new SharingClientBuilder(transport, jsonFactory, requestInitializer);
    }

    @Override
    protected String fetchResult(SharingClient client, Intent intent) throws IOException {
        String email = intent.getStringExtra("email");
        client.pingForUpdate(email).execute();
        // The ping's reply is ignored; returning the email lets the result name the friend who was
        // asked.
        return email;
    }

    @Override
    protected void saveResult(String email, DatabaseHelper helper) {
    }
}
