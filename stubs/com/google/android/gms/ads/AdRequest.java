// A plain stand-in for the Google Mobile Ads SDK (no ad service is reached): an ad request.
package com.google.android.gms.ads;

public final class AdRequest
{
    public static final class Builder
    {
        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
