/*
 * Lets the user type a keyword and see matching rows, then opens a details screen for the row they
 * tap. onCreate attaches this activity as the search box's text watcher and as the list's click
 * listener, and gives the list a SearchListAdapter. After each edit, the whole current text goes
 * to the adapter's reloadData. A row tap starts DetailsViewActivity with the row id as the data id
 * and this screen's title, and the action bar's up arrow finishes the screen.
 */
package kana.app.dramajp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import kana.app.dramajp.core.FirebaseAnalyticsManager;
import kana.app.dramajp.core.TrackingData.Screen;

public class SearchActivity extends ActionBarActivity implements AdapterView.OnItemClickListener, TextWatcher {
	/**
	 * Set in onCreate, and afterTextChanged relies on it being there once the user types.
	 */
	private SearchListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		EditText searchText = (EditText) findViewById(R.id.searchEditText);
		searchText.addTextChangedListener(this);

		ListView listView = (ListView) findViewById(R.id.searchListView);
		listView.setOnItemClickListener(this);
		adapter = new SearchListAdapter(this);
		listView.setAdapter(adapter);

		FirebaseAnalyticsManager.getInstance().logScreenEvent(Screen.Search);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every edit, including clearing the box; SearchTest shows that an empty string
		// leaves the list with no rows.
		adapter.reloadData(s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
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

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Log.i("SearchActivity", "onListItemClick() - item click: " + position + "," + id);
		Intent i = new Intent().setClass(this, DetailsViewActivity.class);
		// The adapter's row id, narrowed to int, becomes the details screen's data id; in
		// SearchTest, tapping the second row for the keyword passes 3.
		i.putExtra(AppConfig.DATA_ID, (int) id);
		i.putExtra(AppConfig.TITLE, this.getTitle());
		startActivity(i);
	}
}
