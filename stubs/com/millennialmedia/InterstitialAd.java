// A plain stand-in for the Millennial Media SDK (no ad service is reached): an interstitial that,
// once its load completes on the main looper, is ready when it has a placement id; show() consumes
// it.
package com.millennialmedia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd
{
    private final String mPlacementId;
    private InterstitialListener mListener;
    private boolean mReady = false;

    private InterstitialAd(String placementId)
    {
        mPlacementId = placementId;
    }

    public static InterstitialAd createInstance(String placementId) throws MMException
    {
        if (!MMSDK.sInitialized) {
            throw new MMException("SDK not initialized");
        }
        return new InterstitialAd(placementId);
    }

    public void setListener(InterstitialListener listener)
    {
        mListener = listener;
    }

    public void load(Context context, InterstitialAdMetadata metadata)
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            mReady = mPlacementId != null && !mPlacementId.isEmpty();
            if (mListener == null) {
                return;
            }
            if (mReady) {
                mListener.onLoaded(this);
            }
            else {
                mListener.onLoadFailed(this, new InterstitialErrorStatus());
            }
        });
    }

    public boolean isReady()
    {
        return mReady;
    }

    public void show(Context context) throws MMException
    {
        if (!mReady) {
            throw new MMException("not ready");
        }
        mReady = false;
        // Showing here only logs and calls onShown; no full-screen ad appears as it does with the
        // real SDK, and onClosed is never called.
        Log.i("InterstitialAd", "shown " + mPlacementId);
        if (mListener != null) {
            mListener.onShown(this);
        }
    }

    public static final class InterstitialAdMetadata
    {
    }

    public static final class InterstitialErrorStatus
    {
    }

    public interface InterstitialListener
    {
        void onLoaded(InterstitialAd interstitialAd);

        void onLoadFailed(InterstitialAd interstitialAd, InterstitialErrorStatus errorStatus);

        void onShown(InterstitialAd interstitialAd);

        void onShowFailed(InterstitialAd interstitialAd, InterstitialErrorStatus errorStatus);

        void onClosed(InterstitialAd interstitialAd);

        void onClicked(InterstitialAd interstitialAd);

        void onAdLeftApplication(InterstitialAd interstitialAd);

        void onExpired(InterstitialAd interstitialAd);
    }
}
