// A plain stand-in for the MobFox SDK (no ad service is reached): the listener of a Banner.
package com.mobfox.sdk.bannerads;

import android.view.View;

public interface BannerListener
{
    void onBannerError(View bannerView, Exception error);

    void onBannerLoaded(View bannerView);

    void onBannerClosed(View bannerView);

    void onBannerFinished();

    void onBannerClicked(View bannerView);

    void onNoFill(View bannerView);
}
