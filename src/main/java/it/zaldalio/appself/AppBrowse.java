/*
 * Opens a WebView on the internal link held by the application object, shows load progress in the
 * window title bar, and asks the user before a page may read the location. onCreate reads the URL,
 * configures the view's settings, attaches a page client and an anonymous chrome client for
 * progress, then starts the load. The page client keeps a fragment across a failed load: on error
 * it strips everything after '#', reloads the bare URL, and when that page finishes it restores
 * the fragment through JavaScript. Analytics tracking starts and stops with the activity's visible
 * lifetime.
 */
package it.zaldalio.appself;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.analytics.tracking.android.EasyTracker;

public class AppBrowse extends Activity {
	public static final String EXTRA_NAME = "it.example.AppSelf.NAME";

	@Override
	public void onStart() {
	super.onStart();
	EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	///////////////////////////////////////////////
	@Override protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        Log.d("AppSelfDebug","Start");

    	//PROPRIETA' DI APPLICAZIONE
    	AppVariables application =
        (AppVariables)getApplication();
        // The URL comes from the shared application object rather than from the launching intent,
        // so it must be set there before this activity starts.
        String linktobrowse = application.getInternalLink();
        Log.d("AppSelfDebug","OK");

        
        // The progress feature has to be requested before setContentView, because Android rejects
        // feature requests once content is set.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.browse_internal);

        getWindow().setFeatureInt(
                Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
        
        WebView myWebView = (WebView) findViewById(R.id.webview_browse);

        
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.getSettings().setBuiltInZoomControls(true);


        WebSettings webSettings = myWebView.getSettings();

        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        
        webSettings.setGeolocationEnabled(true);
        
        
        webSettings.setDomStorageEnabled(true);
        myWebView.setFocusable(true); 
        myWebView.setFocusableInTouchMode(true); 
        
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The page is always fetched from the network, even though database storage is on.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);
        
        

        
        
        myWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        myWebView.setWebViewClient(new MyWebViewClient());
        final Activity browse = this;
        
        
        myWebView.setWebChromeClient(new MyWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                //Shows "Loading..." while the page loads
                browse.setTitle("Loading...");
                // WebView reports progress from 0 to 100 while the window progress bar takes 0 to
                // 10000, so 50 becomes 5000; at 100 the title returns to the app name.
                browse.setProgress(progress * 100);

                // Return the app name after finish loading
                if(progress == 100)
                    browse.setTitle(R.string.app_name);
            }
        });
        
        
        myWebView.loadUrl(linktobrowse);
	}
	public void onLoadComplete() {}

	
	private class MyWebChromeClient extends WebChromeClient {
	    
		private String anchor;
	    private String link;


	    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	      int idx = failingUrl.indexOf('#');
	      if (idx > 0) {
	        anchor = failingUrl.substring(idx+1,failingUrl.length());
	        view.loadUrl(failingUrl.substring(0, idx));
	      }
	    }
	    
	    
	    /**
	     * OK grants the request, while Cancel or dismissing the dialog denies it; the last
	     * argument false means the answer is not kept, so the same origin is asked again next
	     * time.
	     */
	    @Override
	    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
	    	new AlertDialog.Builder(AppBrowse.this)
	    		.setMessage(origin + " would like to use your location.")
	    		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
	    			@Override
	    			public void onClick(DialogInterface dialog, int which) {
	    				callback.invoke(origin, true, false);
	    			}
	    		})
	    		.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
	    			@Override
	    			public void onClick(DialogInterface dialog, int which) {
	    				callback.invoke(origin, false, false);
	    			}
	    		})
	    		.setOnCancelListener(new DialogInterface.OnCancelListener() {
	    			@Override
	    			public void onCancel(DialogInterface dialog) {
	    				callback.invoke(origin, false, false);
	    			}
	    		})
	    		.show();
	    }
	}

	
	
	
	
	
	
	/**
	 * Restores a fragment that made a load fail: onReceivedError stores the fragment and loads the
	 * URL without it, then onPageFinished moves to the fragment through JavaScript.
	 */
	private class MyWebViewClient extends WebViewClient {
	  private String anchor;
	  private String link;

	  @Override
	  public void onPageFinished(WebView view, String url) {
	    // This runs after the reload started in onReceivedError; clearing the anchor afterwards
	    // keeps later page loads from jumping again.
	    if (anchor != null) {
	      // escape the anchor so it stays inside the JavaScript string literal
	      String safeAnchor = anchor.replace("\\", "\\\\").replace("'", "\\'");
	      view.loadUrl("javascript:window.location.hash='"+safeAnchor+"'");
	      anchor = null;
	    }
	  }
	  
	  @Override
	  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	    int idx = failingUrl.indexOf('#');
	    if (idx > 0) {
	      anchor = failingUrl.substring(idx+1,failingUrl.length());
	      view.loadUrl(failingUrl.substring(0, idx));
	    }
	  }

	}
	
	

	
	
	
	
	
	
}
