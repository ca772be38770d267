// A plain stand-in for the MobFox SDK (no ad service is reached): an interstitial that, once its
// load completes on the main looper, is ready when it has an inventory hash; show() consumes it.
package com.mobfox.sdk.interstitialads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd
{
    private String mInventoryHash;
    private InterstitialAdListener mListener;
    private boolean mReady = false;

    public InterstitialAd(Context context)
    {
    }

    public void setInventoryHash(String inventoryHash)
    {
        mInventoryHash = inventoryHash;
    }

    public void setListener(InterstitialAdListener listener)
    {
        mListener = listener;
    }

    public void load()
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            mReady = mInventoryHash != null && !mInventoryHash.isEmpty();
            if (mReady) {
                mListener.onInterstitialLoaded(this);
            }
            else {
                mListener.onInterstitialFailed(this, new Exception("no inventory hash"));
            }
        });
    }

    public boolean isReady()
    {
        return mReady;
    }

    public void show()
    {
        if (mReady) {
            mReady = false;
            Log.i("InterstitialAd", "shown " + mInventoryHash);
            mListener.onInterstitialShown(this);
        }
    }
}
