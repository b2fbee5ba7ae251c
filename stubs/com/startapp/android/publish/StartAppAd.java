/*
 * Stand-in for StartApp's StartAppAd (not served by any registry here): showSplash logs the
 * splash it would show.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class StartAppAd {
    private static final String TAG = "StartAppAd";

    public static void showSplash(Activity activity, Bundle savedInstanceState) {
        Log.d(TAG, "showSplash " + activity.getClass().getSimpleName());
    }
}
