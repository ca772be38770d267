// A plain stand-in for the MobFox SDK (no ad service is reached): a banner view of the given size
// in dips that, once its load completes on the main looper, shows a solid placeholder when it has
// an inventory hash.
package com.mobfox.sdk.bannerads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class Banner extends FrameLayout
{
    private BannerListener mListener;
    private String mInventoryHash;

    public Banner(Context context, int width, int height)
    {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new LayoutParams(Math.round(width * density), Math.round(height * density)));
    }

    public void setListener(BannerListener listener)
    {
        mListener = listener;
    }

    public void setInventoryHash(String inventoryHash)
    {
        mInventoryHash = inventoryHash;
    }

    public void load()
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mInventoryHash == null || mInventoryHash.isEmpty()) {
                mListener.onBannerError(this, new Exception("no inventory hash"));
                return;
            }
            View placeholder = new View(getContext());
            placeholder.setBackgroundColor(Color.rgb(46, 125, 50));
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mListener.onBannerLoaded(this);
        });
    }
}
