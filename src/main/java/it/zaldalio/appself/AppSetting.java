/*
 * Settings menu whose buttons open the import/export, style, shortcut and link setting screens.
 * The five link buttons go through goLink, which stores the chosen link number with sublink 0 on
 * the shared application object before starting the link editor. Both the back key and goBack
 * start the main menu and finish this screen, so leaving it lands on the menu.
 */
package it.zaldalio.appself;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;

public class AppSetting extends Activity {
	public static final String EXTRA_NAME = "it.example.AppSelf.NAME";

	//ATTENZIONE! APRENDO QUESTO FORM con backpressed vado a finisc di questo e a menu
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.frm_settings);
		
	}
	

	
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

	
	
	   @Override
	   public void onBackPressed() {
		    Intent resultIntent = new Intent();  
		    startActivity(resultIntent.setClass(this, AppMenu.class));
		    finish(); 
	   }

	
	
	public void onLoadComplete() {}
	public void openImportExport(View view) {
    	Intent intent = new Intent(this, AppImportExport.class);
    	startActivity(intent);
	}
	public void openLink1(View view) { goLink(1, 0); }
	public void openLink2(View view) { goLink(2, 0); }
	public void openLink3(View view) { goLink(3, 0); }
	public void openLink4(View view) { goLink(4, 0); }
	public void openLink5(View view) { goLink(5, 0); }

	public void openStyles(View view) { 
		Log.d("AppSelfDebug"," opening style settings");
    	startActivity(new Intent(this, AppSettingStyle.class));
	}
	public void openShortcut(View view) { 
		Log.d("AppSelfDebug"," opening shrtcut setting page");
    	startActivity(new Intent(this, AppSettingShortcut.class));
	}
	
	
	
	/**
	 * The numbers must be stored before startActivity, since they are passed only through the
	 * application object and not through the intent.
	 */
	public void goLink(int numlink, int numsublink) {
        AppVariables application = (AppVariables)getApplication();
        application.setLinkNumber(numlink);
        application.setSubLinkNumber(numsublink);
    	startActivity(new Intent(this, AppSettingLink.class));
	}
	
	
	public void goBack(View view) {
		startActivity(new Intent(this, AppMenu.class));
		finish();   
	}
	
	
	
	
}
