package com.garlenia.hemisphere.endpoints;

public class HttpsRequestConfigurer {
    public static <B extends com.google.api.client.googleapis.services.AbstractGoogleClient.Builder> B applyHttpsPolicy(B builder) {
        // Set where the backend runs elsewhere, e.g. the backend stand-in on this machine.
        String rootUrl = System.getProperty("hemisphere.rootUrl");
        if (rootUrl != null) {
            builder.setRootUrl(rootUrl);
        }
        // This is a case-sensitive prefix check, so a root URL starting "HTTPS:" counts as
        // non-HTTPS.
        boolean https = builder.getRootUrl().startsWith("https:");
        builder.setGoogleClientRequestInitializer(new HttpsRequestInitializer(https));
        return builder;
    }
}
