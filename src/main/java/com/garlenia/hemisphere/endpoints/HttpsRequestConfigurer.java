package com.garlenia.hemisphere.endpoints;

public class HttpsRequestConfigurer {
    public static <B extends com.google.b.a.b.d.b> B applyHttpsPolicy(B builder) {
        // This is a case-sensitive prefix check, so a root URL starting "HTTPS:" counts as
        // non-HTTPS.
        boolean https = builder.b().startsWith("https:");
        builder.a(new HttpsRequestInitializer(https));
        return builder;
    }
}
