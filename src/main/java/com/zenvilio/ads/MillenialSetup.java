package com.zenvilio.ads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.millennialmedia.InlineAd;
import com.millennialmedia.InterstitialAd;
import com.millennialmedia.MMException;
import com.millennialmedia.MMSDK;

/**
 * Millenial Media ad service.
 */
public class MillenialSetup implements IAdService, IPremiumAdService, InterstitialAd.InterstitialListener
{
    private static final String LOGTAG = "MillenialAds";

    private static final int IAB_LEADERBOARD_WIDTH = 728;
    private static final int IAB_LEADERBOARD_HEIGHT = 90;
    private static final int MED_BANNER_WIDTH = 480;
    private static final int MED_BANNER_HEIGHT = 60;
    private static final int BANNER_AD_WIDTH = 320;
    private static final int BANNER_AD_HEIGHT = 50;

    /**
     * Static, so SDK initialization runs at most once per process across all MillenialSetup
     * instances.
     */
    private static boolean sFirst = true;
    /**
     * Used later to load and show the interstitial. Each initialize or initializePremiumAd call
     * overwrites it, and this object keeps a reference to that activity.
     */
    private Activity mActivity;
    private InterstitialAd mInterstitialAd = null;
    private boolean mAutoShowPremium = false;
    private boolean mFailedAd = false;
    private InlineAd mBannerAd;

    private boolean getAutoShowPremium()
    {
        return mAutoShowPremium;
    }

    private void setAutoShowPremium(boolean autoShow)
    {
        mAutoShowPremium = autoShow;
    }

    private boolean getFailedAd()
    {
        return mFailedAd;
    }

    private void setFailedAd(boolean failedAd)
    {
        mFailedAd = failedAd;
    }

    private InterstitialAd getInterstitialAd()
    {
        return mInterstitialAd;
    }

    private void setInterstitialAd(InterstitialAd interstitialAd)
    {
        mInterstitialAd = interstitialAd;
    }

    private Activity getActivity()
    {
        return mActivity;
    }

    private void setActivity(Activity activity)
    {
        mActivity = activity;
    }

    /**
     * Initialize the MillenialMedia API
     *  @param activity The current activity.
     * @param siteId   The lookup ID.
     */
    private void initialize(Activity activity, String siteId)
    {
        // Stored before the first-time check, so every call updates the activity, not just the
        // first.
        setActivity(activity);
        if (sFirst) {
            try {
                // Uses the application, not the activity, and siteId plays no part in SDK
                // initialization.
                MMSDK.initialize(activity.getApplication());
            }
            catch (MMException e) {
                Log.e(LOGTAG, "Unable to create AdMobLayout", e);
            }
            // Cleared outside the try, so an initialization that threw is not retried by later
            // calls.
            sFirst = false;
        }
    }

    /**
     * Create a banner ad with the configuration specified
     *
     * @param siteId   apId or content url, depending on context.
     * @param activity The current Activity.
     * @param parent   The ViewParent that should be parent of the banner ad.
     */
    @Override
    public void ConfigureBanner(String siteId, Activity activity, ViewGroup parent)
    {
        try {
            initialize(activity, siteId);

            // Replaces any earlier banner held by this object. If this throws, mBannerAd keeps its
            // earlier value, which is null on the first attempt.
            mBannerAd = InlineAd.createInstance(siteId, parent);

            mBannerAd.setListener(new InlineAd.InlineListener()
            {
                @Override
                public void onRequestSucceeded(InlineAd ad)
                {
                    Log.i(LOGTAG, "Inline Ad loaded.");
                }

                @Override
                public void onRequestFailed(InlineAd ad, InlineAd.InlineErrorStatus errorStatus)
                {
                    Log.i(LOGTAG, errorStatus.toString());
                }

                @Override
                public void onClicked(InlineAd ad)
                {
                    Log.i(LOGTAG, "Inline Ad clicked.");
                }

                @Override
                public void onResize(InlineAd ad, int width, int height)
                {
                    Log.i(LOGTAG, "Inline Ad starting resize.");
                }

                @Override
                public void onResized(InlineAd ad, int width, int height, boolean toOriginalSize)
                {
                    Log.i(LOGTAG, "Inline Ad resized.");
                }

                @Override
                public void onExpanded(InlineAd ad)
                {
                    Log.i(LOGTAG, "Inline Ad expanded.");
                }

                @Override
                public void onCollapsed(InlineAd ad)
                {
                    Log.i(LOGTAG, "Inline Ad collapsed.");
                }

                @Override
                public void onAdLeftApplication(InlineAd ad)
                {
                    Log.i(LOGTAG, "Inline Ad left application.");
                }
            });

            // set the ad refresh
            mBannerAd.setRefreshInterval(30000);

            // First request; with the 30000 ms interval set above, the banner then refreshes about
            // every 30 seconds.
            requestBannerAd();
        }
        catch (MMException e) {
            Log.e(LOGTAG, "Unable to create AdMobLayout", e);
        }
        catch (Exception e) {
            Log.e(LOGTAG, "Unable to create AdMobLayout", e);
        }
    }

