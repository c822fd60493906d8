// Stand-in for the mobile ads SDK's AdRequest (ad services are not rebuilt).
package com.google.ads;

public class AdRequest {
    public enum ErrorCode {
        INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
    }
}
