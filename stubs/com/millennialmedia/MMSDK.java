// A plain stand-in for the Millennial Media SDK (no ad service is reached): its initialization
// only logs.
package com.millennialmedia;

import android.app.Application;
import android.util.Log;

public final class MMSDK
{
    public static void initialize(Application application) throws MMException
    {
        Log.i("MMSDK", "initialized");
    }
}