    private void requestBannerAd()
    {
        // Guards against a banner that was never created.
        if (mBannerAd != null) {
            InlineAd.InlineAdMetadata inlineAdMetadata =
                    new InlineAd.InlineAdMetadata().setAdSize(InlineAd.AdSize.BANNER);
            mBannerAd.request(inlineAdMetadata);
        }
    }

    /**
     * Initialize a premium ad.
     *
     * @param adId          adId or content url, depending on context.
     * @param activity      The current Activity.
     * @param autoShowWhenReady True if the ad should be shown automatically as soon as it is ready.
     */
    @Override
    public void initializePremiumAd(String adId, Activity activity, boolean autoShowWhenReady)
    {
        // Initializes the SDK, which createInstance needs, and stores the activity before
        // requestPremiumAd below, which loads with it.
        initialize(activity, adId);
        setAutoShowPremium(autoShowWhenReady);
        setFailedAd(false);
        try {
            // Creates interstitial ad instance
            InterstitialAd interstitialAd = InterstitialAd.createInstance(adId);
            interstitialAd.setListener(this);
            // If createInstance throws, the previous interstitial, or null, stays in place.
            setInterstitialAd(interstitialAd);
        }
        catch (MMException e) {
            Log.e(LOGTAG, "Error creating interstitial ad", e);
        }

        // Loads right away. The AdMob and MobFox services wait for an explicit requestPremiumAd
        // call.
        requestPremiumAd();
    }

    /**
     * Determines whether premium ad was loaded or failed to load.
     *
     * @return true if the premium ad is loaded or failed to load; false otherwise.
     */
    @Override
    public boolean isPremiumReady()
    {
        // Null until an interstitial has been created. A failed load counts as ready so a polling
        // caller can move on.
        return (getInterstitialAd() != null) && (getFailedAd() || getInterstitialAd().isReady());
    }

    /**
     * Shows a premium ad.
     * NOTE: safe to call even if ad not callable yet.
     *
     * @return True if the premium ad is shown or failed to load; False otherwise.
     */
    @Override
    public boolean showPremium()
    {
        // Stays true when the load failed, so the caller continues without an ad.
        boolean rc = true;

        if (!getFailedAd()) {
            if (isPremiumReady()) {
                try {
                    // Shows over the activity stored by the last initialize or initializePremiumAd
                    // call. An MMException is logged and rc stays true, so a failed show is
                    // reported like a shown one.
                    getInterstitialAd().show(getActivity());
                }
                catch (MMException e) {
                    Log.i(LOGTAG, "Unable to show interstitial ad content, exception occurred");
                    e.printStackTrace();
                }
            }
            else {
                rc = false;
            }
        }
        return rc;
    }

    @Override
    public void requestPremiumAd()
    {
        // Requires an existing interstitial; it is dereferenced without a null check. mFailedAd is
        // not cleared here; only initializePremiumAd resets it.
        getInterstitialAd().load(getActivity(), null);
    }

    @Override
    public void release()
    {
    }

    /***********************************
     * InterstitialListener overrides
     ***********************************/

    /**
     * Lets the listener know that the interstitial ad has been successfully loaded
     *
     * @param interstitialAd
     **/
    @Override
    public void onLoaded(InterstitialAd interstitialAd)
    {
        // showPremium checks readiness and the failure flag again before showing.
        if (getAutoShowPremium()) {
            showPremium();
        }
    }

    /**
     * Lets the listener know that the interstitial ad failed to load
     *
     * @param interstitialAd
     * @param errorStatus    An InterstitialErrorStatus object containing error state information
     */
    @Override
    public void onLoadFailed(InterstitialAd interstitialAd, InterstitialAd.InterstitialErrorStatus errorStatus)
    {
        // The error status is ignored; any failure marks the ad failed until initializePremiumAd
        // runs again.
        setFailedAd(true);
    }

    /**
     * Lets the listener know that the interstitial ad has been shown successfully
     *
     * @param interstitialAd
     **/
    @Override
    public void onShown(InterstitialAd interstitialAd)
    {
    }

    /**
     * Lets the listener know that the interstitial ad failed to show
     *
     * @param interstitialAd
     * @param interstitialErrorStatus
     *                       An InterstitialErrorStatus object containing error state information
     */
    @Override
    public void onShowFailed(InterstitialAd interstitialAd, InterstitialAd.InterstitialErrorStatus interstitialErrorStatus)
    {
    }

    /**
     * Lets the listener know that the interstitial ad has been closed and returned control to the app
     *
     * @param interstitialAd
     **/
    @Override
    public void onClosed(InterstitialAd interstitialAd)
    {
    }

    /**
     * Lets the listener know that the user has clicked an ad
     *
     * @param interstitialAd
     **/
    @Override
    public void onClicked(InterstitialAd interstitialAd)
    {
    }

    /**
     * Lets the listener know that the user has clicked an ad and is leaving the application
     *
     * @param interstitialAd
     **/
    @Override
    public void onAdLeftApplication(InterstitialAd interstitialAd)
    {
    }

    /**
     * Lets the listener know when this ad instance has expired
     *
     * @param interstitialAd
     **/
    @Override
    public void onExpired(InterstitialAd interstitialAd)
    {
    }
}
