/*
 * Lets the user edit one link or sublink. onCreate reads the link and sublink numbers from the
 * shared AppVariables application object, loads the matching row through DB_Appself into the
 * fields, then fills a title box, a type spinner and a spinner of installed non-system apps. The
 * type field decides which inputs PopulateValueLink and SetVisibleSublinks show, and the spinner
 * listeners rewrite the fields before refreshing those views. browseSet opens AppBrowseSet and
 * onActivityResult copies the text it returns into the value box; saveChanges writes the edited
 * fields back to the database and closes the screen.
 */
package it.zaldalio.appself;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import it.zaldalio.appself.db.DB_Appself;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppSettingSublink extends Activity {
	
	public final static String EXTRA_NAME = "it.example.AppSelf.NAME";
	/**
	 * Link and sublink numbers are copied from AppVariables in onCreate. A sublink number of 0
	 * marks the top-level link, which changes the heading and leaves the value label untouched.
	 */
	int linknb = 1;
	int sublinknb = 0;
	/**
	 * Type code of the link, loaded by DB_getsublink and rewritten by the type spinner. Codes 2,
	 * 3, 4, 5 and 7 map to spinner positions 0 to 4. Codes 1 and 6 are handled by the display
	 * methods but cannot be picked from the spinner.
	 */
	int link_type = 2;
	/**
	 * These values stay in place when no database row matches the sublink.
	 */
	String link_title = "link title";
	String link_value = "http://";
	String info_desc = "";
	/**
	 * Spinner index of the installed app whose package equals link_value, or -1 when none matches.
	 * The app spinner listener also uses it as an arming flag.
	 */
	int autoselectapp = -1;
    
    
    public final static int ACTIVITYBROWSE_REQUEST = 100;
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Only results from the browse screen started by browseSet are handled. The text returned
    	// under "string_key" replaces the value box, but nothing is stored until saveChanges runs.
    	if (requestCode == ACTIVITYBROWSE_REQUEST) {
    		if (resultCode == Activity.RESULT_OK) {
    			if (data != null) {
    				Bundle extras = data.getExtras();
    				String goturl = extras.getString("string_key");
    				
    				EditText etlink = (EditText)findViewById(R.id.etlinkvalue);
    			    etlink.setText(goturl);
    				
    			}
    		}
    	}
    }
    
    @Override
    public void onStart() {
      super.onStart();
      // Analytics tracking pairs activityStart here with activityStop in onStop.
      EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
      super.onStop();
      EasyTracker.getInstance(this).activityStop(this);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //Obtain link number
        AppVariables application = (AppVariables)getApplication();
        linknb = application.getLinkNumber();
        Log.d("Marco","write on global var L= " + Integer.toString(linknb));
        
        //Obtain Sublink number
        sublinknb = application.getSubLinkNumber();
        Log.d("Marco","write on global var SL= " + Integer.toString(sublinknb));
        
        //Get Row info
        DB_getsublink(linknb, sublinknb);
        
        setContentView(R.layout.frm_settings_link);
        
        //Set Link title
        TextView titlelink = (TextView) findViewById(R.id.labellinknb);
        // Sublink 0 is the main link, so the heading shows only the link number, e.g. "Link 3".
        // Otherwise it shows both numbers, e.g. "Link 3 - 2".
        if (sublinknb == 0) {
        	titlelink.setText("Link "+Integer.toString(linknb) + "\n ");	
        } else {
        	titlelink.setText("Link "+Integer.toString(linknb) + " - " + Integer.toString(sublinknb) + "\n ");
        }
        
        
        
        //Set Link name
        EditText linkname = (EditText) findViewById(R.id.etlinktitle);
        linkname.setText(link_title);
        
        //Set Links Type
        ArrayList<String> descs = new ArrayList<String>();
        descs.add(getResources().getString(R.string.linktype2));
        descs.add(getResources().getString(R.string.linktype3));
        descs.add(getResources().getString(R.string.linktype4));
        descs.add(getResources().getString(R.string.linktype5));
        descs.add(getResources().getString(R.string.linktype7));
 
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,descs);
 
        
        //Give the spinner the data source
        Spinner spinLinkType = (Spinner) findViewById(R.id.linktypespin);
        
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // Honeycomb and later get a selectable list row for the drop-down; older platforms get the
        // classic spinner drop-down row.
        if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB){
            adapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        } else {
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }
        
        
        spinLinkType.setAdapter(adapter);
        
        // Type 7 sits at position 4 because type 6 is left out of the list. For example, type 5
        // gives 5-2=3 and type 7 gives 7-3=4.
        if (link_type == 7) {
        	spinLinkType.setSelection(link_type-3);	
        } else {
        	spinLinkType.setSelection(link_type-2);
        }
        
 
        spinLinkType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        	// Reverse of the mapping above: position 4 gives 7 and the others add 2, so position 1
        	// gives type 3. The label and the visible inputs are then rebuilt for the new type.
        	if (position==4) {
        		link_type = position+3;
        	} else {
        		link_type = position+2;
        	}
        	PopulateTitleLink();
        	PopulateValueLink();
        }
 
        @Override
        public void onNothingSelected(AdapterView<?> parentView) {
        }
 
        });
 
        
       
        //Get Installed Apps and Put them into spinner
        List<PackageInfo> packs = getPackageManager().getInstalledPackages(0);
        
        // Pairs the visible app label with its package name, so sorting by label keeps each
        // package next to its name.
        final class AppInfo {
        	  private String appname = "";
        	  private String apppackage = "";

        }  

        List<AppInfo>apps = new ArrayList<AppInfo>();
        
        for(int i=0;i<packs.size();i++) {
            PackageInfo p = packs.get(i);
            // Packages with the system flag set are left out, so the spinner lists only
            // user-installed apps.
            if ((packs.get(i).applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 1) {
            	AppInfo currApp = new AppInfo();
            	currApp.appname = p.applicationInfo.loadLabel(getPackageManager()).toString();
            	currApp.apppackage = p.packageName;
           	    apps.add(currApp);
            }
        }
        
        final class CustomComparator implements Comparator<AppInfo>  
        {  
            @Override  
            public int compare(AppInfo o1, AppInfo o2)  
            {  
                return o1.appname.compareTo(o2.appname);  
            }  
        }  
      
      // Sorting must happen before any index is taken, since autoselectapp and the spinner
      // positions both refer to this sorted order.
      Collections.sort(apps, new CustomComparator());  
      
      ArrayList<String> descsApps = new ArrayList<String>();
      for (int i = 0; i < apps.size(); i++) {
    	  descsApps.add(apps.get(i).appname);
    	  
    	  
    	  // When the stored value equals a package name, its sorted index is remembered so the
    	  // spinner can start on that app. If several entries match, the last one wins.
    	  if (link_value.equals(apps.get(i).apppackage)) {
    		  autoselectapp = i;
    	  }
      }
      
      
      ArrayAdapter<String> adapterApps = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,descsApps);
      final Spinner appspin = (Spinner) findViewById(R.id.appspin);
      
      
      if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB){
    	  adapterApps.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
      } else {
    	  adapterApps.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      }
      
      appspin.setAdapter(adapterApps);

      appspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
    	  @Override
    	  public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
    		  
    		 
    		  Log.d("Marco","check "+Integer.toString(autoselectapp));
    		  
    		  // While autoselectapp is still -1 (no stored package matched), the spinner's initial
    		  // selection event is ignored, so its first item does not overwrite link_value.
    		  // Setting the flag to 0 afterwards makes every later pick copy the chosen package
    		  // into link_value and the value box.
    		  if (autoselectapp != -1) {
    			  link_value = apps.get(position).apppackage;
        		  Log.d("Marco","populating spinner and setting value="+link_value);
        		  PopulateValueLink();
    		  }
    		  
    		  autoselectapp = 0;
    	  }
	 
    	  @Override
    	  public void onNothingSelected(AdapterView<?> parentView) {
    	  }
    	  
	      });
	       
      // Selecting the matched app makes it the one shown at start; its callback then writes the
      // same package back into link_value.
      if (autoselectapp != -1) {
    	  appspin.setSelection(autoselectapp);
      }
       
      // Final refresh once both spinners are set up, so the labels, value box and sublink buttons
      // reflect the loaded type.
      PopulateTitleLink();
      PopulateValueLink();
      SetVisibleSublinks();
      
    }
    
    public void onLoadComplete() {
    }

    
    /**
     * Sets the label above the value box for the current type, but only for sublinks. For sublink
     * 0, and for any type outside 1 to 7, the label keeps its existing text.
     */
    public void PopulateTitleLink(){
        TextView titlelinkvalue = (TextView) findViewById(R.id.labellinkvalue);
        if (sublinknb != 0) {
        	if (link_type == 1) {
        		titlelinkvalue.setText(getResources().getString(R.string.texttodisplay));
        	} else if ((link_type == 2) | (link_type == 3)) {
        		titlelinkvalue.setText(getResources().getString(R.string.linkurl));
        	} else if (link_type == 4) {
        		titlelinkvalue.setText(getResources().getString(R.string.fblinkurl));
        	} else if (link_type == 5) {
        		titlelinkvalue.setText(getResources().getString(R.string.apppkgid));
        	} else if (link_type == 6) {
        		titlelinkvalue.setText(getResources().getString(R.string.numberlinks));
        	} else if (link_type == 7) {
        		titlelinkvalue.setText(getResources().getString(R.string.mailaddress));
        	}
        }
    }
    
    /**
     * Puts info_desc into the value box for type 1 and link_value for every other type. It then
     * shows only the inputs that type uses: the browse button for URL types 2 and 3, the five
     * Facebook example lines for type 4, the app spinner for type 5, and the sublink-count spinner
     * without the value box for type 6. Any other type, such as 1 or 7, gets only the value box.
     */
    public void PopulateValueLink(){
        
        EditText etlinkvalue = (EditText) findViewById(R.id.etlinkvalue);
        if (link_type == 1) {
        	etlinkvalue.setText(info_desc);
        } else {
        	etlinkvalue.setText(link_value);
        }
        
        TextView titlelinkvalue = (TextView) findViewById(R.id.labellinkvalue);
        
        Button btnBrowseSet = (Button) findViewById(R.id.btnGoBrowseSet);
        
        TextView labelsublinknb = (TextView) findViewById(R.id.labelsublinknb);
        Spinner sublinknbspin = (Spinner) findViewById(R.id.sublinknbspin);
        
        TextView labelapps = (TextView) findViewById(R.id.labelapps);
        Spinner appspin = (Spinner) findViewById(R.id.appspin);
        
        TextView fbex1 = (TextView) findViewById(R.id.fbex1);
        TextView fbex2 = (TextView) findViewById(R.id.fbex2);
        TextView fbex3 = (TextView) findViewById(R.id.fbex3);
        TextView fbex4 = (TextView) findViewById(R.id.fbex4);
        TextView fbex5 = (TextView) findViewById(R.id.fbex5);
        
        //If the link is an URI
        if ((link_type == 2) | (link_type == 3)) {
        	titlelinkvalue.setVisibility(View.VISIBLE);
        	etlinkvalue.setVisibility(View.VISIBLE);
        	btnBrowseSet.setVisibility(View.VISIBLE);
        	fbex1.setVisibility(View.GONE);
        	fbex2.setVisibility(View.GONE);
        	fbex3.setVisibility(View.GONE);
        	fbex4.setVisibility(View.GONE);
        	fbex5.setVisibility(View.GONE);
        	labelapps.setVisibility(View.GONE);
        	appspin.setVisibility(View.GONE);
        	labelsublinknb.setVisibility(View.GONE);
           	sublinknbspin.setVisibility(View.GONE);
        
        //If the link is to Facebook
        } else if (link_type == 4) {
        	titlelinkvalue.setVisibility(View.VISIBLE);
        	etlinkvalue.setVisibility(View.VISIBLE);
        	btnBrowseSet.setVisibility(View.GONE);
        	fbex1.setVisibility(View.VISIBLE);
        	fbex2.setVisibility(View.VISIBLE);
        	fbex3.setVisibility(View.VISIBLE);
        	fbex4.setVisibility(View.VISIBLE);
        	fbex5.setVisibility(View.VISIBLE);
        	labelapps.setVisibility(View.GONE);
        	appspin.setVisibility(View.GONE);
        	labelsublinknb.setVisibility(View.GONE);
           	sublinknbspin.setVisibility(View.GONE);
        
        //If the link is to an app
        } else if (link_type == 5) {
        	titlelinkvalue.setVisibility(View.VISIBLE);
        	etlinkvalue.setVisibility(View.VISIBLE);
        	btnBrowseSet.setVisibility(View.GONE);
        	fbex1.setVisibility(View.GONE);
        	fbex2.setVisibility(View.GONE);
        	fbex3.setVisibility(View.GONE);
        	fbex4.setVisibility(View.GONE);
        	fbex5.setVisibility(View.GONE);
        	labelapps.setVisibility(View.VISIBLE);
        	appspin.setVisibility(View.VISIBLE);
        	labelsublinknb.setVisibility(View.GONE);
        	sublinknbspin.setVisibility(View.GONE);
        	
        //If the link is a Group of links
        } else if (link_type == 6) {
        	titlelinkvalue.setVisibility(View.GONE);
        	etlinkvalue.setVisibility(View.GONE);
        	btnBrowseSet.setVisibility(View.GONE);
        	fbex1.setVisibility(View.GONE);
        	fbex2.setVisibility(View.GONE);
        	fbex3.setVisibility(View.GONE);
        	fbex4.setVisibility(View.GONE);
        	fbex5.setVisibility(View.GONE);
        	labelapps.setVisibility(View.GONE);
        	appspin.setVisibility(View.GONE);
        	labelsublinknb.setVisibility(View.VISIBLE);
        	sublinknbspin.setVisibility(View.VISIBLE);
        //Plain Text or Email link
        } else {
        	titlelinkvalue.setVisibility(View.VISIBLE);
        	etlinkvalue.setVisibility(View.VISIBLE);
        	btnBrowseSet.setVisibility(View.GONE);
        	fbex1.setVisibility(View.GONE);
        	fbex2.setVisibility(View.GONE);
        	fbex3.setVisibility(View.GONE);
        	fbex4.setVisibility(View.GONE);
        	fbex5.setVisibility(View.GONE);
        	labelapps.setVisibility(View.GONE);
        	appspin.setVisibility(View.GONE);
        	labelsublinknb.setVisibility(View.GONE);
           	sublinknbspin.setVisibility(View.GONE);
           	
        }
    }
    
    /**
     * For type 6, the value holds how many sublink buttons to show, e.g. "3" shows buttons 1 to 3.
     * Any value other than "1" to "4" shows all five, and every other type hides them all.
     */
    public void SetVisibleSublinks() {
    	Button btnGoSubLink1 = (Button) findViewById(R.id.btnGoSubLink1);
    	Button btnGoSubLink2 = (Button) findViewById(R.id.btnGoSubLink2);
    	Button btnGoSubLink3 = (Button) findViewById(R.id.btnGoSubLink3);
    	Button btnGoSubLink4 = (Button) findViewById(R.id.btnGoSubLink4);
    	Button btnGoSubLink5 = (Button) findViewById(R.id.btnGoSubLink5);
    	if (link_type == 6) {
    		btnGoSubLink1.setVisibility(View.VISIBLE);
    		if (link_value.equals("1")) {
    			btnGoSubLink2.setVisibility(View.GONE);
    			btnGoSubLink3.setVisibility(View.GONE);
    			btnGoSubLink4.setVisibility(View.GONE);
    			btnGoSubLink5.setVisibility(View.GONE);
    		} else if (link_value.equals("2")) {
    			btnGoSubLink2.setVisibility(View.VISIBLE);
    			btnGoSubLink3.setVisibility(View.GONE);
    			btnGoSubLink4.setVisibility(View.GONE);
    			btnGoSubLink5.setVisibility(View.GONE);
    		} else if (link_value.equals("3")) {
    			btnGoSubLink2.setVisibility(View.VISIBLE);
    			btnGoSubLink3.setVisibility(View.VISIBLE);
    			btnGoSubLink4.setVisibility(View.GONE);
    			btnGoSubLink5.setVisibility(View.GONE);
    		} else if (link_value.equals("4")) {
    			btnGoSubLink2.setVisibility(View.VISIBLE);
    			btnGoSubLink3.setVisibility(View.VISIBLE);
    			btnGoSubLink4.setVisibility(View.VISIBLE);
    			btnGoSubLink5.setVisibility(View.GONE);
    		} else {
    			btnGoSubLink2.setVisibility(View.VISIBLE);
    			btnGoSubLink3.setVisibility(View.VISIBLE);
    			btnGoSubLink4.setVisibility(View.VISIBLE);
    			btnGoSubLink5.setVisibility(View.VISIBLE);
    		}
    	} else {
    		btnGoSubLink1.setVisibility(View.GONE);
			btnGoSubLink2.setVisibility(View.GONE);
			btnGoSubLink3.setVisibility(View.GONE);
			btnGoSubLink4.setVisibility(View.GONE);
			btnGoSubLink5.setVisibility(View.GONE);
    		
    	}
    	
    }
    
  //Get settings from DB
    private void DB_getsublink(int plinknb, int psublinknb){
    	 //Open the database as DB_Appself Object
        DB_Appself DatabaseLinks = new DB_Appself(this);
      
        //Get a cursor with the sublinks of the link
        Cursor cursor = DatabaseLinks.getsubLinks(plinknb);
        
        //Put the data of the matching sublink in the fields
        try {
          // Columns are read by position: 2 holds the sublink number, 3 the title, 4 the type and
          // 5 the value. Every row is scanned, and a later matching row overwrites an earlier one;
          // when none matches, the field defaults stay.
          while (cursor.moveToNext()) {
            
        	if (cursor.getInt(2) == psublinknb) {
        		link_title = cursor.getString(3);
            	link_type = cursor.getInt(4);
            	link_value = cursor.getString(5);
        	}

          }
        }
        finally {
          // Closing in finally releases the cursor even if reading a column throws.
          cursor.close();
        }
        
        if ("".equals(link_value)) {
        	if ((link_type == 2) | (link_type == 3)) {
        		link_value = "http://";
        	} else if (link_type == 4) {
        		link_value = "fb://";
        	}
        }
        
        //close db link
        DatabaseLinks.close();
        
    };
    
    
    /**
     * Opens the browse screen with the request code that onActivityResult checks.
     */
    public void browseSet(View view) {
    	Intent intent = new Intent(this, AppBrowseSet.class);
    	startActivityForResult(intent,ACTIVITYBROWSE_REQUEST);
    }
    
    /**
     * Title and value are read from the views rather than the fields, so text typed after the last
     * refresh is kept. The type comes from the field set by the type spinner.
     */
    public void saveChanges(View view) {
    	
    	//Open the database as DB_Appself Object
        DB_Appself DatabaseLinks = new DB_Appself(this);
        SQLiteDatabase db = DatabaseLinks.getWritableDatabase();
        
    	EditText linkname = (EditText) findViewById(R.id.etlinktitle);
    	link_title = linkname.getText().toString();
    	
    	EditText etlink = (EditText)findViewById(R.id.etlinkvalue);
	    link_value = etlink.getText().toString();

	    if ((link_type == 2) | (link_type == 3)) {
	    	
	    	//Check if the URL starts with "www", if yes insert http://
	    	if (link_value.length()>3) {
	    		Log.d("Marco","link start with = "+link_value.substring(0,3));
        		if (link_value.substring(0,3).equalsIgnoreCase("www")) {
        			link_value = "http://"+link_value;
        		}
        	}
	    	
	    	DatabaseLinks.updateLinks(db, linknb, sublinknb, link_title, link_type, link_value);
	    } else if (link_type == 4) {
	    	DatabaseLinks.updateLinks(db, linknb, sublinknb, link_title, link_type, link_value);
	    } else if (link_type == 5) {
	    	DatabaseLinks.updateLinks(db, linknb, sublinknb, link_title, link_type, link_value);
	    } else if (link_type == 7) {
	    	DatabaseLinks.updateLinks(db, linknb, sublinknb, link_title, link_type, link_value);
	    }  
	    // Only types 2, 3, 4, 5 and 7 are written; type 6 and any other type reach this point with
	    // no update. The screen closes in every case.
	    DatabaseLinks.close();
    	
    	finish();
    }
    
    
    
}
