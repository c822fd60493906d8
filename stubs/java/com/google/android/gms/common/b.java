// Stand-in for Google Play services' ConnectionResult: why a connection failed.
package com.google.android.gms.common;

public class b {
    final int errorCode;

    public b(int errorCode) {
        this.errorCode = errorCode;
    }
}
