/*
 * Lists the dramas of one season. The season id comes from the launching intent, the title from
 * AppConfig and the rows from TVListAdapter. Tapping a row opens DetailsViewActivity with that
 * drama's id and the season title.
 */
package kana.app.dramajp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TVListActivity extends ActionBarActivity implements AdapterView.OnItemClickListener{
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tv_list);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		//Admob
		AdView adView = (AdView) findViewById(R.id.adView);
		if(adView != null){
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
		
		ListView listView = (ListView) findViewById(R.id.tvListView);
		listView.setOnItemClickListener(this);
		Intent intent = getIntent();
		// Defaults to 0 when the intent carries no season_id extra; MainActivity sets it in
		// showListActivity.
		int seasonId = intent.getIntExtra("season_id", 0);
		String seasonTitle = AppConfig.getSeasonTitleById(seasonId);
		setTitle(seasonTitle);
		
		TVListAdapter adapter = new TVListAdapter(this);
	    // The adapter is filled before it is attached, so the list has its rows on first layout.
	    adapter.setSeasonById(seasonId);
	    listView.setAdapter(adapter);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    // The up arrow enabled in onCreate closes this screen.
	    case android.R.id.home:
	        finish();
	        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}
	
	@Override 
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Log.i("TVListActivity", "onListItemClick() - item click: " + position + "," + id);
		Intent i = new Intent().setClass(this, DetailsViewActivity.class);
		// id is the adapter's getItemId value, a drama id widened from int, so the cast back loses
		// nothing.
		i.putExtra("dataId", (int)id);
		i.putExtra("title", this.getTitle());
		startActivity(i);
	}

}
