// Stand-in for the mobile ads SDK's Ad interface (ad services are not rebuilt).
package com.google.ads;

public interface Ad {
}
