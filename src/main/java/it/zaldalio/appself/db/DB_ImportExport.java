package it.zaldalio.appself.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Copies appself.db between the app data folder and the AppSelf folder on external storage.
 */
public class DB_ImportExport {
	 public static final String TAG = DB_ImportExport.class.getName();

	 	// Mettere qui il nome del pacchetto (serve per recuperare il db dalla cartella dati.. ad altri sviluppatori
	 	public static final String PACKAGE_NAME = "it.zaldalio.appself";
		
		// Table names
		public static final String DATABASE_TABLE1 = "links";
		/**
		 * These names must match Table_Link, Table_Info and Table_Styles TABLE_NAME, or
		 * validazioneDB rejects valid files.
		 */
		public static final String DATABASE_TABLE2 = "info";
		public static final String DATABASE_TABLE3 = "styles";
		
	 
		 // Database name
		 private static final String DATABASE_NAME = "appself.db";


		 /**
		  * Resolved when the class loads, so the external path is fixed for the whole process.
		  */
		 protected static final File DB_directory = new File(Environment.getExternalStorageDirectory(), "AppSelf");
		 protected static final File FILE_import = new File(DB_directory, "AppSelf"+ ".db");
		 
		 /**
		  * The DB_Appself file, where the application context that DB_Appself holds keeps it.
		  */
		 private static File DATA_dir_db() {
			 return DB_Appself.sContext.getDatabasePath(DATABASE_NAME);
		 }

	 	   
	  /** Export apppself.db in "DB_directory" */
	  public static boolean exportDb (String exportname){
		  /*
		   * The "exportname" is the name (without extension) used for the exported file.
		   */
		
		  if (!SdIsPresent()) {
			  Log.d("Alessio", "attenzione! SD non trovata.. ");
			  return false;
		      
		  }
		  else{
			  File exportdir = DB_directory;				  
				if (exportdir.exists()==false){
					boolean expres = exportdir.mkdirs();
					if (expres){Log.d("Alessio", " directory creata.. "); }
				    else{Log.d("Alessio", "attenzione! directory non creata.. ");}
					  }
				// Copy the database into the export directory
				
				String filename= exportname+ ".db";
			    File expfile = new File(exportdir,filename);
			    
			    // The open database file is copied byte for byte; writes not yet in the file are
			    // not included.
			    File dbFile = DATA_dir_db();
			    boolean exportDB = false;
			    try {
			        // createNewFile returns false when the file already exists; copyFile then
			        // overwrites it.
			        expfile.createNewFile();
			        copyFile(dbFile, expfile);
			        exportDB=true;
			        return exportDB;
				} catch (IOException e) {
					   e.printStackTrace();
					   return exportDB;
						  
				}

		    }
		    
	  }
	  
	  
	  /**
	   * importfilename must include its extension, since it is used as given in filedir.
	   */
	  public static boolean restoreDb (String filedir, String importfilename){
		/*
		  Restores the database from the file "importfilename" in "filedir":
		  if the SD memory is mounted and the file exists and is a valid database,
		  it is copied over the app database file.
		 */
		  
		  boolean importDB = false;
		  if (SdIsPresent()){
					File dbFile = DATA_dir_db();
					File importdir = new File(filedir);
					File impFile = new File(importdir, importfilename);
					
					    if (impFile.exists()){
					    	
					    	// verifica se file è un DB valido:
					    	if (validazioneDB(impFile)){
					    	
					        try {
					            // The app database is overwritten in place; an open DB_Appself
					            // helper still holds its old connection.
					            dbFile.createNewFile();
					            copyFile(impFile, dbFile);
					            importDB=true;
								} catch (IOException e) {
									   
									e.printStackTrace();
								   
								}
					    	}
					    }
							    else{
							      Log.d(TAG, "File does not exist"); 
							    }
		  			}
		// True only when the file existed, passed validation and was copied without an
		// IOException.
		return importDB;
	  	}
    
	  
	  
	   /**
	    * Returns true when all three tables open and have every column their COLUMNS array lists;
	    * extra columns are allowed.
	    */
	   protected static boolean validazioneDB(File db) {
		      boolean err = true;
		      SQLiteDatabase AppSelfDb = null;
		      Cursor cur1 = null, cur2 = null, cur3 = null;
		      try {
		         AppSelfDb = SQLiteDatabase.openDatabase(db.getPath(),null,SQLiteDatabase.OPEN_READONLY);
		         
		         cur1 = AppSelfDb.query(true, DB_ImportExport.DATABASE_TABLE1, null, null, null, null, null, null, null);
		         cur2 = AppSelfDb.query(true, DB_ImportExport.DATABASE_TABLE2, null, null, null, null, null, null, null);
		         cur3 = AppSelfDb.query(true, DB_ImportExport.DATABASE_TABLE3, null, null, null, null, null, null, null);
		         
		         for (String s : Table_Link.COLUMNS){
		        	 // Throws IllegalArgumentException for a missing column, caught below as the
		        	 // wrong kind of database.
		        	 cur1.getColumnIndexOrThrow(s);
		         }
		         for (String s : Table_Info.COLUMNS){
		        	 cur2.getColumnIndexOrThrow(s);
		         }
		         for (String s : Table_Styles.COLUMNS){
		        	 cur3.getColumnIndexOrThrow(s);
		         }

		      } 
		      catch (IllegalArgumentException e) {
		         Log.d(TAG,"Database valid but not the right type");
		         e.printStackTrace();
		         err = false;
		      }
		      catch(SQLiteException e) {
		         Log.d(TAG,"Database file is invalid.");
		         e.printStackTrace();
		         err = false;
		         }
		      catch(Exception e) {
		         Log.d(TAG,"DB validation has encountered an exception");
		         e.printStackTrace();
		         err = false;
		      }
		      finally {
		         // The cursors and the database are closed whether or not validation threw.
		         if (cur1 != null) cur1.close();
		         if (cur2 != null) cur2.close();
		         if (cur3 != null) cur3.close();
		         if (AppSelfDb != null) AppSelfDb.close();
		      }
		   return err;
		   }
	  
	private static void copyFile(File src, File dst) throws IOException

	{

	    FileChannel inChannel = new FileInputStream(src).getChannel();

	    FileChannel outChannel = null;

	    try

	    {

	        // Opened inside the try, so a failure opening dst still closes inChannel.
	        outChannel = new FileOutputStream(dst).getChannel();

	        // A single transferTo call is not guaranteed to copy every byte in one go.
	        inChannel.transferTo(0, inChannel.size(), outChannel);

	    }

	    finally

	    {

	        if (inChannel != null)

	            inChannel.close();

	        if (outChannel != null)

	            outChannel.close();

	    }

	}
	
		
	public static boolean SdIsPresent() {

        // Only MEDIA_MOUNTED counts; read-only media counts as absent.
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
	}

}
