/*
 * Keeps a launch counter in a named preferences file. MainActivity reads the counter, then calls
 * save, which reloads it and writes it back plus one.
 */
package kana.app.dramajp;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {
	private static final String PREFERENCES_NAME = "kana_dramajp";
	private static final String KEY_LAUNCH_COUNT = "launch_count";
	
	public static void saveLaunchCountPreferences(Context context){
		Integer launchCount = loadLaunchCountPreferences(context);
		launchCount = launchCount + 1;
		
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(KEY_LAUNCH_COUNT, launchCount);
		// apply writes asynchronously, so the new value is visible to later reads right away.
		editor.apply();
	}
	
	/**
	 * Returns 0 when nothing has been saved yet.
	 */
	public static Integer loadLaunchCountPreferences(Context context){
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		return pref.getInt(KEY_LAUNCH_COUNT, 0);
	}
}
