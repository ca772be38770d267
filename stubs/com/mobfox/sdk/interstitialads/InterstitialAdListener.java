// A plain stand-in for the MobFox SDK (no ad service is reached): the listener of an InterstitialAd.
package com.mobfox.sdk.interstitialads;

public interface InterstitialAdListener
{
    void onInterstitialLoaded(InterstitialAd interstitialAd);

    void onInterstitialFailed(InterstitialAd interstitialAd, Exception e);

    void onInterstitialClosed(InterstitialAd interstitialAd);

    void onInterstitialFinished();

    void onInterstitialClicked(InterstitialAd interstitialAd);

    void onInterstitialShown(InterstitialAd interstitialAd);
}
