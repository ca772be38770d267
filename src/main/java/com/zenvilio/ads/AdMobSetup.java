package com.zenvilio.ads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Google AdMob ad service.
 *
 */
public class AdMobSetup extends AdListener implements IAdService, IPremiumAdService
{
    /**
     * Static, so it is shared by every AdMobSetup in the process and MobileAds.initialize runs at
     * most once, with the key of whichever instance gets there first.
     */
    private static boolean sFirst = true;
    private InterstitialAd mManager = null;
    private boolean mAutoShowPremium = false;
    /**
     * Set only by onAdFailedToLoad and cleared on each init or request. While set, isPremiumReady
     * reports true and showPremium returns true without showing, so callers waiting on the ad stop
     * waiting on a failure.
     */
    private boolean mFailedAd = false;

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

    private InterstitialAd getManager()
    {
        return mManager;
    }
    private void setManager(InterstitialAd manager)
    {
        mManager = manager;
    }

    /**
     * Ensure that the MobileAds API is initialized - if not, initialize.
     * @param activity The current activity.
     * @param key The publisher key.
     */
    private void initialize(Activity activity, String key)
    {
        if (sFirst) {
            MobileAds.initialize(activity, key);
            sFirst = false;
        }
    }

    /**
     * Create a banner ad with the configuration specified
     *
     * @param key      adId or content url, depending on context.
     * @param activity The current Activity.
     * @param parent   The ViewParent that should be parent of the banner ad.
     */
    @Override
    public void ConfigureBanner(String key, Activity activity, final ViewGroup parent)
    {
        try {
            initialize(activity, key);

            AdView adMobView = new AdView(activity);
            adMobView.setAdSize(AdSize.SMART_BANNER);
            adMobView.setAdUnitId(key);

            // Request for Ads
            AdRequest request = new AdRequest.Builder().build();

            adMobView.loadAd(request);
            // loadAd is asynchronous. Any exception here, such as a null parent, is logged and
            // swallowed, so the caller gets no signal.
            parent.addView(adMobView);
        }
        catch (Exception e) {
            Log.e("AML", "Unable to create AdMobLayout", e);
        }
    }

    /***********************************
     * IPremiumAdService implementation
     ***********************************/

    /**
     * Determines whether premium ad was loaded or failed to load.
     *
     * @return true if the premium ad is loaded or failed to load; false otherwise.
     */
    @Override
    public boolean isPremiumReady()
    {
        // False until initializePremiumAd has created a manager. A failed load counts as ready so
        // a polling caller can move on.
        return (getManager() != null) && (getFailedAd() || getManager().isLoaded());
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
        // Stays true when the load failed: the caller treats a failure as done and continues
        // without an ad.
        boolean rc = true;

        if (!getFailedAd()) {
            if (isPremiumReady()) {
                getManager().show();
            }
            else {
                rc = false;
            }
        }
        return rc;
    }

    /**
     * Initialize a premium ad.
     *
     * @param key          adId or content url, depending on context.
     * @param activity     The current Activity.
     * @param autoShowWhenReady True if the ad should be shown automatically as soon as it is ready.
     */
    @Override
    public void initializePremiumAd(String key, Activity activity, boolean autoShowWhenReady)
    {
        // Each call replaces the previous manager and resets both flags.
        setAutoShowPremium(autoShowWhenReady);
        setFailedAd(false);

        InterstitialAd manager = new InterstitialAd(activity);
        manager.setAdUnitId(key);
        // This object is the listener, so onAdLoaded and onAdFailedToLoad update the state read by
        // isPremiumReady and showPremium.
        manager.setAdListener(this);

        setManager(manager);
    }

    @Override
    public void requestPremiumAd()
    {
        // Requires initializePremiumAd first; the manager is dereferenced without a null check.
        setFailedAd(false);

        AdRequest adRequest = new AdRequest.Builder().build();
        getManager().loadAd(adRequest);
    }

    @Override
    public void release()
    {
    }

    /***********************************
     * AdListener overrides
     ***********************************/

    @Override
    public void onAdClosed()
    {
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        // errorCode is ignored; any failure marks the ad failed until the next request.
        setFailedAd(true);
    }

    @Override
    public void onAdLeftApplication()
    {
    }

    @Override
    public void onAdOpened()
    {
    }

    @Override
    public void onAdLoaded()
    {
        // showPremium checks isLoaded again before showing.
        if (getAutoShowPremium()) {
            showPremium();
        }
    }
}
