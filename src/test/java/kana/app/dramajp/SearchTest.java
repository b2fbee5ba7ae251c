/*
 * Opens search from Home's menu and checks that a keyword matches either the TC name or the JP
 * name, and that clearing the keyword empties the list.
 */
package kana.app.dramajp;

import static kana.app.dramajp.Screens.details;
import static kana.app.dramajp.Screens.home;
import static kana.app.dramajp.Screens.next;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void keywordListsDramasByEitherName() {
        MainActivity home = home();
        // RoboMenu is a menu that Robolectric can fill without a real action bar; Home adds its
        // items to it, so the search item can be found and selected.
        RoboMenu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        home.onOptionsItemSelected(menu.findItem(R.id.action_search));
        SearchActivity search = next(home, SearchActivity.class);

        EditText keyword = (EditText) search.findViewById(R.id.searchEditText);
        ListView listView = (ListView) search.findViewById(R.id.searchListView);
        // setText calls the watcher's afterTextChanged right away, so the adapter reloads before
        // the next assertion.
        keyword.setText("東京");
        // Drama 1 has it in its TC name, drama 3 in its JP name.
        assertEquals(2, listView.getCount());
        assertEquals(1, listView.getItemIdAtPosition(0));
        assertEquals(3, listView.getItemIdAtPosition(1));
        // Tapping the second row passes its row id, 3, as the details screen's data id.
        assertEquals(3, details(search, R.id.searchListView, 1).getIntent().getIntExtra(AppConfig.DATA_ID, 0));

        // An empty keyword lists nothing, not every drama.
        keyword.setText("");
        assertEquals(0, listView.getCount());
    }
}
