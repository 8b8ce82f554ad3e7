/*
 * Lets the user build a home-screen launcher shortcut that opens AppMenu, with a typed label and
 * either the bundled app icon or an image picked from the device. onCreate scales the default icon
 * into the preview ImageView. goSelectImage starts a content picker, and onActivityResult scales
 * the chosen image, shows it and sets gotIcon to 1. goCreateShortcut uses gotIcon to choose
 * between embedding the scaled bitmap and pointing at the icon resource. It then broadcasts the
 * launcher install action and closes the activity, or shows a toast when the label is empty. Every
 * icon is squared to the larger of the system app icon dimension and, from Honeycomb on, the
 * launcher large icon size.
 */
package it.zaldalio.appself;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppSettingShortcut extends Activity 
{
	public static final int ACTIVITYBROWSE_REQUEST =100;
	public static final String EXTRA_NAME ="it.lorenzo.AppSelf.NAME";
	/**
	 * Resolved once, when the class is initialized, to an AppSelf folder at the root of external
	 * storage.
	 */
	protected static final File DB_directory = new File(Environment.getExternalStorageDirectory(), "AppSelf");
	File currentDir;
	ImageView img;
	Bitmap iconBitmap;
	/**
	 * Starts at 0 and becomes 1 only after a picked image has been shown; goCreateShortcut reads
	 * it to choose the icon source.
	 */
	int gotIcon = 0;
	List<Option> dirs = new ArrayList<Option>();
	List<Option> fils = new ArrayList<Option>();
	 String import_filename = "";
	 
	 
		@Override
		public void onStart()
		{		
			super.onStart();
			// Paired with activityStop in onStop so the analytics tracker sees a matching start
			// and stop for each visible period.
			EasyTracker.getInstance(this).activityStart(this);	
		}

		@Override
		public void onStop()
		{		
			super.onStop();
			EasyTracker.getInstance(this).activityStop(this); 
		} 
	 	
		@Override
	  protected void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.frm_settings_shortcut);
	   	    
	    Drawable bkg = getResources().getDrawable(R.drawable.appself);
	    // The cast assumes this drawable resource decodes to a BitmapDrawable; another drawable
	    // type would throw ClassCastException here.
	    iconBitmap = ((BitmapDrawable)bkg).getBitmap();
	    
	    int Size1 = (int) (getResources().getDimension(android.R.dimen.app_icon_size));
	    Log.d("Lorenzo","Size1:" + Integer.toString(Size1));
	    Log.d("Lorenzo","SDK int:" + Build.VERSION.SDK_INT);
	    int Size2 = 0;
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
         Size2 = launcherLargeIconSize();
	    Log.d("Lorenzo","Size2:" + Integer.toString(Size2));
	    // Takes the larger size: for example, Size1 48 and Size2 72 give 72, while before
	    // Honeycomb Size2 stays 0, so Size1 always wins.
	    int size = Size2>Size1?Size2:Size1;
	    Log.d("Lorenzo","size=" + Integer.toString(size));
        // Scales to a square with filtering on, so a non-square source is stretched rather than
        // cropped.
        iconBitmap = Bitmap.createScaledBitmap(iconBitmap, size,size, true);
        img = (ImageView) findViewById(R.id.imgView);
        img.setImageBitmap(iconBitmap);
	
	    
	  } 
	  
	  public void onLoadComplete() {
	      	
	  }
	 
	  public void showToast(String message)
		{
		   LayoutInflater inflater = getLayoutInflater();
		   View layout = inflater.inflate(R.layout.toast_message,(ViewGroup)findViewById(R.id.toastmessagetext));
		   TextView text = (TextView)layout.findViewById(R.id.toastmessagetext);
		   text.setText(message);
		  
		   Toast toast = new Toast(getApplicationContext());
		   toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		   toast.setDuration(Toast.LENGTH_LONG);
		   toast.setDuration(30);
		   toast.setView(layout);
				
		   // This toast, made with makeText and then given the inflated custom layout, is the one
		   // that is actually shown and re-shown below.
		   final Toast tag = Toast.makeText(getBaseContext(), message ,Toast.LENGTH_SHORT);
		   tag.setView(layout);
		   
		   tag.show();
		   // keeps re-showing the toast so it stays visible for about four seconds
		   new CountDownTimer(4000, 1000)
		    {
		        public void onTick(long millisUntilFinished) {tag.show();}
		        public void onFinish() {tag.show();}

		    }.start();
		   
		}
	  
	  public void goSelectImage(View view)
	  {
		  Intent intent = new Intent();
          intent.setType("image/*");
          intent.setAction(Intent.ACTION_GET_CONTENT);
          // Request code 1 must match the check in onActivityResult, which ignores any other code.
          startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
	  }
	  
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
	       
	        // A cancelled pick leaves the current icon and gotIcon unchanged.
	        if (resultCode == RESULT_OK) {
	            if (requestCode == 1) {
	                Uri selectedImageUri = data.getData();
	                // The picked image is decoded by the ImageView itself and then read back as a
	                // BitmapDrawable, so it can be resized with the same sizing rule as onCreate.
	                img.setImageURI(selectedImageUri);
	                
	                iconBitmap = ((BitmapDrawable)img.getDrawable()).getBitmap();
	        
	        	    int Size1 = (int) (getResources().getDimension(android.R.dimen.app_icon_size));
	        	    Log.d("Lorenzo","Size1:" + Integer.toString(Size1));
	        	    Log.d("Lorenzo","SDK int:" + Build.VERSION.SDK_INT);
	        	    int Size2 = 0;
	        	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
	                 Size2 = launcherLargeIconSize();
	        	    Log.d("Lorenzo","Size2:" + Integer.toString(Size2));
	        	    int size = Size2>Size1?Size2:Size1;
	        	    Log.d("Lorenzo","size=" + Integer.toString(size));
	                iconBitmap = Bitmap.createScaledBitmap(iconBitmap, size,size, true);
	                img = (ImageView) findViewById(R.id.imgView);
	                img.setImageBitmap(iconBitmap);
	                // Marks the picked icon so goCreateShortcut embeds this bitmap instead of the
	                // resource.
	                gotIcon = 1;
	                
	            }

	        }
	    }


		  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
		  private int launcherLargeIconSize() {
		          // Called only behind an SDK_INT check, because getLauncherLargeIconSize exists
		          // only from Honeycomb on.
		          ActivityManager activityManager = (ActivityManager)getSystemService(Activity.ACTIVITY_SERVICE);
		          return activityManager.getLauncherLargeIconSize();
		  }

	  public void goCreateShortcut(View view)
	  {
	
		// The shortcut launches AppMenu with ACTION_MAIN when tapped on the home screen.
		Intent shortcutIntent = new Intent(getApplicationContext(),AppMenu.class);
		shortcutIntent.setAction(Intent.ACTION_MAIN);
		
		Intent addIntent = new Intent();
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,shortcutIntent);
		
		EditText etshortcuttitle = (EditText) findViewById(R.id.etshortcuttitle);
		String labelshortcut = etshortcuttitle.getText().toString();
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,labelshortcut);
		
		Log.d("Lorenzo"," provo ad importare l'icona ");
		// With a picked icon, the preview bitmap (already scaled) is scaled again to the same size
		// and sent as pixels; otherwise only a resource reference is sent, and the launcher loads
		// it from this package.
		if(gotIcon ==1)
		{
			 Log.d("Lorenzo","uso l'icona selezionata");
			 iconBitmap = ((BitmapDrawable)img.getDrawable()).getBitmap();
		     int Size1 = (int) (getResources().getDimension(android.R.dimen.app_icon_size));	
		     int Size2 = 0;
		     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		         Size2 = launcherLargeIconSize();	
		     int size = Size2>Size1?Size2:Size1;	
		     Log.d("Lorenzo","size=" + Integer.toString(size));
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createScaledBitmap(iconBitmap, size,size, true));
		}
		else
		{
			 addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,Intent.ShortcutIconResource.fromContext(getApplicationContext(),R.drawable.appself));
		}
		
		
		
		// An empty label shows a toast and keeps the activity open without broadcasting; the label
		// is not trimmed, so a label of only spaces passes.
		if(labelshortcut.equals(""))
		{
			String messtext = getResources().getString(R.string.shortcutmissinglabel);
			showToast(messtext);
		}
		else
		{
			// The false duplicate extra asks the launcher not to add a second shortcut with the
			// same name.
			addIntent.putExtra("duplicate", false);	
			addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			getApplicationContext().sendBroadcast(addIntent);
			finish();
		}
	
	  }
	  
	  
		 
		public static boolean SdIsPresent() {

			// Returns true only for the fully mounted state, so read-only or absent media give
			// false.
			return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

		} 

	 /**
	  * Holds a name, data and path triple ordered by name, ignoring case; compareTo throws
	  * IllegalArgumentException when this name is null.
	  */
	 final class Option implements Comparable<Option>
		    {
		        private String name;
		        private String data;
		        private String path;

		        public Option(String n, String d, String p)
		        {
		            name = n;
		            data = d;
		            path = p;
		        }

		        public String getName()
		        {
		            return name;
		        }

		        public String getData()
		        {
		            return data;
		        }

		        public String getPath()
		        {
		            return path;
		        }

		        @Override
		        public int compareTo(Option o) {
		            if(this.name != null)
		                return this.name.toLowerCase().compareTo(o.getName().toLowerCase());
		            else
		                throw new IllegalArgumentException();
		        }
		    }
	 
	  
	  
}
