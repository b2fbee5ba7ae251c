/*
 * Home screen. On creation it starts crash reporting, analytics and the StartApp SDK, and counts
 * launches so that a splash ad shows on every fifth one. It then builds one YearRowView per entry
 * of AppConfig.yearList inside the main layout. Taps on season buttons come back through
 * OnSelectSeasonEventListener and open TVListActivity with that season id. The bookmark button
 * opens BookmarkListActivity, the search menu item opens SearchActivity, the banner image opens an
 * external page, and an AdMob banner loads when the layout has one.
 */
package kana.app.dramajp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import io.fabric.sdk.android.Fabric;

import kana.app.dramajp.core.FirebaseAnalyticsManager;
import kana.app.dramajp.core.TrackingData.Screen;

public class MainActivity extends ActionBarActivity implements View.OnClickListener {
	private static final String TAG = "MainActivity";
	Button btnMyBookmark;
	ImageView banner;
	LinearLayout linearLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fabric.with(this, new Crashlytics());
		FirebaseAnalyticsManager.getInstance().init(this);
		
		//start app
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		// The count is read before it is incremented, so the first launch sees 0 and shows the
		// splash. Launches 6 and 11 (counts 5 and 10) show it too.
		Integer count = PreferencesUtils.loadLaunchCountPreferences(this);
		if(count % 5 == 0) {
			StartAppAd.showSplash(this, savedInstanceState);
		}
		// Stores the count plus one for the next launch, after the splash check above has used the
		// old value.
		PreferencesUtils.saveLaunchCountPreferences(this);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.main);
		AppConfig.init(this); 
		
		banner = (ImageView) findViewById(R.id.bannerImageView);
		banner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url = "http://banner.example/";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
				
			}
		});
		
		btnMyBookmark = (Button) findViewById(R.id.buttonMyBookmark);
		// The listener is attached only when the layout contains the button, so a layout without
		// it does not crash here.
		if(btnMyBookmark != null){
			btnMyBookmark.setOnClickListener(this);
		}
		
		DataBaseHelper myDbHelper = new DataBaseHelper(this);
		// A failure to open is only logged, and initSeasons below still runs.
		try {
			myDbHelper.openDataBase();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
		myDbHelper.initSeasons();
		//add year rows 
		linearLayout = (LinearLayout) findViewById(R.id.linearLayoutMain);
		// One row per year, in the order of AppConfig.yearList, built after AppConfig.init and
		// initSeasons have run.
		for(int i = 0; i < AppConfig.yearList.size();i ++){
			YearData yearData = AppConfig.yearList.get(i);
			YearRowView yearRowView = new YearRowView(this, yearData);
			yearRowView.setSelectSeasonEventListener(new OnSelectSeasonEventListener() {
				
				@Override
				public void onEvent(int seasonId) {
					showListActivity(seasonId);
					
				}
			});
			linearLayout.addView(yearRowView);
		}
		
		//Admob
		AdView adView = (AdView) findViewById(R.id.adView);
		// Like the bookmark button, the ad loads only when the layout contains the view.
		if(adView != null){
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
		
		FirebaseAnalyticsManager.getInstance().logScreenEvent(Screen.Home);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		if (item.getItemId() == R.id.action_search) {
			openSearch();
			result = true;
        } else {
        	result = super.onOptionsItemSelected(item);
        }
		return result;
	}
	
	/**
	 * Passes the id under "season_id", the key TVListActivity reads with a default of 0.
	 */
	private void showListActivity(int seasonId){
		Intent i = new Intent().setClass(this, TVListActivity.class);
		i.putExtra("season_id", seasonId);
		startActivity(i);
	}

	/**
	 * This listener is attached only to the bookmark button in onCreate, so the clicked view is
	 * not inspected.
	 */
	@Override
	public void onClick(View v) {
		Intent i = new Intent().setClass(this, BookmarkListActivity.class);
		startActivity(i);
		
	}

	private void openSearch() {
		Log.d(TAG, "openSearch");
		Intent i = new Intent().setClass(this, SearchActivity.class);
		startActivity(i);
	}
}
