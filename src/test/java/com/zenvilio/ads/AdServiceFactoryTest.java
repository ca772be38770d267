/*
 * Exercises the ad services through AdServiceFactory against the stubbed SDKs under Robolectric.
 * Each test gets a fresh Activity whose content view is a FrameLayout used as banner parent. The
 * stubs post their loads to the main looper, so tests call idle() or idleFor before checking
 * results. Results are read from the parent's children, from their layout sizes in pixels, and
 * from Log lines captured by ShadowLog, counted by tag and message prefix. One premium-ad routine,
 * run for each service, covers load-then-show, auto-show on load and a failed load.
 */
package com.zenvilio.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.mobfox.sdk.bannerads.Banner;
import com.zenvilio.ads.AdServiceFactory.Service;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Uses the ad services as an app does: an Activity with a FrameLayout, and the services from
 * AdServiceFactory. The ad SDKs are the stand-ins in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class AdServiceFactoryTest
{
    private Activity mActivity;
    private FrameLayout mParent;
    /**
     * Screen density, used to turn the dip sizes the tests expect into the pixel sizes the views
     * carry.
     */
    private float mDensity;

    @Before
    public void setUp()
    {
        // setup() drives the Activity through create, start and resume, so it is ready to hold
        // views.
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mParent = new FrameLayout(mActivity);
        mActivity.setContentView(mParent);
        mDensity = mActivity.getResources().getDisplayMetrics().density;
    }

    private static void idle()
    {
        // Runs every task already due on the main looper, completing the stubs' posted loads;
        // delayed tasks such as Millennial's refresh stay queued until the clock advances.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long logs(String tag, String message)
    {
        // Matches by prefix, so "shown" counts every show line whatever the id; counts accumulate
        // over the whole test method.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(message)).count();
    }

    private void assertDips(int width, int height, View view)
    {
        // Rounds as the stubs do; at density 1.5, for example, 320 by 50 dips gives 480 by 75
        // pixels.
        assertEquals(Math.round(width * mDensity), view.getLayoutParams().width);
        assertEquals(Math.round(height * mDensity), view.getLayoutParams().height);
    }

    @Test
    public void createBannerPutsTheNamedServicesBannerIntoTheParent()
    {
        assertTrue(AdServiceFactory.CreateBanner("AdMob", "id", mActivity, mParent));
        assertTrue(AdServiceFactory.CreateBanner("MobFox", "id", mActivity, mParent));
        assertTrue(AdServiceFactory.CreateBanner("MillenialMedia", "id", mActivity, mParent));
        // The service name is matched exactly, so lower-case "admob", a null name and a null
        // parent each return false and add no view.
        assertFalse(AdServiceFactory.CreateBanner("admob", "id", mActivity, mParent));
        assertFalse(AdServiceFactory.CreateBanner(null, "id", mActivity, mParent));
        assertFalse(AdServiceFactory.CreateBanner("AdMob", "id", mActivity, null));
        idle();

        // The failing calls added nothing, so children sit in call order: AdView, Banner, then
        // Millennial's placeholder added once its request completes during idle().
        assertTrue(mParent.getChildAt(0) instanceof AdView);
        assertTrue(mParent.getChildAt(1) instanceof Banner);
        // Millennial's inline ad puts its ad straight into the parent once the request succeeds.
        assertEquals(3, mParent.getChildCount());
    }

    @Test
    public void adMobBannerInitializesOnceAndLoadsWithTheKeyAsAdUnitId()
    {
        AdServiceFactory.CreateService(Service.AdMob).ConfigureBanner("unit-1", mActivity, mParent);
        AdServiceFactory.CreateService(Service.AdMob).ConfigureBanner("unit-2", mActivity, mParent);
        idle();

        // Zero is accepted as well as one, since an earlier test in the same sandbox may already
        // have initialized the SDK; two would mean the second banner initialized again.
        assertTrue(logs("MobileAds", "initialized") <= 1);
        assertEquals(2, mParent.getChildCount());
        // Only the first banner's load is checked; its AdView gains one placeholder child once the
        // load completes.
        assertEquals(1, logs("AdView", "loaded unit-1"));
        assertEquals(1, ((AdView) mParent.getChildAt(0)).getChildCount());
    }

    @Test
    public void mobFoxBannerIs320By50DipsAndLoads()
    {
        AdServiceFactory.CreateService(Service.MobFox).ConfigureBanner("hash", mActivity, mParent);
        // Checked before idle(): the Banner gets its size in its constructor, not on load.
        assertDips(320, 50, mParent.getChildAt(0));
        idle();
        assertEquals(1, logs("MobFoxAds", "loaded"));
    }

    @Test
    @Config(qualifiers = "w300dp")
    public void mobFoxBannerIs300DipsWideOnANarrowScreen()
    {
        AdServiceFactory.CreateService(Service.MobFox).ConfigureBanner("hash", mActivity, mParent);
        assertDips(300, 50, mParent.getChildAt(0));
    }

    @Test
    public void millenialBannerIsRequestedAsBannerAndRefreshedEvery30Seconds()
    {
        AdServiceFactory.CreateService(Service.MillenialMedia).ConfigureBanner("site", mActivity, mParent);
        idle();
        assertDips(320, 50, mParent.getChildAt(0));
        assertEquals(1, logs("MillenialAds", "Inline Ad loaded."));

        // Advancing the clock 30 seconds runs the queued refresh, giving a second load, yet the
        // parent still holds one child because each request replaces its placeholder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(2, logs("MillenialAds", "Inline Ad loaded."));
        assertEquals(1, mParent.getChildCount());

        AdServiceFactory.CreateService(Service.MillenialMedia).ConfigureBanner("site", mActivity, mParent);
        // Configuring a second banner must not initialize the SDK again.
        assertTrue(logs("MMSDK", "initialized") <= 1);
    }

    /**
     * Initializes a premium ad and, but for Millennial, which loads at once, requests it.
     */
    private IPremiumAdService premium(Service service, String adId, boolean autoShow)
    {
        IPremiumAdService ad = AdServiceFactory.CreatePremiumService(service);
        ad.initializePremiumAd(adId, mActivity, autoShow);
        if (service != Service.MillenialMedia) {
            ad.requestPremiumAd();
        }
        return ad;
    }

    private void assertPremiumAdShowsWhenLoaded(Service service)
    {
        IPremiumAdService ad = premium(service, "placement", false);
        // Before idle() the load has not completed, so the ad is neither ready nor shown.
        assertFalse(ad.isPremiumReady());
        assertFalse(ad.showPremium());
        idle();
        assertTrue(ad.isPremiumReady());
        assertTrue(ad.showPremium());
        // All three stub SDKs log shows under the tag InterstitialAd, so one assertion serves
        // every service.
        assertEquals(1, logs("InterstitialAd", "shown placement"));
        // A shown ad is used up.
        assertFalse(ad.isPremiumReady());

        IPremiumAdService autoShown = premium(service, "placement", true);
        idle();
        // With auto-show, the ad shows as soon as it loads without a showPremium call, bringing
        // the total to 2.
        assertEquals(2, logs("InterstitialAd", "shown placement"));
        assertFalse(autoShown.isPremiumReady());

        // A failed load counts as ready, and showing it shows nothing.
        IPremiumAdService failed = premium(service, "", false);
        idle();
        assertTrue(failed.isPremiumReady());
        assertTrue(failed.showPremium());
        // The unprefixed count stays 2, so showing the failed ad logged no show.
        assertEquals(2, logs("InterstitialAd", "shown"));
    }

    @Test
    public void adMobPremiumAdShowsWhenLoadedAndCountsAFailureAsReady()
    {
        assertPremiumAdShowsWhenLoaded(Service.AdMob);
    }

    @Test
    public void mobFoxPremiumAdShowsWhenLoadedAndIsNotReadyAfterRelease()
    {
        assertPremiumAdShowsWhenLoaded(Service.MobFox);

        IPremiumAdService ad = premium(Service.MobFox, "placement", false);
        idle();
        ad.release();
        // After release the loaded ad is reported not ready and cannot be shown.
        assertFalse(ad.isPremiumReady());
        assertFalse(ad.showPremium());

        // Released while an auto-shown ad still loads: the load shows nothing.
        IPremiumAdService released = premium(Service.MobFox, "placement", true);
        released.release();
        idle();
        // Still 2, the shows from the shared routine: the ad at 286 was loaded but never shown,
        // and the released auto-show ad showed nothing.
        assertEquals(2, logs("InterstitialAd", "shown placement"));
    }

    /**
     * In a sandbox of its own, so that, as in an app that shows no banner, the SDK is not yet
     * initialized when the premium ad is.
     */
    @Test
    @Config(instrumentedPackages = "com.millennialmedia")
    public void millenialPremiumAdLoadsOnInitializeAndShowsWhenLoaded()
    {
        // With the SDK uninitialized, the premium service has to initialize it itself, because the
        // stub's InterstitialAd.createInstance throws MMException until then.
        assertPremiumAdShowsWhenLoaded(Service.MillenialMedia);
    }
}
