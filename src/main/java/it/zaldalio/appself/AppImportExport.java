/*
 * Lets the user pick a .db file on external storage to import, or export the database under a
 * typed name, with a spinner working as a small file browser. onCreate picks the starting folder,
 * scans it into the shared dirs list and builds the spinner. Choosing a folder or ".." changes
 * currentDir, rescans and rebuilds the spinner, while choosing a file only records its name in
 * import_filename. The spinner's first row is a header, so row p maps to dirs entry p-1. Export
 * and import results appear in a toast that is shown repeatedly so it stays on screen longer.
 */
package it.zaldalio.appself;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import it.zaldalio.appself.db.DB_ImportExport;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppImportExport  extends Activity {
	public static final int ACTIVITYBROWSE_REQUEST = 100;
	public static final String EXTRA_NAME = "it.example.AppSelf.NAME";
	/**
	 * Preferred starting folder, an "AppSelf" folder at the root of external storage.
	 */
	protected static final File DB_directory = new File(Environment.getExternalStorageDirectory(),"AppSelf");

	/**
	 * Folder whose contents dirs describes; it stays null when no storage card is found.
	 */
	File currentDir;
	/**
	 * After each scan it holds the spinner entries in order: the optional ".." entry, the sorted
	 * folders, then the sorted .db files.
	 */
	List<Option> dirs = new ArrayList<Option>();
	/**
	 * Scratch list for files, appended to dirs at the end of each scan.
	 */
	List<Option> fils = new ArrayList<Option>();
	/**
	 * Name of the chosen file, empty until one is picked; every rescan resets it.
	 */
	String import_filename ="";
	
	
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
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.frm_import_export);
        initializeCurrentDir();
        populateListFiles();
        populateSpinnerFiles();

	}
	public void onLoadComplete() {}
	
	/**
	 * Starts in the AppSelf folder if it exists, otherwise at the storage root; without a card
	 * currentDir is left unset, which is why populateListFiles also returns early in that case.
	 */
	public void initializeCurrentDir() {
        if (!DB_ImportExport.SdIsPresent()) {
        	Log.d("AppSelfDebug","attenzione! SD non trovata.. ");
        	return;
        }
        else {
	    	currentDir = DB_directory;
	        if (currentDir.exists() == true){
	        	Log.d("AppSelfDebug"," directory Appself esistente. ");
	        }
	        else {
		    	currentDir =  Environment.getExternalStorageDirectory();
	        	Log.d("AppSelfDebug","dir Appself non esiste, mi posiziono sulla SD Card.. ");
	        }
        }
	}
	public void populateListFiles() {
        if (!DB_ImportExport.SdIsPresent()) {
        	Log.d("AppSelfDebug","attenzione! SD non trovata.. ");
        	return;
        }
    	

		File[] dircontent = currentDir.listFiles();
		dirs.clear();
		fils.clear();
		import_filename = "";
		// Any exception during the scan is swallowed, so the lists keep whatever was added before
		// it.
		try
		{
		
			// cicliamo sui file
			for(File ff: dircontent) {
				if(ff.isDirectory())
				{	dirs.add(new Option(ff.getName(),"Folder",ff.getAbsolutePath()	)	);	}
				else {
					// Only names ending in ".db" are listed; all other files are left out.
					if (ff.getName().endsWith(".db")){
						fils.add(new Option(ff.getName(),"File Size: "+ff.length(),ff.getAbsolutePath())	);
					}
				}
			}
		}
		catch(Exception e)
		{ 
			
		}
		//ordino
		Collections.sort(dirs);
		// Both lists sort by name without regard to case, and files go after folders.
		Collections.sort(fils);
		dirs.addAll(fils);

		// Every folder but the root of external storage gets a ".." entry.
		if(!currentDir.equals(Environment.getExternalStorageDirectory()))
			dirs.add(0,new Option("..","Parent Directory",currentDir.getParent()));
			
    }	
	
	/**
	 * Rebuilds the spinner after navigation with the same rows as populateSpinnerFiles but a
	 * header from the selfile resource. It reads the first entry to choose the header, so it
	 * expects dirs to be non-empty. It keeps the listener already attached to the spinner.
	 */
	public void rePopulateSpinnerFiles() {
        String selfile = getResources().getString(R.string.selfile);
        // Spinner Drop down elements
        ArrayList<String> descs = new ArrayList<String>();
        if (dirs.get(0).name == ".."){
        	descs.add(selfile+" {dir:"+currentDir.getName()+"\\}");
        }
        else {
        	descs.add(selfile+" {dir: SD-CARD\\}");
        }
        for (int i=0; i < dirs.size(); i++) {
        	// Folders are shown upper-cased with a trailing backslash, so "backup" becomes
        	// "BACKUP\".
        	if (dirs.get(i).data == "Folder") {
        		descs.add(dirs.get(i).name.toUpperCase()+"\\");
        	}
        	else {
        		descs.add(dirs.get(i).name);
        	}
        }
        
        // Creating adapter for spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, descs);
        // Drop down layout style
        Spinner spinfiles = (Spinner) findViewById(R.id.spinfiles);
        // From Honeycomb on, drop-down rows use the selectable list item layout; older versions
        // use the classic spinner drop-down layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB )
        	adapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        else adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinfiles.setAdapter(adapter);
	}
	
	
	
	
	
	
	
	/**
	 * Builds the spinner for the first time and is the only place the selection listener is
	 * attached; when dirs is empty the header row alone explains that nothing can be chosen.
	 */
	public void populateSpinnerFiles() {
		ArrayList<String> descs = new ArrayList<String>();
        // Spinner Drop down elements
        Log.d("AppSelfDebug","dirs size="+Integer.toString(dirs.size()));
        if (dirs.size() == 0) {
                descs.add("No files to select (or SD Card not found)");
        }
        else {
        	if (dirs.get(0).name == ".."){
        		descs.add("Select a file.. {dir:"+currentDir.getName()+"\\}");
        	}
        	else {
        		descs.add("Select a file..{dir: SD-CARD\\}");
        	}
        }
        for (int i=0; i < dirs.size(); i++) {
        	if (dirs.get(i).data == "Folder") {
        		descs.add(dirs.get(i).name.toUpperCase()+"\\");
        	}
        	else {
        		descs.add(dirs.get(i).name);
        	}
        }
        
        // Creating adapter for spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, descs);
        // Drop down layout style
        Spinner spinfiles = (Spinner) findViewById(R.id.spinfiles);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB )
        	adapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        else adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinfiles.setAdapter(adapter);
        
        spinfiles.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            	// position 0 is the header line, entries start at 1
            	if (position != 0){ 
            		
            		// Going up uses getParentFile; the storage root lists no ".." entry.
            		if (dirs.get(position-1).name.equals("..")){
	            		currentDir = currentDir.getParentFile();
	    				populateListFiles();
	            		rePopulateSpinnerFiles();
	            		
	            	}
	            	else if (dirs.get(position-1).data.equals("Folder")){
	            		// A folder entry's path is already its absolute path, so joining the name
	            		// and taking the parent gives that path back: "/sdcard/AppSelf/old" plus
	            		// "old" gives "/sdcard/AppSelf/old/old", whose parent is
	            		// "/sdcard/AppSelf/old".
	            		currentDir = new File(dirs.get(position-1).path, dirs.get(position-1).name);
	            		currentDir = currentDir.getParentFile();
	    				populateListFiles();
	            		rePopulateSpinnerFiles();

	            	}
	            	else {
	                	// Only the name is stored; import combines it with currentDir, and moving to
	                	// another folder clears it.
	                	import_filename = dirs.get(position-1).name;
	                	
	            	}
            	}
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                }

        });
	}
	
	
	
	
	
	
	
	
	
	/**
	 * Inflates the custom toast layout with the message and shows it as a short toast; the
	 * CountDownTimer shows it again every second for 4000 ms, keeping the message visible longer
	 * than the short duration.
	 */
	public void showToast(String message) {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast_message,
		(ViewGroup) findViewById(R.id.toastmessagetext));
		TextView text = (TextView) layout.findViewById(R.id.toastmessagetext);
		text.setText(message);

		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setDuration(30);
		toast.setView(layout);
		final Toast t = Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT);
		t.setView(layout);
		t.show();

		int toastDurationInMilliSeconds = 4000;
		new CountDownTimer(toastDurationInMilliSeconds, 1000) {
		    public void onTick(long millisUntilFinished) {t.show();}
		    public void onFinish() {t.show();}
		}.start();
	}
	
	
	/**
	 * Exports under the name typed in etexporttitle; on success the "_zzz_" marker in the message
	 * resource is replaced by that name, such as "backup1".
	 */
	public void goExport(View view) {
		EditText etexporttitle = (EditText)findViewById(R.id.etexporttitle);
		String namefile = etexporttitle.getText().toString();
        String messtext = "";
		//qui chiamata esportazione
        if (DB_ImportExport.exportDb(namefile)) {
	        messtext = getResources().getString(R.string.exportmessageok);
	        messtext = messtext.replace("_zzz_", namefile);
        }
        else {
	        messtext = getResources().getString(R.string.exportmessagefailed);
        }
		showToast(messtext);
	}
	/**
	 * With no file chosen only the prompt message appears; otherwise restoreDb gets the current
	 * folder path and the chosen name as separate arguments.
	 */
	public void goImport(View view) {
        String messtext = "";
		if (import_filename == "")
	        messtext = getResources().getString(R.string.importmessageselfile);
		else
			//qui chiamata importazione
	        if (DB_ImportExport.restoreDb(currentDir.getPath(),import_filename)) {
				messtext = getResources().getString(R.string.importmessageok);
		        messtext = messtext.replace("_zzz_", import_filename);

	        }
	        else {
		        messtext = getResources().getString(R.string.importmessagefailed);
	        }
		
		showToast(messtext);
	}
	
	/**
	 * One spinner entry: a name, a kind text ("Folder", "Parent Directory" or a file-size line),
	 * and a path, which is the entry's own absolute path except for "..", where it is the parent
	 * folder. Ordering compares names ignoring case, so "Beta" sorts after "alpha"; a null name
	 * throws IllegalArgumentException.
	 */
	final class Option implements Comparable<Option>{
		private String name;
		private String data;
		private String path;

		public Option(String n,String d,String p)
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

		public int compareTo(Option o) {
		if(this.name != null)
		return this.name.toLowerCase().compareTo(o.getName().toLowerCase()); 
		else 
		throw new IllegalArgumentException();
		}
	}
	
}
