/*
 * Gets the backend's API version through ApiVersionClient. start queues the service, createBuilder
 * supplies the client's builder, and fetchResult returns the version from the reply. Nothing is
 * stored locally, so saveResult is empty and the value is left for EndpointService to pass on.
 */
package com.garlenia.hemisphere.endpoints;

import android.content.Context;
import android.content.Intent;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.HttpRequestInitializer;
import com.garlenia.hemisphere.db.DatabaseHelper;
import com.garlenia.hemisphere.e.apiversion.ApiVersionClient;
import com.garlenia.hemisphere.e.apiversion.ApiVersionClientBuilder;

import java.io.IOException;

/**
 * Asks the backend for its API version; the callback receives it as an Integer.
 */
public class CheckApiVersionService extends EndpointService<ApiVersionClient, Integer> {
    public static void start(Context context, Intent callbackIntent) {
        Intent i = new Intent(context, CheckApiVersionService.class);
        // The callback is optional; when it is null the extra is simply absent from the intent.
        if(callbackIntent!= null) i.putExtra("com.garlenia.hemisphere.EXTRA_CALLBACK_INTENT", callbackIntent);
        context.startService(i);
    }

    @Override
    protected com.google.api.client.googleapis.services.AbstractGoogleClient.Builder createBuilder(HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory, HttpRequestInitializer requestInitializer) {
        return new ApiVersionClientBuilder(transport, jsonFactory, requestInitializer);
    }

    @Override
    protected Integer fetchResult(ApiVersionClient client, Intent intent) throws IOException {
        // The request runs as soon as it is built, and any IOException from it passes out of
        // fetchResult unchanged.
        return client.getApiVersion().execute().getVersion();
    }

    @Override
    protected void saveResult(Integer data, DatabaseHelper helper) {
    }
}
