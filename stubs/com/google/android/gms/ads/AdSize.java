// A plain stand-in for the Google Mobile Ads SDK (no ad service is reached): a banner size.
package com.google.android.gms.ads;

public final class AdSize
{
    /** Full width, 50 dips high. */
    public static final AdSize SMART_BANNER = new AdSize();
}
