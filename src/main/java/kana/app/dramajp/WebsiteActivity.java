/*
 * Shows one drama's website full screen: the title comes from the intent's name extra and the page
 * from its website extra, in a WebView built in code instead of from a layout; the up arrow
 * finishes the screen.
 */
package kana.app.dramajp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebsiteActivity extends ActionBarActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Intent intent = getIntent();
		setTitle(intent.getStringExtra(AppConfig.NAME_TC));

		WebView webView = new WebView(this);
		// Without a WebViewClient, a link or redirect would be handed to an outside browser
		// instead of staying in this view.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(intent.getStringExtra(AppConfig.WEBSITE));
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
}
