// A plain stand-in for the Millennial Media SDK (no ad service is reached): its initialization
// logs and lets ads be created.
package com.millennialmedia;

import android.app.Application;
import android.util.Log;

public final class MMSDK
{
    static boolean sInitialized = false;

    public static void initialize(Application application) throws MMException
    {
        sInitialized = true;
        Log.i("MMSDK", "initialized");
    }
}
