/*
 * Shows one drama's details, looked up by the "dataId" intent extra, and lets the user bookmark it
 * or open its website. onCreate loads a banner ad and, when AppConfig.canShowInter is set,
 * preloads an interstitial. It then sets the bookmark button from the list AppConfig stores, and
 * for a positive id opens DataBaseHelper, fetches the TVData and fills in names, weekday, start
 * date, an asset image and the description. The data field filled there is read again in onClick
 * when the website button is pressed, which shows the interstitial if ready and starts
 * WebsiteActivity.
 */
package kana.app.dramajp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import kana.app.dramajp.core.FirebaseAnalyticsManager;
import kana.app.dramajp.core.TrackingData.Screen;

public class DetailsViewActivity extends ActionBarActivity implements View.OnClickListener {

	private static final String TAG = "DetailsViewActivity";
	/**
	 * Set only when the id is positive; onClick reads it.
	 */
	private TVData data;
	private InterstitialAd interstitial;
    private ImageButton btnBookmark;
    private Activity mActivity;
    /**
     * String form of the id, compared against the stored bookmark strings.
     */
    private String idStr;
    /**
     * Tracks the button's current state and is flipped on every tap.
     */
    private Boolean isBookmarked = false;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d(TAG, "onCreate");
        setContentView(R.layout.detailsview);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
		// Look up our AdView
		AdView adView = (AdView) this.findViewById(R.id.adView);
		// Initiate a generic request to load it with an ad
		if(adView != null) {
			adView.loadAd(new AdRequest.Builder().build());
		}
		if(AppConfig.canShowInter) {
			// Prepare the Interstitial Ad Activity
			loadInterstitial();
		}
        mActivity = this;
		Intent intent = getIntent();
		// Missing extra gives 0, which skips the database section; bookmarking still works with
		// "0".
		int id = intent.getIntExtra("dataId", 0);
		Log.d(TAG + "-id", id+"");

		String title = intent.getStringExtra("title");
		setTitle(title);
        btnBookmark = (ImageButton)findViewById(R.id.buttonBookmark);
        /* BookMark */
        idStr = String.valueOf(id);
        // indexOf compares with equals, so a stored "12" matches idStr "12".
        ArrayList<String> strArr = AppConfig.getStringArrayPref(mActivity);

        /* Set image state first*/
        if(strArr.indexOf(idStr) >= 0) { //If found.
            btnBookmark.setImageResource(R.drawable.bookmark_on);
            this.isBookmarked = true;
        } else {
            btnBookmark.setImageResource(R.drawable.bookmark_off);
            this.isBookmarked = false;
        }

