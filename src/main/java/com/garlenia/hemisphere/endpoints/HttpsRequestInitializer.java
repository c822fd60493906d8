package com.garlenia.hemisphere.endpoints;

class HttpsRequestInitializer implements com.google.b.a.b.d.e {
    /**
     * Decided once per builder from its root URL, then applied to every request.
     */
    private final boolean https;

    HttpsRequestInitializer(boolean https) {
        this.https = https;
    }

    // Only requests to a non-HTTPS root URL are changed
    @Override
    public void a(com.google.b.a.b.d.c<?> request) {
        if (!https) {
            request.a(true);
        }
    }
}
