// A plain stand-in for the Google Mobile Ads SDK (no ad service is reached): its initialization
// only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds
{
    public static void initialize(Context context, String applicationCode)
    {
        Log.i("MobileAds", "initialized with " + applicationCode);
    }
}
