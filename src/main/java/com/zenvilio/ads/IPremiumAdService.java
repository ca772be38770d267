package com.zenvilio.ads;

import android.app.Activity;

/**
 * Service to provide premium (interstitial) ads.
 *
 */
public interface IPremiumAdService
{
    /**
     * Initialize a premium ad.
     *
     * @param adId              adId or content url, depending on context.
     * @param activity          The current Activity.
     * @param autoShowWhenReady True if the ad should be shown automatically as soon as it is ready.
     */
    void initializePremiumAd(String adId, Activity activity, boolean autoShowWhenReady);

    /**
     * Request a premium ad; it loads asynchronously.
     */
    void requestPremiumAd();

    /**
     * Determines whether premium ad was loaded or failed to load.
     *
     * @return true if the premium ad is loaded or failed to load; false otherwise.
     */
    boolean isPremiumReady();

    /**
     * Shows a premium ad.
     * NOTE: safe to call even if ad not callable yet.
     *
     * @return True if the premium ad is shown or failed to load; False otherwise.
     */
    boolean showPremium();

    /**
     * Release the premium ad.
     */
    void release();
}
