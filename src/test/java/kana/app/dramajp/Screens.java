package kana.app.dramajp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.Robolectric;

/** Test helper: starts Home as Android does and follows the screens that each one starts. */
class Screens {

    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the activity that the given screen asked for last, checking that it is of the given type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the season list from a year row's button on Home. */
    static TVListActivity season(MainActivity home, int row, int buttonId) {
        home.linearLayout.getChildAt(row).findViewById(buttonId).performClick();
        return next(home, TVListActivity.class);
    }

    /** Clicks a list's row as the user does, and opens the details screen that it starts. */
    static DetailsViewActivity details(Activity list, int listId, int position) {
        ListView listView = (ListView) list.findViewById(listId);
        listView.performItemClick(null, position, listView.getItemIdAtPosition(position));
        return next(list, DetailsViewActivity.class);
    }

    /** Runs what the main thread has queued, such as a list's layout after its data changed. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
