// A plain stand-in for the Millennial Media SDK (no ad service is reached): an inline ad that, once
// a request completes on the main looper, puts a solid placeholder of the requested size into its
// container when it has a placement id, and requests again every refresh interval.
package com.millennialmedia;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public final class InlineAd
{
    private final String mPlacementId;
    private final ViewGroup mContainer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private InlineListener mListener;
    private int mRefreshInterval = 0;
    private View mPlaceholder;

    private InlineAd(String placementId, ViewGroup container)
    {
        mPlacementId = placementId;
        mContainer = container;
    }

    public static InlineAd createInstance(String placementId, ViewGroup container) throws MMException
    {
        if (!MMSDK.sInitialized) {
            throw new MMException("SDK not initialized");
        }
        if (container == null) {
            throw new MMException("no container");
        }
        return new InlineAd(placementId, container);
    }

    public void setListener(InlineListener listener)
    {
        mListener = listener;
    }

    public void setRefreshInterval(int refreshInterval)
    {
        mRefreshInterval = refreshInterval;
    }

    public void request(final InlineAdMetadata metadata)
    {
        mHandler.post(() -> {
            if (mPlacementId == null || mPlacementId.isEmpty()) {
                mListener.onRequestFailed(this, new InlineErrorStatus("no placement id"));
                return;
            }
            float density = mContainer.getResources().getDisplayMetrics().density;
            // Each completed request swaps the placeholder for a new one, so the container keeps a
            // single view across refreshes; the real SDK shows the fetched ad content rather than
            // a colored view.
            mContainer.removeView(mPlaceholder);
            mPlaceholder = new View(mContainer.getContext());
            mPlaceholder.setBackgroundColor(Color.rgb(230, 81, 0));
            mContainer.addView(mPlaceholder, new ViewGroup.LayoutParams(
                    Math.round(metadata.mAdSize.mWidth * density), Math.round(metadata.mAdSize.mHeight * density)));
            mListener.onRequestSucceeded(this);
        });
        if (mRefreshInterval > 0) {
            mHandler.postDelayed(() -> request(metadata), mRefreshInterval);
        }
    }

    public interface InlineListener
    {
        void onRequestSucceeded(InlineAd ad);

        void onRequestFailed(InlineAd ad, InlineErrorStatus errorStatus);

        void onClicked(InlineAd ad);

        void onResize(InlineAd ad, int width, int height);

        void onResized(InlineAd ad, int width, int height, boolean toOriginalSize);

        void onExpanded(InlineAd ad);

        void onCollapsed(InlineAd ad);

        void onAdLeftApplication(InlineAd ad);
    }

    public static final class InlineErrorStatus
    {
        private final String mDescription;

        InlineErrorStatus(String description)
        {
            mDescription = description;
        }

        @Override
        public String toString()
        {
            return "InlineErrorStatus: " + mDescription;
        }
    }

    public static final class InlineAdMetadata
    {
        private AdSize mAdSize;

        public InlineAdMetadata setAdSize(AdSize adSize)
        {
            mAdSize = adSize;
            return this;
        }
    }

    /** A size in dips. */
    public static final class AdSize
    {
        public static final AdSize BANNER = new AdSize(320, 50);

        private final int mWidth;
        private final int mHeight;

        private AdSize(int width, int height)
        {
            mWidth = width;
            mHeight = height;
        }
    }
}
