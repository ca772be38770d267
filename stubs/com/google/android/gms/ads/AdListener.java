// A plain stand-in for the Google Mobile Ads SDK (no ad service is reached): the listener of an
// InterstitialAd.
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void onAdClosed()
    {
    }

    public void onAdFailedToLoad(int errorCode)
    {
    }

    public void onAdLeftApplication()
    {
    }

    public void onAdOpened()
    {
    }

    public void onAdLoaded()
    {
    }
}