        /* Reset bookMark array if change state*/
        btnBookmark.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                isBookmarked = !isBookmarked;
                // The list is read again on every tap, so changes saved elsewhere since onCreate
                // are kept, and the whole list is written back afterwards.
                ArrayList<String> strArr = AppConfig.getStringArrayPref(mActivity);
                if(isBookmarked) {  //add bookmark
                    strArr.add(idStr);
                    btnBookmark.setImageResource(R.drawable.bookmark_on);
                } else { //take off
                    // remove(Object) deletes only the first entry equal to idStr.
                    strArr.remove(idStr);
                    btnBookmark.setImageResource(R.drawable.bookmark_off);
                }
                AppConfig.setStringArrayPref(mActivity, strArr);
            }
        });
		if (id > 0){
			DataBaseHelper myDbHelper = new DataBaseHelper(this);

			try {
				// A failure is only printed, and execution still goes on to getDataById.
				myDbHelper.openDataBase();
			} catch (SQLException e) {
				e.printStackTrace();
			}

            // getDataById closes the helper before returning.
            data = myDbHelper.getDataById(id);
            FirebaseAnalyticsManager.getInstance().logDetailsEvent(id, data.getNameTC());
            TextView nameTCView = (TextView) findViewById(R.id.detailsNameTC);
            if (nameTCView != null) {
                nameTCView.setText(data.getNameTC());
            }
            TextView nameJPView = (TextView) findViewById(R.id.detailsNameJP);
            if(data.getNameJP() != null) {
                if (nameJPView != null) {
                    nameJPView.setText(data.getNameJP());
                }
            }else {
                if (nameJPView != null) {
                    nameJPView.setText("");
                }
            }

            TextView dayView = (TextView) findViewById(R.id.detailsDayTxt);

            Button websiteBtn = (Button) findViewById(R.id.Website);
            // The listener is attached only for a non-empty link; otherwise the button is hidden,
            // so onClick only runs when a link exists.
            if(data.getLink() != null){
                if(!data.getLink().toString().isEmpty()){

                    if (websiteBtn != null) {
                        websiteBtn.setOnClickListener(this);
                    }

                }else {

                    if (websiteBtn != null) {
                        websiteBtn.setVisibility(View.GONE);
                    }
                }

            }else {

                if (websiteBtn != null) {
                    websiteBtn.setVisibility(View.GONE);
                }
            }

            String strDay = "";
            // Day values 0 to 7 map to the week_0 to week_7 strings; any other value leaves the
            // text empty.
            if(data.getDay() == 0) {
                strDay = getResources().getString(R.string.week_0);
            }else if(data.getDay() == 1) {
                strDay = getResources().getString(R.string.week_1);
            }else if(data.getDay() == 2) {
                strDay = getResources().getString(R.string.week_2);
            }else if(data.getDay() == 3) {
                strDay = getResources().getString(R.string.week_3);
            }else if(data.getDay() == 4) {
                strDay = getResources().getString(R.string.week_4);
            }else if(data.getDay() == 5) {
                strDay = getResources().getString(R.string.week_5);
            }else if(data.getDay() == 6) {
                strDay = getResources().getString(R.string.week_6);
            }else if(data.getDay() == 7) {
                strDay = getResources().getString(R.string.week_7);
            }
            if(dayView != null) {
                dayView.setText(strDay);
            }
            TextView startDateView = (TextView) findViewById(R.id.detailsStartDate);

            // The stored value "0000-00-00" hides the start date view; any other value is shown
            // raw after the start_date prefix.
            if(data.getStartDate().compareTo("0000-00-00") == 0) {
                if(startDateView != null) {
                    startDateView.setText(getResources().getString(R.string.week_0));
                }
                if(startDateView != null) {
                    startDateView.setVisibility(View.GONE);
                }
            }else {
                if(startDateView != null) {
                    startDateView.setText(getResources().getString(R.string.start_date)+data.getStartDate());
                }
            }
			try {
				ImageView imageView = (ImageView) findViewById(R.id.detailsImageView);
				AssetManager assetManager = getAssets();
				// Image file name comes from the id, so id 42 loads images/large/42.jpg.
				InputStream inputStream = assetManager.open("images/large/"+id+".jpg");

				Bitmap bmp = BitmapFactory.decodeStream(inputStream);
				inputStream.close();
				if(imageView != null) {
					imageView.setImageBitmap(bmp);
				}
			} catch (IOException e1) {
				// A missing image is only printed, and the image view keeps its layout default.
				e1.printStackTrace();
			}

			/* Description Text */
			TextView descTxtView = (TextView) findViewById(R.id.descText);
			String descTxt = data.getDescription();
            if(descTxtView != null) {
                descTxtView.setText(descTxt);
            }
		}

        // Logged for every opening, including id 0.
        FirebaseAnalyticsManager.getInstance().logScreenEvent(Screen.Details);
	}

	/** Creates the interstitial ad and starts loading it */
	public void loadInterstitial() {
		Log.d(TAG, "loadInterstitial");
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.admob_inter_id));

		// Create ad request
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial
		interstitial.loadAd(adRequest);

		// Set Ad Listener to use the callbacks below
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
			}
		});
	}

	/** Shows the interstitial if loaded and records when it was shown */
	public void displayInterstitial() {
		Log.d(TAG, "displayInterstitial");
		// Show the ad if it's ready.
		if (interstitial != null && interstitial.isLoaded()) {
			interstitial.show();
            // Called only when an ad was actually shown.
            AppConfig.setDatePref(this);
		}
	}

	@Override
	public void onClick(View arg0) {
		// Does nothing when no interstitial was prepared or it has not finished loading;
		// WebsiteActivity starts either way.
		displayInterstitial();
		String url = data.getLink().toString();
		Intent i = new Intent().setClass(this, WebsiteActivity.class);
        i.putExtra("website", url);
        i.putExtra("nameTC", data.getNameTC());
        startActivity(i);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = false;
        switch (item.getItemId()){
            case android.R.id.home:
                // Handles the up arrow enabled in onCreate by closing this screen.
                finish();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }

}
