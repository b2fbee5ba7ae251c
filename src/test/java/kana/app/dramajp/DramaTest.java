/*
 * Checks the drama screens: a season button's list and its rows, the details screen and the parts
 * it hides, the bookmark star, the website button and how often interstitials show. Each test
 * starts from a fresh Home through the Screens helpers, which click as a user does and then build
 * the activity that the click asked for. The expected strings, ids and site address must match the
 * app's data as these tests see it.
 */
package kana.app.dramajp;

import static kana.app.dramajp.Screens.details;
import static kana.app.dramajp.Screens.home;
import static kana.app.dramajp.Screens.next;
import static kana.app.dramajp.Screens.season;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DramaTest {

    /**
     * Reads the text of a view on the details screen; if the view with that id is not a TextView,
     * the cast throws ClassCastException.
     */
    private static String text(DetailsViewActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    @Test
    public void seasonButtonListsItsDramas() {
        // Row 1 of Home is 2015, so its April button opens the 2015 spring list, which has two
        // dramas.
        TVListActivity list = season(home(), 1, R.id.buttonApr);
        assertEquals("2015年 春季日劇", list.getTitle().toString());
        ListView listView = (ListView) list.findViewById(R.id.tvListView);
        assertEquals(2, listView.getCount());
        // Builds the first row straight from the adapter with no recycled view, so the check does
        // not depend on the list having laid out its children.
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("首都律師", ((TextView) row.findViewById(R.id.nameTC)).getText().toString());
        assertEquals("東京弁護士", ((TextView) row.findViewById(R.id.nameJP)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
    }

    @Test
    public void rowOpensDetailsHidingWhatTheDramaLacks() {
        TVListActivity list = season(home(), 1, R.id.buttonJan);
        // Position 1 of the 2015 winter list is drama 2, which has a website and a start date.
        DetailsViewActivity details = details(list, R.id.tvListView, 1);
        assertEquals(list.getTitle().toString(), details.getTitle().toString());
        assertEquals("雪國的信", text(details, R.id.detailsNameTC));
        assertEquals("雪国の手紙", text(details, R.id.detailsNameJP));
        assertEquals("星期四", text(details, R.id.detailsDayTxt));
        assertEquals("首播日期：2015-01-15", text(details, R.id.detailsStartDate));
        assertEquals("多年後寄到的一封信，讓兩個老朋友重逢。", text(details, R.id.descText));
        assertEquals(View.VISIBLE, details.findViewById(R.id.Website).getVisibility());
        assertNotNull(((ImageView) details.findViewById(R.id.detailsImageView)).getDrawable());

        // Row 0 is 2016. Position 1 of its winter list has no website, and position 0 of its
        // spring list has no air date, so the day shows the undecided text and the start date view
        // is GONE.
        DetailsViewActivity noWebsite = details(season(home(), 0, R.id.buttonJan), R.id.tvListView, 1);
        assertEquals("家族會議", text(noWebsite, R.id.detailsNameTC));
        assertEquals(View.GONE, noWebsite.findViewById(R.id.Website).getVisibility());
        DetailsViewActivity noDate = details(season(home(), 0, R.id.buttonApr), R.id.tvListView, 0);
        assertEquals("未定", text(noDate, R.id.detailsDayTxt));
        assertEquals(View.GONE, noDate.findViewById(R.id.detailsStartDate).getVisibility());
    }

    @Test
    public void starTogglesTheBookmark() {
        DetailsViewActivity details = details(season(home(), 1, R.id.buttonJan), R.id.tvListView, 1);
        ImageView star = (ImageView) details.findViewById(R.id.buttonBookmark);
        // Robolectric's shadow records which drawable resource the image was created from, so the
        // test can tell the on star from the off star.
        assertEquals(R.drawable.bookmark_off, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        assertEquals(R.drawable.bookmark_on, shadowOf(star.getDrawable()).getCreatedFromResId());
        // The stored bookmarks are data ids as strings: the first press adds "2", and the second
        // press removes it.
        assertEquals(Arrays.asList("2"), AppConfig.getStringArrayPref(details));
        star.performClick();
        assertEquals(R.drawable.bookmark_off, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertTrue(AppConfig.getStringArrayPref(details).isEmpty());
    }

    @Test
    public void websiteButtonShowsTheSite() {
        DetailsViewActivity details = details(season(home(), 1, R.id.buttonJan), R.id.tvListView, 1);
        details.findViewById(R.id.Website).performClick();
        WebsiteActivity website = next(details, WebsiteActivity.class);
        assertEquals("雪國的信", website.getTitle().toString());
        WebView webView = (WebView) ((ViewGroup) website.findViewById(android.R.id.content)).getChildAt(0);
        // The shadow WebView records the last loadUrl call, which is the website extra that
        // WebsiteActivity received.
        assertEquals("http://drama.example/2", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void interstitialShowsAtMostOnceInFiveDays() throws Exception {
        MainActivity home = home();
        DetailsViewActivity details = details(season(home, 1, R.id.buttonJan), R.id.tvListView, 0);
        details.findViewById(R.id.Website).performClick();
        // The interstitial class used here logs each show under its own tag, so counting "show"
        // messages counts interstitials shown; a show also stores today's date.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").stream().filter(log -> log.msg.startsWith("show")).count());
        assertEquals(AppConfig.getToday(), AppConfig.getDatePref(home));

        // Reading the preferences again right after a show leaves canShowInter false, because the
        // stored date is today.
        AppConfig.init(home);
        assertFalse(AppConfig.canShowInter);
        // Four days back is still too soon; five days back, checked next, is the first day that
        // allows another interstitial.
        storeDateDaysBack(home, 4);
        assertFalse(AppConfig.canShowInter);
        storeDateDaysBack(home, 5);
        assertTrue(AppConfig.canShowInter);
    }

    /**
     * Writes a date that many days before today in the yyyy-MM-dd form that the date preference
     * holds, then runs AppConfig.init again so canShowInter is worked out from it; commit writes
     * before returning, so init reads the new value.
     */
    private static void storeDateDaysBack(MainActivity home, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        PreferenceManager.getDefaultSharedPreferences(home).edit().putString(AppConfig.KEY_CURRENT_DATE, date).commit();
        AppConfig.init(home);
    }
}
