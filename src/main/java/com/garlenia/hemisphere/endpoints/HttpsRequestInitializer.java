/*
 * Disables gzip on each request when the client's root URL isn't HTTPS, as decided once by
 * HttpsRequestConfigurer and fixed for this initializer's lifetime.
 */
package com.garlenia.hemisphere.endpoints;

class HttpsRequestInitializer implements com.google.api.client.googleapis.services.GoogleClientRequestInitializer {
    private final boolean https;

    HttpsRequestInitializer(boolean https) {
        this.https = https;
    }

    // Only requests to a non-HTTPS root URL are changed
    @Override
    public void initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest<?> request) {
        if (!https) {
            request.setDisableGZipContent(true);
        }
    }
}
