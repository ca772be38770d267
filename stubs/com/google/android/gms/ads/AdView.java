// A plain stand-in for the Google Mobile Ads SDK (no ad service is reached): a banner view that,
// once its load completes on the main looper, shows a solid placeholder when it has an ad unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdView extends FrameLayout
{
    private AdSize mAdSize;
    private String mAdUnitId;

    public AdView(Context context)
    {
        super(context);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setAdSize(AdSize adSize)
    {
        mAdSize = adSize;
    }

    public void setAdUnitId(String adUnitId)
    {
        mAdUnitId = adUnitId;
    }

    public void loadAd(AdRequest request)
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mAdSize == null || mAdUnitId == null || mAdUnitId.isEmpty()) {
                Log.w("AdView", "failed to load: no ad size or ad unit id");
                return;
            }
            View placeholder = new View(getContext());
            placeholder.setBackgroundColor(Color.rgb(66, 133, 244));
            int height = Math.round(50 * getResources().getDisplayMetrics().density);
            addView(placeholder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            Log.i("AdView", "loaded " + mAdUnitId);
        });
    }
}
