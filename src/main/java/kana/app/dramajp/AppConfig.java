/*
 * Keeps app-wide static settings in the default SharedPreferences: a stored yyyy-MM-dd date that
 * gates the canShowInter flag, and the bookmark id list stored as one JSON array string. init
 * reads the saved date and turns canShowInter on only if no date is stored or at least five whole
 * days have passed. setDatePref stores today and turns the flag off, so init must run before
 * canShowInter is read. seasonList and yearList are static fields that callers fill in, and the
 * string constants are key names shared across screens.
 */
package kana.app.dramajp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class AppConfig {
    private static final String TAG = "AppConfig";

    public final static String KEY_BOOKMARK_IDS = "bookmark_ids";
    public final static String KEY_CURRENT_DATE = "key_current_date";
    /**
     * Starts true, and init leaves it unchanged when the stored date fails to parse.
     */
    public static boolean canShowInter = true;
    /**
     * Holds the raw stored date from the last init, or null if no date was ever saved.
     */
    private static String lastDate = "";

    public static void init(Context context) {
        lastDate = getDatePref(context);
        if (lastDate==null) {
            canShowInter = true;
        } else {
            Log.d(TAG, "curDate="+lastDate);
            String curDate = getToday();
            // Both strings are parsed back to midnight of their day, so the gap between them is a
            // whole number of days, give or take a daylight-saving hour.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN);
            try {
                Date tmpLastDate = sdf.parse(lastDate);
                Date tmpCurDate = sdf.parse(curDate);

                Calendar lastDay = Calendar.getInstance();
                lastDay.setTime(tmpLastDate);

                Calendar curDay = Calendar.getInstance();
                curDay.setTime(tmpCurDate);

                // The millisecond gap divided by one day's length, rounded, gives the day count: a
                // stored day five days before today gives 5 and enables the flag, while four days
                // back gives 4 and disables it.
                long days = Math.round((curDay.getTimeInMillis() - lastDay.getTimeInMillis()) / (1000.0 * 60 * 60 * 24));
                Log.d(TAG, "compareTo="+days);

                if (days>=5) {
                    canShowInter = true;
                } else {
                    canShowInter = false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "canShowInter="+canShowInter);
    }

    /**
     * Builds today's date in the same yyyy-MM-dd shape that init parses, padding month and day to
     * two digits. Calendar.MONTH counts from zero, hence the +1, so the ninth month on its third
     * day gives 09 and 03.
     */
    public static String getToday() {
        final Calendar calendar = Calendar.getInstance();
        String yy = String.valueOf(calendar.get(Calendar.YEAR));
        String mm = String.valueOf(calendar.get(Calendar.MONTH)+1);
        String dd= String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        if (mm.length()==1) {
            mm = "0"+mm;
        }
        if (dd.length()==1) {
            dd = "0"+dd;
        }

        return yy+"-"+mm+"-"+dd;
    }
    /**
     * Clears canShowInter at once, so the flag stays off for the rest of this run, not just from
     * the next init.
     */
    public static void setDatePref(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_CURRENT_DATE, getToday());
        editor.commit();

        canShowInter = false;
    }

    public static String getDatePref(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(KEY_CURRENT_DATE, null);
    }

    /**
     * Writes the ids in list order as one JSON array string, such as ["12","7"]. An empty list
     * stores null, which SharedPreferences treats as removing the key, so getStringArrayPref then
     * returns an empty list.
     */
    public static void setStringArrayPref(Context context, ArrayList<String> values) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        JSONArray a = new JSONArray();
        for (int i = 0; i < values.size(); i++) {
            a.put(values.get(i));
        }
        if (!values.isEmpty()) {
            editor.putString(KEY_BOOKMARK_IDS, a.toString());
        } else {
            editor.putString(KEY_BOOKMARK_IDS, null);
        }
        editor.commit();
    }

    /**
     * Reads back the array written by setStringArrayPref. A missing key gives an empty list, and a
     * malformed string is logged and also gives an empty list, because the parse fails before any
     * entry is added.
     */
    public static ArrayList<String> getStringArrayPref(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String json = prefs.getString(KEY_BOOKMARK_IDS, null);
        ArrayList<String> arr = new ArrayList<String>();
        if (json != null) {
            try {
                JSONArray a = new JSONArray(json);
                for (int i = 0; i < a.length(); i++) {
                    String value = a.optString(i);
                    arr.add(value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arr;
    }

    /**
     * Not filled here; it must be assigned before getSeasonTitleById is called.
     */
    public static List<SeasonData> seasonList;
    public static List<YearData> yearList;
    /**
     * Linear search that returns the name of the first season whose id matches, or an empty string
     * when none matches.
     */
    public static String getSeasonTitleById(int id) {
        String seasonName = "";
        for (int i = 0; i < seasonList.size(); i++) {
            SeasonData seasonData = seasonList.get(i);
            if (seasonData.seasonId == id) {
                seasonName = seasonData.seasonName;
                break;
            }
        }

        return seasonName;
    }
    /**
     * DATA_ID and TITLE serve as Intent extra keys for DetailsViewActivity.
     */
    public final static String SEASON_ID = "season_id";
    public final static String RELEASE_DATE = "release_date";
    public final static String WEEK_DAY = "week_day";
    public final static String SEASON = "season";
    public final static String DATA_ID = "dataId";
    public final static String TITLE = "title";
    public final static String NAME_JP = "nameJP";
    public final static String NAME_TC = "nameTC";
    public final static String DESCRIPTION = "description";
    public final static String WEBSITE = "website";
}
