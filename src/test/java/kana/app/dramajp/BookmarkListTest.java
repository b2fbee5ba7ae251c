/*
 * Bookmarks two dramas from the 2015 winter list and opens the bookmark screen from Home. It then
 * removes the bookmarks one by one from the first visible row, checking the row count each time
 * and, at the end, that the stored bookmark list is empty.
 */
package kana.app.dramajp;

import static kana.app.dramajp.Screens.details;
import static kana.app.dramajp.Screens.home;
import static kana.app.dramajp.Screens.idle;
import static kana.app.dramajp.Screens.next;
import static kana.app.dramajp.Screens.season;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookmarkListTest {

    @Test
    public void bookmarksListOpenAndRemoveOneAfterAnother() {
        MainActivity home = home();
        TVListActivity list = season(home, 1, R.id.buttonJan);
        details(list, R.id.tvListView, 0).findViewById(R.id.buttonBookmark).performClick();
        details(list, R.id.tvListView, 1).findViewById(R.id.buttonBookmark).performClick();

        home.btnMyBookmark.performClick();
        BookmarkListActivity bookmarks = next(home, BookmarkListActivity.class);
        ListView listView = (ListView) bookmarks.findViewById(R.id.tvListView);
        assertEquals(2, listView.getCount());
        // The second bookmark row opens data id 2, the same drama that DramaTest finds at position
        // 1 of that season.
        assertEquals(2, details(bookmarks, R.id.tvListView, 1).getIntent().getIntExtra(AppConfig.DATA_ID, 0));

        // Each press goes to the first row on screen, which after the first removal is a recycled row.
        listView.getChildAt(0).findViewById(R.id.buttonRemove).performClick();
        // The list refresh after a removal is queued on the main thread; idling runs it so
        // getCount and getChildAt see the new data.
        idle();
        assertEquals(1, listView.getCount());
        listView.getChildAt(0).findViewById(R.id.buttonRemove).performClick();
        idle();
        assertEquals(0, listView.getCount());
        assertTrue(AppConfig.getStringArrayPref(bookmarks).isEmpty());
    }
}
