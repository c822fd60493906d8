package com.garlenia.hemisphere.deviceinfo;

import com.google.b.a.c.ab;
import com.google.b.a.c.v;

/**
 * Service definition for the deviceinfo endpoint (v1).
 */
public final class DeviceInfoClient extends com.google.b.a.b.d.a.b {

    /**
     * Constructs a deviceinfo client definition on behalf of the application.
     *
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer
     */
    public DeviceInfoClient(ab transport, com.google.b.a.d.d jsonFactory, v httpRequestInitializer) {
        // The service path "deviceinfoendpoint/v1/" sits under the root URL, and each request's
        // path template is relative to it.
        super(transport,jsonFactory,"https://api-host.example/_ah/api/","deviceinfoendpoint/v1/",httpRequestInitializer, false);
    }

    @Override
    public com.google.b.a.b.d.a.b b(com.google.b.a.b.d.e requestInitializer) {
        return withRequestInitializer(requestInitializer);
    }

    @Override
    public com.google.b.a.b.d.a.a_2 c() {
        return deviceInfo();
    }

    @Override
    public com.google.b.a.b.d.a.b c(String root) {
        return withRootUrl(root);
    }

    @Override
    public com.google.b.a.b.d.a.b d(String path) {
        return withServicePath(path);
    }

    /**
     * The cast relies on the superclass returning this same client.
     */
    public DeviceInfoClient withRootUrl(String root) {
        return (DeviceInfoClient) super.c(root);
    }

    public DeviceInfoClient withServicePath(String path) {
        return (DeviceInfoClient) super.d(path);
    }

    public DeviceInfoClient withRequestInitializer(com.google.b.a.b.d.e deviceInfoRequestInitializer) {
        return (DeviceInfoClient) super.b(deviceInfoRequestInitializer);
    }

    /**
     * Returns a new resource on each call; nothing is cached.
     */
    public DeviceInfoResource deviceInfo() {
        return new DeviceInfoResource(this);
    }


}
