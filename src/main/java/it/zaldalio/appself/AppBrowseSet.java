package it.zaldalio.appself;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Lets the user browse and hands the address of the page shown back to the link editors, under
 * the extra "string_key" that their onActivityResult reads.
 */
public class AppBrowseSet extends Activity {

	/**
	 * Builds the browser with JavaScript on and opens a start page; the page the user has reached
	 * is read back only when the pick button is pressed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browse_and_set);

		WebView myWebView = (WebView) findViewById(R.id.webview_browseset);
		myWebView.getSettings().setJavaScriptEnabled(true);
		// Pages the user opens stay in this WebView, so their address can be picked.
		myWebView.setWebViewClient(new WebViewClient());
		myWebView.loadUrl("http://www.google.com");
	}

	public void pickLink(View view) {
		WebView myWebView = (WebView) findViewById(R.id.webview_browseset);
		Intent resultIntent = new Intent();
		// The address is read at the time of the tap, so it is the page on screen, not the start
		// page.
		resultIntent.putExtra("string_key", myWebView.getUrl());
		// RESULT_OK together with the extra is what the editor takes as an address to put in its
		// value field.
		setResult(RESULT_OK, resultIntent);
		finish();
	}
}
