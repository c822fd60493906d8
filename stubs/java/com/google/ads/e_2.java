// Stand-in for the mobile ads SDK's AdRequest.ErrorCode.
package com.google.ads;

public enum e_2 {
    INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
}
