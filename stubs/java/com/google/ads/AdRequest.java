// Stand-in for the mobile ads SDK's AdRequest (ad services are not rebuilt).
package com.google.ads;

public class AdRequest {
}
