// Stand-in for the mobile ads SDK's AdListener (ad services are not rebuilt).
package com.google.ads;

public interface AdListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

    void onPresentScreen(Ad ad);

    void onDismissScreen(Ad ad);

    /** The user left the app through the ad: a click. */
    void onLeaveApplication(Ad ad);
}
