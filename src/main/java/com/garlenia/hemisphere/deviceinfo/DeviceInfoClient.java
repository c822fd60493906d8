/*
 * Configures the deviceinfo endpoint client: it fixes a default root URL and service path, lets
 * them and a request initializer be replaced, and produces a DeviceInfoResource through build or
 * deviceInfo. Each overridden Builder setter forwards to a with method that calls the base setter
 * and returns this builder typed as DeviceInfoClient, so calls chain without casts.
 */
package com.garlenia.hemisphere.deviceinfo;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.HttpRequestInitializer;

/**
 * Service definition for the deviceinfo endpoint (v1).
 */
public final class DeviceInfoClient extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

    /**
     * Constructs a deviceinfo client definition on behalf of the application.
     *
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer
     */
    public DeviceInfoClient(HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory, HttpRequestInitializer httpRequestInitializer) {
        // Sets the default root URL and service path that requests are resolved against;
        // withRootUrl and withServicePath replace them.
        super(transport,jsonFactory,"https://api-host.example/_ah/api/","deviceinfoendpoint/v1/",httpRequestInitializer, false);
    }

    @Override
    public com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder setGoogleClientRequestInitializer(com.google.api.client.googleapis.services.GoogleClientRequestInitializer requestInitializer) {
        return withRequestInitializer(requestInitializer);
    }

    @Override
    public com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient build() {
        // Each call returns a new DeviceInfoResource built from this builder's current settings.
        return deviceInfo();
    }

    @Override
    public com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder setRootUrl(String root) {
        return withRootUrl(root);
    }

    @Override
    public com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder setServicePath(String path) {
        return withServicePath(path);
    }

    public DeviceInfoClient withRootUrl(String root) {
        // The cast holds because the base setter returns this same builder.
        return (DeviceInfoClient) super.setRootUrl(root);
    }

    public DeviceInfoClient withServicePath(String path) {
        return (DeviceInfoClient) super.setServicePath(path);
    }

    public DeviceInfoClient withRequestInitializer(com.google.api.client.googleapis.services.GoogleClientRequestInitializer deviceInfoRequestInitializer) {
        return (DeviceInfoClient) super.setGoogleClientRequestInitializer(deviceInfoRequestInitializer);
    }

    public DeviceInfoResource deviceInfo() {
        return new DeviceInfoResource(this);
    }


}
