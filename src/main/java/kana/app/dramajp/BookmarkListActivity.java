/*
 * Shows the bookmarked dramas in a list backed by BookmarkListAdapter, with a banner ad and an Up
 * button that just finishes the screen. Tapping a row opens DetailsViewActivity with the row's id
 * and this screen's title. Each return to the screen reloads the adapter, so changes to the stored
 * bookmarks made elsewhere appear.
 */
package kana.app.dramajp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import kana.app.dramajp.core.FirebaseAnalyticsManager;
import kana.app.dramajp.core.TrackingData.Screen;

public class BookmarkListActivity extends ActionBarActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "BookmarkListActivity";
    private ListView listView;
    private BookmarkListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tv_list);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        AdView mAdView = (AdView) findViewById(R.id.adView);
        if (mAdView != null) {
            AdRequest request = new AdRequest.Builder().build();
            mAdView.loadAd(request);
        }

        listView = (ListView) findViewById(R.id.tvListView);
        if (listView !=null) {
            listView.setOnItemClickListener(this);
        }

        setTitle(getResources().getString(R.string.my_bookmark));

        adapter = new BookmarkListAdapter(this);
        // The adapter already loaded its rows in its constructor, and onResume loads them again
        // each time the screen is shown.
        listView.setAdapter(adapter);

        FirebaseAnalyticsManager.getInstance().logScreenEvent(Screen.Bookmark);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Handle click on list view item
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Log.i(TAG, "onListItemClick() - item click: " + position + "," + id);
        Intent i = new Intent().setClass(this, DetailsViewActivity.class);
        // The id comes from BookmarkListAdapter.getItemId, which returns the stored drama id
        // rather than the row position, so the details screen receives the database id.
        i.putExtra(AppConfig.DATA_ID, (int) id);
        CharSequence title = this.getTitle();
        // The title passed on is the bookmark heading set in onCreate.
        i.putExtra(AppConfig.TITLE, title);
        startActivity(i);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilds the rows from the stored bookmark ids, so an item unbookmarked on the details
        // screen is gone when the user comes back.
        adapter.reloadData();
    }
}
