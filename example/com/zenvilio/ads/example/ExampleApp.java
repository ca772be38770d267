/*
 * Runs every ad service end to end in a Robolectric-hosted Activity and prints what happens, using
 * the stub SDKs, whose loads are posted to the main looper. First it asks AdServiceFactory for a
 * banner from each Service by name, with the Activity's FrameLayout as parent. It then idles the
 * looper so the posted loads finish, and prints the parent's children. Next, for each service, it
 * initializes and requests an interstitial without auto-show. It idles again and shows the ad only
 * when it reports ready.
 */
package com.zenvilio.ads.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import com.zenvilio.ads.AdServiceFactory;
import com.zenvilio.ads.AdServiceFactory.Service;
import com.zenvilio.ads.IPremiumAdService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's example: an app's Activity, run under Robolectric, that shows a banner and an
 * interstitial from each ad service. The ad SDKs are the stand-ins in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp
{
    public static class ExampleActivity extends Activity
    {
        /**
         * Parent for every banner; left package-private so run() can read it from the built
         * activity.
         */
        FrameLayout mLayout;

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            mLayout = new FrameLayout(this);
            setContentView(mLayout);
        }
    }

    @Test
    public void run()
    {
        // Sends android.util.Log output, including the stubs' load and show messages, to the
        // console.
        ShadowLog.stream = System.out;
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        for (Service service : Service.values()) {
            boolean rc = AdServiceFactory.CreateBanner(service.name(), "example-banner", activity, activity.mLayout);
            System.out.println(service + " banner: CreateBanner returned " + rc);
        }
        // Banner loads, and Millennial's placeholder, are posted to the main looper, so the
        // children printed below only include loaded content after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < activity.mLayout.getChildCount(); i++) {
            System.out.println("layout child " + i + ": " + activity.mLayout.getChildAt(i));
        }

        for (Service service : Service.values()) {
            IPremiumAdService premium = AdServiceFactory.CreatePremiumService(service);
            premium.initializePremiumAd("example-interstitial", activity, false);
            premium.requestPremiumAd();
            // Idling per service lets that service's posted load finish before isPremiumReady is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            boolean ready = premium.isPremiumReady();
            // showPremium runs only when ready; a failed load also counts as ready, so "shown
            // true" need not mean anything was displayed.
            boolean shown = ready && premium.showPremium();
            System.out.println(service + " interstitial: ready " + ready + ", shown " + shown);
        }
    }
}
