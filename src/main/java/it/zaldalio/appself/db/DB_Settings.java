/*
 * Keeps app settings in their own database file, appself_settings.db, apart from the links
 * database, in one settings table of id, label and integer value. onCreate builds the table and
 * seeds four rows; getSettings reads them, updSetting rewrites one by id and insNewSet appends a
 * new one.
 */
package it.zaldalio.appself.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.MessageFormat;

public class DB_Settings extends SQLiteOpenHelper {
	 
	  // Database version. 
	  private static final int SCHEMA_VERSION = 1;
	 
	  // Database name
	  private static final String DATABASE_NAME = "appself_settings.db";
	 
	  /** Instantiate a new DB helper */
	  public DB_Settings(Context context) {
	    super(context, DATABASE_NAME, null, SCHEMA_VERSION);
	  }
	 
	  /** Create tables */
	  @Override
	  public void onCreate(SQLiteDatabase db) {
	    String sql = "CREATE TABLE {0} ({1} INTEGER PRIMARY KEY AUTOINCREMENT, {2} INTEGER NOT NULL,"
	        + "{3} TEXT NOT NULL,{4} INTEGER NOT NULL);";
	    db.execSQL(MessageFormat.format(sql, Table_Settings.TABLE_NAME, Table_Settings._ID,
	        Table_Settings.ID_SETTING, Table_Settings.DESC_SETTING, Table_Settings.VALUE_SETTING));
	    inizializzaDB(db); 
	  }
	  
	  protected void inizializzaDB(SQLiteDatabase db){

	  // Ids 1 to 4 are seeded, each with value 1.
	  inserisciSetting(db,1,"DB version",1); //default database version
	  inserisciSetting(db,2,"Music",1); // turn music on (1)
	  inserisciSetting (db,3,"Sound",1); // turn sound on (1)
	  inserisciSetting (db,4,"Tutorial",1);
	  }
	 
	  private void inserisciSetting(SQLiteDatabase db,  int idset, String descset, int valset){
		  ContentValues v = new ContentValues();
		  v.put(Table_Settings.ID_SETTING, idset);
		  v.put(Table_Settings.DESC_SETTING, descset);
		  v.put(Table_Settings.VALUE_SETTING, valset);
		  
		  db.insert(Table_Settings.TABLE_NAME, null, v);
	  }

	  /** Upgrade database when version is changed. */
	  @Override
	  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	  }
	 
	  
	  /** Query for settings */
	  public Cursor getSettings() {
	    SQLiteDatabase db = this.getReadableDatabase();
	    // Going through getReadableDatabase, this may create and seed the file first; it returns
	    // rows with id_setting below 1000 in id order, as a cursor the caller closes.
	    return db.query(Table_Settings.TABLE_NAME, Table_Settings.COLUMNS, "id_setting < 1000", null,
	        null, null, Table_Settings.ID_SETTING);
	   }
	  /** Update setting */
	  public boolean updSetting(SQLiteDatabase db , int idset,  String descset,  int newvalue ) {
	    ContentValues newValues = new ContentValues();
	    newValues.put(Table_Settings.ID_SETTING, idset);
	    newValues.put(Table_Settings.DESC_SETTING, descset);
	    newValues.put(Table_Settings.VALUE_SETTING, newvalue);  
	    
	    // Returns false when no row has idset and inserts nothing; insNewSet is the way to add a
	    // row.
	    return (db.update(Table_Settings.TABLE_NAME, newValues, Table_Settings.ID_SETTING+"=" + idset, null) > 0);
	  }
	  
	  public boolean insNewSet(SQLiteDatabase db, int id_setting, String desc, int value){

		  ContentValues v = new ContentValues();
		  v.put(Table_Settings.ID_SETTING, id_setting);
		  v.put(Table_Settings.DESC_SETTING, desc);
		  v.put(Table_Settings.VALUE_SETTING, value);
		  
		  
		  // insert returns the new row id or -1 on failure, so true means a row was written; an
		  // existing id_setting is not checked, so a repeated id adds a second row that updSetting
		  // would also change.
		  return (db.insert(Table_Settings.TABLE_NAME, null, v) > 0);
		  }
	  
}
