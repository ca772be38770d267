package com.zenvilio.ads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

/**
 * Every call returns a new service instance; nothing is cached or shared here.
 */
public class AdServiceFactory
{
    /**
     * Enumeration of specific services.
     */
    static public enum Service
    {
        AdMob,
        MobFox,
        MillenialMedia
    };

    /**
     * Creates a single banner ad service with the configuration specified
     *
     * @param adService The ad service to create.
     */
    static public IAdService CreateService(Service adService)
    {
        // Stays null for any Service value with no case in the switch.
        IAdService adServer = null;

        switch (adService) {
            case MobFox:
                adServer = new MobFoxSetup();
                break;

            case MillenialMedia:
                adServer = new MillenialSetup();
                break;

            case AdMob:
                adServer = new AdMobSetup();
                break;
        }
        return adServer;
    }

    /**
     * Creates a premium ad service with the configuration specified
     *
     * @param adService The ad service to create.
     */
    static public IPremiumAdService CreatePremiumService(Service adService)
    {
        IPremiumAdService adServer = null;

        switch (adService) {
            case MobFox:
                adServer = new MobFoxSetup();
                break;

            case MillenialMedia:
                adServer = new MillenialSetup();
                break;

            case AdMob:
                adServer = new AdMobSetup();
                break;
        }
        return adServer;
    }

    /**
     * Create banner ad with the configuration specified
     *
     * @param adService The string ID to simplify ad service configuration.  Value must be
     *                  the same name as one of Service
     * @param adId      adId or content url, depending on context.
     * @param activity  The current Activity.
     * @param parent    The ViewParent that should be parent of the banner ad.
     */
    static public boolean CreateBanner(String adService, String adId, Activity activity, ViewGroup parent)
    {
        boolean rc = false;
        try {
            // valueOf needs an exact, case-sensitive constant name; an unknown name or null
            // throws, is caught below and gives false.
            IAdService adServer = CreateService(Service.valueOf(adService));

            if (adServer != null) {
                // A null parent returns false without configuring anything.
                if (parent != null) {
                    adServer.ConfigureBanner(adId, activity, parent);
                    // True means the banner was configured, not that an ad loaded. The
                    // ConfigureBanner implementations catch their own exceptions.
                    rc = true;
                }
            }
        }
        catch (Exception e) {
            // The exception itself is not logged.
            Log.e("Ads", "Cannot create banner");
        }
        return rc;
    }
}
