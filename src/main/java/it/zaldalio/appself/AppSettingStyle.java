/*
 * Shows and edits eight style settings kept in the app database: a button color, five frame
 * colors, a background theme and a button text color. DB_getstyles copies them into the sty_
 * fields before the layout is built. onCreate binds each field to a spinner preselected from it,
 * and each spinner listener rewrites its field and previews the choice on a label or on the
 * background. saveChanges writes all eight fields back under style numbers 1 to 8 and closes the
 * activity, so leaving any other way discards the edits. Color and background values are stored
 * 1-based while spinner positions are 0-based, but the text color is stored as the raw position.
 */
package it.zaldalio.appself;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import it.zaldalio.appself.db.DB_Appself;

import java.util.ArrayList;

public class AppSettingStyle extends Activity
{
	public static final int ACTIVITYBROWSE_REQUEST =100;
	public static final String EXTRA_NAME ="it.lorenzo.AppSelf.NAME";
	
	/**
	 * The sty_ fields mirror the stored style values; a style with no database row keeps the int
	 * default of 0.
	 */
	int sty_fr1;
	int sty_fr2;
	int sty_fr3;
	int sty_fr4;
	int sty_fr5;
	int sty_btn;
	int sty_btc;
	int sty_bkg;
	 
	 
	@Override
	public void onStart()
	{		
		super.onStart();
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
    
    
    // Must run before the setSelection calls below, which read the sty_ fields to preselect each
    // spinner.
    DB_getstyles();
    setContentView(R.layout.frm_settings_styles);
    AppVariables application = (AppVariables) getApplication();
	float Sratio = application.getScreenRatio();
    
    
    Button btnSetChangeUp = (Button) findViewById(R.id.btnSaveChangesUp);
    // A screen ratio below 1.55 shows the extra save button at the top; for example, 1.5 shows it
    // and 1.78 hides it.
    if(Sratio < 1.55f)
   	btnSetChangeUp.setVisibility(View.VISIBLE);
   else
   	btnSetChangeUp.setVisibility(View.GONE);
    
    final TextView tv_btncolor = (TextView) findViewById(R.id.labelbtncolor);
    // The list order fixes the stored color codes: position 0 is stored as 1, position 5 as 6, and
    // the same order applies to every color spinner.
    ArrayList<String> descs = new ArrayList<String>();
    descs.add(getResources().getString(R.string.colorDG));
    descs.add(getResources().getString(R.string.colorLG));
    descs.add(getResources().getString(R.string.colorR));
    descs.add(getResources().getString(R.string.colorB));
    descs.add(getResources().getString(R.string.colorY));
    descs.add(getResources().getString(R.string.colorP));

    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, descs);
    Spinner spinbtncolor = (Spinner) findViewById(R.id.btncolorspin);
    int currentapiVersion = Build.VERSION.SDK_INT;
    // From Honeycomb on, the drop-down rows use the selectable list item layout; older versions
    // use the classic spinner drop-down layout.
    if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB){ 
    	adapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
    } else{
    	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
    
    spinbtncolor.setAdapter(adapter);
    // Converts the stored 1-based code to a position; for example, a stored 3 selects position 2.
    spinbtncolor.setSelection(sty_btn-1);
    spinbtncolor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
    {
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) 
        {  
            // Spinners also report their initial selection to this listener, so the label is
            // tinted as soon as the screen appears, not only after a change.
            sty_btn = position +1;
            
            // These six ARGB values follow the order of the six color entries, and the same table
            // is repeated in each frame listener, so a change to the list must be made in all six
            // places.
            if(sty_btn ==1)
	        	tv_btncolor.setTextColor(0xff185100);
        	else if (sty_btn ==2)
        		tv_btncolor.setTextColor(0xff9dff84);
        	else if (sty_btn ==3)
        		tv_btncolor.setTextColor(0xfff95b5b);
        	else if (sty_btn ==4)
        		tv_btncolor.setTextColor(0xff6b87f9);
        	else if (sty_btn ==5)
        		tv_btncolor.setTextColor(0xfffeef46);
        	else if (sty_btn ==6)
        		tv_btncolor.setTextColor(0xff631c84);
        }
        public void onNothingSelected(AdapterView<?> parentView) { }
    });
    
    
    // Five background themes, where positions 0 to 4 map to stored values 1 to 5.
    ArrayList<String> descs3 = new ArrayList<String>();
    descs3.add(getResources().getString(R.string.bkgtheme) + " 1");
    descs3.add(getResources().getString(R.string.bkgtheme) + " 2");
    descs3.add(getResources().getString(R.string.bkgtheme) + " 3");
    descs3.add(getResources().getString(R.string.bkgtheme) + " 4");
    descs3.add(getResources().getString(R.string.bkgtheme) + " 5");

    ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, descs3);
    Spinner spinbackground = (Spinner) findViewById(R.id.backgroundspin);
    if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB){ 
    	adapter3.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
    } else{
    	adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
    
    spinbackground.setAdapter(adapter3);
    spinbackground.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
    {
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) 
        {  
            sty_bkg = position +1;
            // Looks up the container whose background is replaced and previewed on each selection.
            View backgroundimage = findViewById(R.id.backgroundstyles);
	        if(sty_bkg ==1)
	        	backgroundimage.setBackgroundResource(R.drawable.background_1);
        	if(sty_bkg ==2)
        		backgroundimage.setBackgroundResource(R.drawable.background_2);
        	if(sty_bkg ==3)
        		backgroundimage.setBackgroundResource(R.drawable.background_3);
        	if(sty_bkg ==4)
        		backgroundimage.setBackgroundResource(R.drawable.background_4);
        	if(sty_bkg ==5)
        		backgroundimage.setBackgroundResource(R.drawable.background_5);
            // Alpha 45 out of 255 keeps the background faint behind the controls.
            backgroundimage.getBackground().setAlpha(45);

        }
        public void onNothingSelected(AdapterView<?> parentView) { }
    });
    // Preselects the stored theme after the listener is attached, using the same 1-based to
    // 0-based shift.
    spinbackground.setSelection(sty_bkg-1);
    
    final TextView tv_btntextcolor = (TextView) findViewById(R.id.labelbtntextcolor);
    ArrayList<String> descs2 = new ArrayList<String>();
    descs2.add(getResources().getString(R.string.colorBlack));
    descs2.add(getResources().getString(R.string.colorWhite));

    ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, descs2);
    Spinner spinbtntextcolor = (Spinner) findViewById(R.id.btntextcolorspin);
    if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB){ 
    	adapter2.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
    } else{
    	adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
    
    spinbtntextcolor.setAdapter(adapter2);
    // The text color code is used directly as the position, with no shift: 0 maps to Color.BLACK
    // and 1 to Color.WHITE in the listener.
    spinbtntextcolor.setSelection(sty_btc);
    spinbtntextcolor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
    {
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) 
        {  
            sty_btc = position;
            
            if(sty_btc ==0)
            	tv_btntextcolor.setTextColor(Color.BLACK);
            else if (sty_btc ==1)
            	tv_btntextcolor.setTextColor(Color.WHITE);
        }
        public void onNothingSelected(AdapterView<?> parentView) { }
    });
  
    final TextView tv_fr1color = (TextView) findViewById(R.id.labelfr1color);
    Spinner spinfr1color = (Spinner) findViewById(R.id.fr1colorspin);
    // Shares the button color adapter, so each frame spinner offers the same six entries in the
    // same order, and codes mean the same color everywhere.
    spinfr1color.setAdapter(adapter);
    spinfr1color.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
    {
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) 
        {  
            // Frame codes follow the same rule as the button color: position plus one.
            sty_fr1 = position +1;
            
            if(sty_fr1 ==1)
	        	tv_fr1color.setTextColor(0xff185100);
        	else if (sty_fr1 ==2)
        		tv_fr1color.setTextColor(0xff9dff84);
        	else if (sty_fr1 ==3)
        		tv_fr1color.setTextColor(0xfff95b5b);
        	else if (sty_fr1 ==4)
        		tv_fr1color.setTextColor(0xff6b87f9);
        	else if (sty_fr1 ==5)
        		tv_fr1color.setTextColor(0xfffeef46);
        	else if (sty_fr1 ==6)
        		tv_fr1color.setTextColor(0xff631c84);
       	
        }
        public void onNothingSelected(AdapterView<?> parentView) { }
    });
    // Preselects frame 1 from its stored code after the listener is attached.
    spinfr1color.setSelection(sty_fr1-1);
    
    
    final TextView tv_fr2color = (TextView) findViewById(R.id.labelfr2color);
    Spinner spinfr2color = (Spinner) findViewById(R.id.fr2colorspin);
    spinfr2color.setAdapter(adapter);
    // Same pattern as frame 1, writing sty_fr2 and tinting its own label.
    spinfr2color.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
    {
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) 
        {  
              sty_fr2 = position +1;
              
              if(sty_fr2 ==1)
  	        	tv_fr2color.setTextColor(0xff185100);
          	else if (sty_fr2 ==2)
          		tv_fr2color.setTextColor(0xff9dff84);
          	else if (sty_fr2 ==3)
          		tv_fr2color.setTextColor(0xfff95b5b);
          	else if (sty_fr2 ==4)
          		tv_fr2color.setTextColor(0xff6b87f9);
          	else if (sty_fr2 ==5)
          		tv_fr2color.setTextColor(0xfffeef46);
          	else if (sty_fr2 ==6)
          		tv_fr2color.setTextColor(0xff631c84);
        } 
        public void onNothingSelected(AdapterView<?> parentView) { }
    });
    spinfr2color.setSelection(sty_fr2-1);
    
    final TextView tv_fr3color = (TextView) findViewById(R.id.labelfr3color);
    Spinner spinfr3color = (Spinner) findViewById(R.id.fr3colorspin);
    spinfr3color.setAdapter(adapter);
    // Same pattern, writing sty_fr3.
    spinfr3color.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
    {
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) 
        {  
                sty_fr3 = position +1;
              
               
                if(sty_fr3 ==1)
    	        	tv_fr3color.setTextColor(0xff185100);
            	else if (sty_fr3 ==2)
            		tv_fr3color.setTextColor(0xff9dff84);
            	else if (sty_fr3 ==3)
            		tv_fr3color.setTextColor(0xfff95b5b);
            	else if (sty_fr3 ==4)
            		tv_fr3color.setTextColor(0xff6b87f9);
            	else if (sty_fr3 ==5)
            		tv_fr3color.setTextColor(0xfffeef46);
            	else if (sty_fr3 ==6)
            		tv_fr3color.setTextColor(0xff631c84);
        }
        public void onNothingSelected(AdapterView<?> parentView) { }
    });
    spinfr3color.setSelection(sty_fr3-1);
    
    final TextView tv_fr4color = (TextView) findViewById(R.id.labelfr4color);
    Spinner spinfr4color = (Spinner) findViewById(R.id.fr4colorspin);
    spinfr4color.setAdapter(adapter);
    // Same pattern, writing sty_fr4.
    spinfr4color.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
    {
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) 
        {  
               sty_fr4 = position +1;
              
               if(sty_fr4 ==1)
	        	tv_fr4color.setTextColor(0xff185100);
        	else if (sty_fr4 ==2)
        		tv_fr4color.setTextColor(0xff9dff84);
        	else if (sty_fr4 ==3)
        		tv_fr4color.setTextColor(0xfff95b5b);
        	else if (sty_fr4 ==4)
        		tv_fr4color.setTextColor(0xff6b87f9);
        	else if (sty_fr4 ==5)
        		tv_fr4color.setTextColor(0xfffeef46);
        	else if (sty_fr4 ==6)
        		tv_fr4color.setTextColor(0xff631c84);
        } 
        public void onNothingSelected(AdapterView<?> parentView) { }
    });
    spinfr4color.setSelection(sty_fr4-1);
    
    final TextView tv_fr5color = (TextView) findViewById(R.id.labelfr5color);
    Spinner spinfr5color = (Spinner) findViewById(R.id.fr5colorspin);
    spinfr5color.setAdapter(adapter);
    // Same pattern, writing sty_fr5, the last frame color.
    spinfr5color.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
    {
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) 
        {  
              sty_fr5 = position +1;
              
              if(sty_fr5 ==1)
	        	tv_fr5color.setTextColor(0xff185100);
        	else if (sty_fr5 ==2)
        		tv_fr5color.setTextColor(0xff9dff84);
        	else if (sty_fr5 ==3)
        		tv_fr5color.setTextColor(0xfff95b5b);
        	else if (sty_fr5 ==4)
        		tv_fr5color.setTextColor(0xff6b87f9);
        	else if (sty_fr5 ==5)
        		tv_fr5color.setTextColor(0xfffeef46);
        	else if (sty_fr5 ==6)
        		tv_fr5color.setTextColor(0xff631c84);
        }
        public void onNothingSelected(AdapterView<?> parentView) { }
    });
    spinfr5color.setSelection(sty_fr5-1);
    

}
	  
	  public void onLoadComplete() {
	      	
	  }
	  
	   private void DB_getstyles()
	   {
		   // Reads every style row, taking the style number from column 1 and the value from
		   // column 3. Numbers outside 1 to 8 are skipped, and a later row with the same number
		   // overwrites an earlier one.
		   DB_Appself DatabaseStyles = new DB_Appself(this);
		   Cursor cstyles = DatabaseStyles.getStyles();
		   try 
		   { 
			   while(cstyles.moveToNext()) 
			   {
				  	int stylenb = cstyles.getInt(1);
	     			if(stylenb==1)
	     				sty_btn = cstyles.getInt(3);
	     			else if(stylenb==2)
	     				sty_fr1 = cstyles.getInt(3);
	     			else if(stylenb==3)
	     				sty_fr2 = cstyles.getInt(3);
	     			else if(stylenb==4)
	     				sty_fr3 = cstyles.getInt(3);
	     			else if(stylenb==5)
	     				sty_fr4 = cstyles.getInt(3);	
	     			else if(stylenb==6)
	     				sty_fr5 = cstyles.getInt(3);
	     			else if(stylenb==7)
	     				sty_bkg = cstyles.getInt(3);	    
	     			else if(stylenb==8)
	     				sty_btc = cstyles.getInt(3);
			   }
		   } 	     
		   finally
		   { 
	    	// The cursor is closed in finally, so it is released even if reading a row throws.
	    	cstyles.close(); 
		   } 
		   DatabaseStyles.close();
	   }
	   
	   public void saveChanges(View view)
	   {
	      // The style numbers written here must match the numbers DB_getstyles reads: 1 button, 2
	      // to 6 frames 1 to 5, 7 background, and 8 button text color.
	      DB_Appself DatabaseStyles = new DB_Appself(this);
	      SQLiteDatabase db = DatabaseStyles.getWritableDatabase();
	      DatabaseStyles.setStyle(db ,1, "Button Color", sty_btn);
	      DatabaseStyles.setStyle(db ,2, "Frame 1 Color", sty_fr1);
	      DatabaseStyles.setStyle(db ,3, "Frame 2 Color", sty_fr2);
	      DatabaseStyles.setStyle(db ,4, "Frame 3 Color", sty_fr3);
	      DatabaseStyles.setStyle(db ,5, "Frame 4 Color", sty_fr4);
	      DatabaseStyles.setStyle(db ,6, "Frame 5 Color", sty_fr5);
	      DatabaseStyles.setStyle(db ,7, "Background", sty_bkg);
	      DatabaseStyles.setStyle(db ,8, "Button Text Color", sty_btc);
  		  DatabaseStyles.close();
	      // Closes this screen only after all eight values have been written and the helper has
	      // been closed.
	      finish();
	   }
	   
	
}
