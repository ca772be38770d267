// A plain stand-in for the Google Mobile Ads SDK (no ad service is reached): an interstitial that,
// once its load completes on the main looper, is ready when it has an ad unit id; show() consumes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd
{
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded = false;

    public InterstitialAd(Context context)
    {
    }

    public void setAdUnitId(String adUnitId)
    {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener)
    {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest request)
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            mLoaded = mAdUnitId != null && !mAdUnitId.isEmpty();
            if (mLoaded) {
                mAdListener.onAdLoaded();
            }
            else {
                mAdListener.onAdFailedToLoad(3); // no fill
            }
        });
    }

    public boolean isLoaded()
    {
        return mLoaded;
    }

    public void show()
    {
        if (mLoaded) {
            mLoaded = false;
            Log.i("InterstitialAd", "shown " + mAdUnitId);
            mAdListener.onAdOpened();
        }
    }
}
