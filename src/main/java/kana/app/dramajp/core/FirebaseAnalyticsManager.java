/*
 * Logs app analytics events to Firebase Analytics through one lazily created shared instance. Call
 * init with a Context first: until then every log method finds the stored handle null and silently
 * drops the event. Each log method puts its arguments into a Bundle under a fixed key and logs one
 * predefined Firebase event.
 */
package kana.app.dramajp.core;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kana.app.dramajp.core.TrackingData.Screen;

public class FirebaseAnalyticsManager {

    private static FirebaseAnalyticsManager instance = null;

    private FirebaseAnalytics mFirebaseAnalytics = null;

    /**
     * The second null check, made inside the class lock, stops two threads that both saw null from
     * each creating an instance.
     */
    public static FirebaseAnalyticsManager getInstance() {
        if (instance == null) {
            synchronized (FirebaseAnalyticsManager.class) {
                if (instance == null) {
                    instance = new FirebaseAnalyticsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Later calls overwrite the stored handle with the one obtained for the new context.
     */
    public void init(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void logDetailsEvent(int id, String name) {
        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, id);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
    }

    /**
     * The season id goes under the custom key "seasonId" rather than a predefined Firebase
     * parameter.
     */
    public void logListEvent(int seasonId) {
        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("seasonId", seasonId);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);
        }
    }

    /**
     * For example, Screen.SeasonList is sent as "SeasonList" under the "screen" key of a VIEW_ITEM
     * event.
     */
    public void logScreenEvent(Screen screen) {
        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("screen", screen.toString());
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        }
    }

    public void logAppOpenEvent() {
        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, bundle);
        }
    }


}
