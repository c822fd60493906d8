// Stand-in for the mobile ads SDK's AdListener: a(ad) received, a(ad, error) failed, b presented
// a full screen, c dismissed it, d left the application (a click).
package com.google.ads;

public interface c_2 {
    void a(a_2 ad);

    void a(a_2 ad, e_2 error);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);
}
