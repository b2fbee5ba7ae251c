/*
 * Stand-in for AdMob's AdView (Google Mobile Ads SDK, not served by any registry here): a plain
 * View that layouts hold. There is no ad server, so loadAd only logs the request.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private static final String TAG = "AdView";

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.d(TAG, "loadAd " + request);
    }
}
