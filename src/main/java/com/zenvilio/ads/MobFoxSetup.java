/*
 * Puts a fixed-size MobFox banner into a parent view and runs one interstitial through a
 * load-and-show cycle. ConfigureBanner measures the screen width in dips, picks a 320 or 300 wide
 * by 50 high banner, attaches it and loads it. For the interstitial, initializePremiumAd must run
 * before requestPremiumAd. The listener callbacks then set mFailedAd, and onInterstitialLoaded
 * shows the ad when auto-show was requested. release drops the manager, so later requests do
 * nothing and readiness reports false.
 */
package com.zenvilio.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.mobfox.sdk.bannerads.Banner;
import com.mobfox.sdk.bannerads.BannerListener;
import com.mobfox.sdk.interstitialads.InterstitialAd;
import com.mobfox.sdk.interstitialads.InterstitialAdListener;

/**
 * MobFox ad service.
 */
public class MobFoxSetup implements IAdService, IPremiumAdService, InterstitialAdListener
{
    private static final String LOGTAG = "MobFoxAds";

    /**
     * Holds the banner from the latest ConfigureBanner call; each call replaces it.
     */
    Banner mBanner;

    /**
     * Null until initializePremiumAd runs and again after release; callers reach it through
     * getManager, which is null-checked before use.
     */
    public InterstitialAd mManager = null;
    private boolean mAutoShowPremium = false;
    /**
     * Set only by onInterstitialFailed and cleared by initializePremiumAd and requestPremiumAd.
     * While it is true, a failed load counts as finished.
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


    /***********************************
     * IPremiumAdService implementation
     ***********************************/

    /**
     * Determines whether premium ad was loaded or failed to load.
     *
     * @return true if the premium ad is loaded or failed to load; false otherwise.
     */
    public boolean isPremiumReady()
    {
        // For example, a created manager that is still loading gives false; after
        // onInterstitialFailed it gives true even though nothing loaded.
        return (getManager() != null) && (getFailedAd() || getManager().isReady());
    }

    /**
     * Shows a premium ad.
     * NOTE: safe to call even if ad not callable yet.
     *
     * @return True if the premium ad is shown or failed to load; False otherwise.
     */
    public boolean showPremium()
    {
        boolean rc = true;

        // After a failed load this returns true without showing anything, so a caller waiting on
        // the premium ad can move on.
        if (!getFailedAd()) {
            if (isPremiumReady()) {
                getManager().show();
            }
            else {
                // Returns false when nothing is loaded yet or no manager exists, for instance
                // after release.
                rc = false;
            }
        }
        return rc;
    }

    private int getCommonBannerWidth(float deviceWidthInDips)
    {
        // A device 360 dips wide gets 320; one 300 dips wide gets 300.
        int width = 320;
        if(deviceWidthInDips < 320){
            width = 300;
        }

        return width;
    }

    private int getBannerHeight(int width, float density){
        // Always 50, whatever width and density are passed.
        return 50;
    }

    @Override
    public void ConfigureBanner(String inventoryHash, Activity activity, final ViewGroup parent)
    {
        try {

            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Dividing pixels by density gives dips: 1080 px at density 3.0 is 360 dips, which
            // yields a width of 320.
            int w = getCommonBannerWidth(metrics.widthPixels / metrics.density);
            int h = getBannerHeight(w, metrics.density);

            mBanner = new Banner(activity, w, h);

            mBanner.setListener(new BannerListener()
            {
                public void onBannerError(View bannerView, Exception error)
                {
                    Log.i(LOGTAG, String.valueOf(error.getMessage()));
                }

                public void onBannerLoaded(View bannerView)
                {
                    Log.i(LOGTAG, "loaded");
                }

                public void onBannerClosed(View bannerView)
                {
                    Log.i(LOGTAG, "closed");
                }

                public void onBannerFinished()
                {
                    Log.i(LOGTAG, "finished");
                }

                public void onBannerClicked(View bannerView)
                {
                    Log.i(LOGTAG, "clicked");
                }

                public void onNoFill(View bannerView)
                {
                    Log.i(LOGTAG, "no fill");
                }
            });

            mBanner.setInventoryHash(inventoryHash);
            parent.addView(mBanner);
            mBanner.load();
        }
        catch (Exception e) {
            // Any failure, such as a null parent, is only logged; mBanner may then hold a banner
            // that was never attached.
            Log.e(LOGTAG, "Unable to create MobFox", e);
        }
    }

    @Override
    public void initializePremiumAd(String inventoryHash, Activity activity, boolean autoShowWhenReady)
    {
        // Only creates and configures the manager; no ad loads until requestPremiumAd is called.
        setAutoShowPremium(autoShowWhenReady);
        setFailedAd(false);

        InterstitialAd manager = new InterstitialAd(activity);
        manager.setInventoryHash(inventoryHash);
        manager.setListener(this);

        setManager(manager);
    }

    @Override
    public void requestPremiumAd()
    {
        // Clears the old failure so readiness reflects only this new load; with no manager,
        // nothing is loaded.
        setFailedAd(false);
        if (getManager() != null)
            getManager().load();
    }

    @Override
    public void release()
    {
        // After this, isPremiumReady returns false and requestPremiumAd does nothing until
        // initializePremiumAd runs again.
        setManager(null);
    }

    /***********************************
     * InterstitialAdListener overrides
     ***********************************/

    @Override
    public void onInterstitialClicked(InterstitialAd interstitialAd)
    {
    }

    @Override
    public void onInterstitialClosed(InterstitialAd interstitialAd)
    {
    }

    @Override
    public void onInterstitialLoaded(InterstitialAd interstitialAd)
    {
        if (getAutoShowPremium()) {
            // showPremium checks readiness again, so nothing shows after release().
            showPremium();
        }
    }

    @Override
    public void onInterstitialShown(InterstitialAd interstitialAd)
    {
    }

    @Override
    public void onInterstitialFailed(InterstitialAd interstitialAd, Exception e)
    {
        setFailedAd(true);
    }

    @Override
    public void onInterstitialFinished()
    {
    }
}
