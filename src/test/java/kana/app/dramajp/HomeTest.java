/*
 * Checks Home: one row per year with the newest year on top, how often the splash ad shows, the
 * banner link, the up arrow on the screens Home leads to, and the analytics events sent when a
 * drama is tapped. The ad and analytics classes used here only write to the log, so these tests
 * count or read those log lines by each class's tag.
 */
package kana.app.dramajp;

import static kana.app.dramajp.Screens.details;
import static kana.app.dramajp.Screens.home;
import static kana.app.dramajp.Screens.next;
import static kana.app.dramajp.Screens.season;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsOneRowPerYearNewestFirst() {
        MainActivity home = home();
        // Two years of data give two rows, and 2016 comes first.
        assertEquals(2, home.linearLayout.getChildCount());
        View year2016 = home.linearLayout.getChildAt(0);
        assertEquals("2016年\n1月 冬季", ((Button) year2016.findViewById(R.id.buttonJan)).getText().toString());
        assertEquals(View.VISIBLE, year2016.findViewById(R.id.buttonJul).getVisibility());
        // The October button is INVISIBLE for 2016 but VISIBLE for 2015, so which season buttons
        // show depends on the year row.
        assertEquals(View.INVISIBLE, year2016.findViewById(R.id.buttonOct).getVisibility());
        View year2015 = home.linearLayout.getChildAt(1);
        assertEquals("2015年\n10月 秋季", ((Button) year2015.findViewById(R.id.buttonOct)).getText().toString());
        assertEquals(View.VISIBLE, year2015.findViewById(R.id.buttonOct).getVisibility());
    }

    @Test
    public void splashShowsOnEveryFifthLaunch() {
        MainActivity home = null;
        // Each call builds a new Home, so the six calls count as six launches that share the same
        // preferences within this test.
        for (int i = 0; i < 6; i++) {
            home = home();
        }
        // Launches 0 to 5: the first and the sixth show the splash.
        assertEquals(Integer.valueOf(6), PreferencesUtils.loadLaunchCountPreferences(home));
        // Two splash log lines over six launches, and a count of 6 afterwards, means each launch
        // raised the stored count by one.
        assertEquals(2, ShadowLog.getLogsForTag("StartAppAd").size());
    }

    @Test
    public void bannerOpensItsSite() {
        MainActivity home = home();
        home.banner.performClick();
        // The banner starts no screen of the app; it sends an ACTION_VIEW intent for its address,
        // which Android hands to a browser.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://banner.example/", intent.getDataString());
    }

    @Test
    public void upButtonFinishesListDetailsAndBookmarks() {
        MainActivity home = home();
        TVListActivity list = season(home, 1, R.id.buttonJan);
        DetailsViewActivity details = details(list, R.id.tvListView, 0);
        home.btnMyBookmark.performClick();
        BookmarkListActivity bookmarks = next(home, BookmarkListActivity.class);
        for (Activity screen : new Activity[] {list, details, bookmarks}) {
            // clickMenuItem sends the up arrow, android.R.id.home, to onOptionsItemSelected, and
            // each screen answers by finishing.
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void analyticsEventsReachFirebase() {
        MainActivity home = home();
        details(season(home, 1, R.id.buttonJan), R.id.tvListView, 0);
        // The analytics class used here logs each event as its name and Bundle, so the test
        // searches that text for Home's screen view and for the content selection with the tapped
        // drama's id and name.
        String events = ShadowLog.getLogsForTag("FirebaseAnalytics").toString();
        assertTrue(events, events.contains("view_item Bundle[{screen=Home}]"));
        assertTrue(events, events.contains("select_content"));
        assertTrue(events, events.contains("item_id=1"));
        assertTrue(events, events.contains("item_name=東京醫生"));
    }
}
