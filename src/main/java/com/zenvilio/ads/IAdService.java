package com.zenvilio.ads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Service to provide ads.
 *
 */
public interface IAdService
{
    /**
     * Create a banner ad with the configuration specified
     *
     * @param adId      adId or content url, depending on context.
     * @param activity  The current Activity.
     * @param parent    The ViewParent that should be parent of the banner ad.
     */
    void ConfigureBanner(String adId, Activity activity, ViewGroup parent);
}
