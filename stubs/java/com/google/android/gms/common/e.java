// Stand-in for Google Play services' OnConnectionFailedListener.
package com.google.android.gms.common;

public interface e {
    void a(b result);
}
