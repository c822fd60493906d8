// Stand-in for Google Play services' ConnectionCallbacks: a(Bundle) on connect, a() on disconnect.
package com.google.android.gms.common;

import android.os.Bundle;

public interface d {
    void a(Bundle connectionHint);

    void a();
}
