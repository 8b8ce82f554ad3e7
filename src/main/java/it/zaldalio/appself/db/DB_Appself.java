/*
 * Creates and seeds the app's main SQLite database, which holds three tables: links (header
 * entries and their sublinks), info (ordered text lines) and styles (numbered integer values).
 * SQLiteOpenHelper calls onCreate the first time a database is requested and the file does not yet
 * exist; onCreate builds the tables, then inizializzaDB fills them. The query methods open the
 * database themselves and return cursors the caller must close, while setStyle, updateLinks and
 * deleteInfo act on a SQLiteDatabase the caller passes in. For seed text to come from string
 * resources, sContext must be set before that first open.
 */
package it.zaldalio.appself.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import it.zaldalio.appself.R;

import java.text.MessageFormat;

public class DB_Appself extends SQLiteOpenHelper {
		/**
		 * Static context read by inizializzaDB for localized seed strings and by DB_ImportExport
		 * to find this database's file path; if it is still null at creation time, the seeds use
		 * literal English text instead.
		 */
		public static Context sContext;
	 
	    // Database version
	    private static final int SCHEMA_VERSION = 1;
	 
	    // Database name
	    private static final String DATABASE_NAME = "appself.db";
	 
	  /** Instantiate a new DB helper */
	  public DB_Appself(Context context) {
	    // Nothing is opened here: the file is created on the first getReadableDatabase or
	    // getWritableDatabase call, and SCHEMA_VERSION is compared with the version stored in the
	    // file.
	    super(context, DATABASE_NAME, null, SCHEMA_VERSION);
	  }
	 
	  /** Create tables */
	  @Override
	  public void onCreate(SQLiteDatabase db) {
	    // MessageFormat fills {0} to {6} with the table and column names in argument order, so
	    // placeholder numbers must match the argument list. Every data column is NOT NULL, so an
	    // insert that leaves one out or puts null fails and insert returns -1; _id comes from
	    // AUTOINCREMENT.
	    String sql = "CREATE TABLE {0} ({1} INTEGER PRIMARY KEY AUTOINCREMENT, {2} INTEGER NOT NULL,"
	        + "{3} INTEGER NOT NULL,{4} TEXT NOT NULL,{5} INTEGER NOT NULL,{6} TEXT NOT NULL);";
	    db.execSQL(MessageFormat.format(sql, Table_Link.TABLE_NAME, Table_Link._ID,
	        Table_Link.ID_LINK, Table_Link.ID_SUBLINK, Table_Link.DESC_LINK, Table_Link.TYPE_LINK, Table_Link.VALUE_LINK));
	    
	    // Several lines of one text share an id_info and are told apart by text_order, which
	    // getInfo sorts on.
	    sql = "CREATE TABLE {0} ({1} INTEGER PRIMARY KEY AUTOINCREMENT, {2} INTEGER NOT NULL,"
	            + "{3} TEXT NOT NULL, {4} INTEGER NOT NULL);";
	        db.execSQL(MessageFormat.format(sql, Table_Info.TABLE_NAME, Table_Info._ID,
	            Table_Info.ID_INFO, Table_Info.TEXT_INFO, Table_Info.TEXT_ORDER));
	        
	    sql = "CREATE TABLE {0} ({1} INTEGER PRIMARY KEY AUTOINCREMENT, {2} INTEGER NOT NULL,"
	            + "{3} TEXT NOT NULL,{4} INTEGER NOT NULL);";
	        db.execSQL(MessageFormat.format(sql, Table_Styles.TABLE_NAME, Table_Styles._ID,
	            Table_Styles.ID_STYLE, Table_Styles.DESC_STYLE, Table_Styles.VALUE_STYLE));
	    // Seeding runs inside onCreate, so it happens once per new database file, within the
	    // transaction SQLiteOpenHelper opens for onCreate.
	    inizializzaDB(db); 
	  }
	  
	  /**
	   * Both branches insert the same layout: five headers with id_sublink 0 and ids 1 to 5, then
	   * sublinks 1 to 5 under each, 30 link rows in all. They differ in where the text comes from
	   * and in the info rows (one from resources, or five literal lines). The 15 style rows at the
	   * end are inserted in either case.
	   */
	  protected void inizializzaDB(SQLiteDatabase db){
		  if (sContext!=null){
		  inserisciLink (db,1,0,sContext.getResources().getString(R.string.default1),1,"1");
		  inserisciLink (db,2,0,sContext.getResources().getString(R.string.default2),5,"com.android.vending");
		  inserisciLink (db,3,0,sContext.getResources().getString(R.string.default3),4,"fb://page/100000000000001");
		  // SDK_INT above 10 (API 11 or later) selects the default4new string and its value for
		  // header 4; older releases get default4 and a different value.
		  if (android.os.Build.VERSION.SDK_INT>10)
			 inserisciLink (db,4,0,sContext.getResources().getString(R.string.default4new),3,"http://maker-site.example");
		  else
			 inserisciLink (db,4,0,sContext.getResources().getString(R.string.default4),3,"http://www.google.com");
		  inserisciLink (db,5,0,sContext.getResources().getString(R.string.default5),6,"5");
		  // With a context the info text is one resource string at order 1.
		  inserisciInfo (db,1,sContext.getResources().getString(R.string.DEFAULT_INFO_str),1);
		  // Sublinks of headers 1 to 4 are placeholders with type 3 and an empty value, which NOT
		  // NULL still accepts.
		  inserisciLink (db,1,1,"Sublink 1",3,"");
		  inserisciLink (db,1,2,"Sublink 2",3,"");
		  inserisciLink (db,1,3,"Sublink 3",3,"");
		  inserisciLink (db,1,4,"Sublink 4",3,"");
		  inserisciLink (db,1,5,"Sublink 5",3,"");
		  inserisciLink (db,2,1,"Sublink 1",3,"");
		  inserisciLink (db,2,2,"Sublink 2",3,"");
		  inserisciLink (db,2,3,"Sublink 3",3,"");
		  inserisciLink (db,2,4,"Sublink 4",3,"");
		  inserisciLink (db,2,5,"Sublink 5",3,"");
		  inserisciLink (db,3,1,"Sublink 1",3,"");
		  inserisciLink (db,3,2,"Sublink 2",3,"");
		  inserisciLink (db,3,3,"Sublink 3",3,"");
		  inserisciLink (db,3,4,"Sublink 4",3,"");
		  inserisciLink (db,3,5,"Sublink 5",3,"");
		  inserisciLink (db,4,1,"Sublink 1",3,"");
		  inserisciLink (db,4,2,"Sublink 2",3,"");
		  inserisciLink (db,4,3,"Sublink 3",3,"");
		  inserisciLink (db,4,4,"Sublink 4",3,"");
		  inserisciLink (db,4,5,"Sublink 5",3,"");
		  // Only header 5 gets sublinks with real values.
		  inserisciLink (db,5,1,sContext.getResources().getString(R.string.default51),7,"contact@maker.example");
		  inserisciLink (db,5,2,sContext.getResources().getString(R.string.default52),2,"https://www.youtube.com/channel/UC0000000000000000000000");
		  inserisciLink (db,5,3,sContext.getResources().getString(R.string.default53),2,"https://sites.google.com/site/samplemaker/");
		  inserisciLink (db,5,4,sContext.getResources().getString(R.string.default54),2,"https://play.google.com/store/apps/developer?id=Sample+Developer");
		  inserisciLink (db,5,5,sContext.getResources().getString(R.string.default55),2, "https://www.google.it/maps/place/Antartide/@-75,0,2z/data=!3m1!4b1!4m2!3m1!1s0xb09dff882a7809e1:0xb08d0a385dc8c7c7");
		  }
		  else{
		  // Without a context the labels are literal, with a newline splitting each into two
		  // lines.
		  inserisciLink (db,1,0,"What is this?",1,"1");
		  inserisciLink (db,2,0,"Sample app link\nPlaystore",5,"com.android.vending");
		  inserisciLink (db,3,0,"Sample Social link\nMy Facebook page",4,"fb://page/samplemaker");
		  inserisciLink (db,4,0,"Sample HTML5 game\n2048",3,"http://game2048.example/");
		  inserisciLink (db,5,0,"Sample multi-link\nMy Contacts",6,"5");
		  inserisciInfo (db,1,"This is a sample text.",1);
		  inserisciInfo (db,1,"You can replace & customize it.",2);
		  // The empty string still fills the slot between orders 2 and 4 when getInfo sorts by
		  // text_order.
		  inserisciInfo (db,1,"",3);
		  inserisciInfo (db,1,"All the links are pre-set\nby the developer\nand can be changed",4);
		  inserisciInfo (db,1,"Click on the gears icon below\nand get started..",5);
		  inserisciLink (db,1,1,"Sublink 1",3,"");
		  inserisciLink (db,1,2,"Sublink 2",3,"");
		  inserisciLink (db,1,3,"Sublink 3",3,"");
		  inserisciLink (db,1,4,"Sublink 4",3,"");
		  inserisciLink (db,1,5,"Sublink 5",3,"");
		  inserisciLink (db,2,1,"Sublink 1",3,"");
		  inserisciLink (db,2,2,"Sublink 2",3,"");
		  inserisciLink (db,2,3,"Sublink 3",3,"");
		  inserisciLink (db,2,4,"Sublink 4",3,"");
		  inserisciLink (db,2,5,"Sublink 5",3,"");
		  inserisciLink (db,3,1,"Sublink 1",3,"");
		  inserisciLink (db,3,2,"Sublink 2",3,"");
		  inserisciLink (db,3,3,"Sublink 3",3,"");
		  inserisciLink (db,3,4,"Sublink 4",3,"");
		  inserisciLink (db,3,5,"Sublink 5",3,"");
		  inserisciLink (db,4,1,"Sublink 1",3,"");
		  inserisciLink (db,4,2,"Sublink 2",3,"");
		  inserisciLink (db,4,3,"Sublink 3",3,"");
		  inserisciLink (db,4,4,"Sublink 4",3,"");
		  inserisciLink (db,4,5,"Sublink 5",3,"");
		  inserisciLink (db,5,1,"My e-Mail Contact",7,"contact@maker.example");
		  inserisciLink (db,5,2,"My Youtube channel",2,"https://www.youtube.com/channel/UC0000000000000000000000");
		  inserisciLink (db,5,3,"My site",2,"https://sites.google.com/site/samplemaker/");
		  inserisciLink (db,5,4,"My games",2,"https://play.google.com/store/apps/developer?id=Sample+Developer");
		  inserisciLink (db,5,5,"Where to find me",2, "https://www.google.it/maps/place/Antartide/@-75,0,2z/data=!3m1!4b1!4m2!3m1!1s0xb09dff882a7809e1:0xb08d0a385dc8c7c7");
		  }
		  
		  
		  // Style ids run 1 to 15, all below the 1000 bound getStyles filters on, so every seeded
		  // style is returned.
		  inserisciStyle(db,1,"Button Color",1);
		  inserisciStyle(db,2,"Frame 1 Color",2);
		  inserisciStyle(db,3,"Frame 2 Color",3);
		  inserisciStyle(db,4,"Frame 3 Color",4);
		  inserisciStyle(db,5,"Frame 4 Color",5);
		  inserisciStyle(db,6,"Frame 5 Color",6);
		  inserisciStyle(db,7,"Background",1);
		  inserisciStyle(db,8,"Button Text Color",1);  
		  inserisciStyle(db,9,"tbd charset",1); 
		  inserisciStyle(db,10,"tbd music",0);
		  inserisciStyle (db,11,"tbd icon blob",0);
		  inserisciStyle(db,12,"tbd bkg blob",0);
		  inserisciStyle(db,13,"to define 13",0);
		  inserisciStyle(db,14,"to define 14",0);
		  inserisciStyle(db,15,"to define 15",0); 
	  }
	 
	  /**
	   * _id is left out so AUTOINCREMENT assigns it; the row id that insert returns is not used.
	   */
	  private void inserisciStyle(SQLiteDatabase db,  int id_style, String desc, int value){
		  ContentValues v = new ContentValues();
		  v.put(Table_Styles.ID_STYLE, id_style);
		  v.put(Table_Styles.DESC_STYLE, desc);
		  v.put(Table_Styles.VALUE_STYLE, value);
		  
		  db.insert (Table_Styles.TABLE_NAME, null, v);
	  }
	  
	  /**
	   * The schema puts no uniqueness on id_link plus id_sublink, so inserting an existing pair
	   * adds a second row, which getsubLinks lists twice and updateLinks changes together.
	   */
	  public void inserisciLink (SQLiteDatabase db,  int id_link, int id_sublink, String desc, int type, String value){
		  ContentValues v = new ContentValues();
		  v.put(Table_Link.ID_LINK, id_link);
		  v.put(Table_Link.ID_SUBLINK, id_sublink);
		  v.put(Table_Link.DESC_LINK, desc);
		  v.put(Table_Link.TYPE_LINK, type);
		  v.put(Table_Link.VALUE_LINK, value);
		  
		  db.insert (Table_Link.TABLE_NAME, null, v);
	  }
	  
	  
	  public void inserisciInfo (SQLiteDatabase db,  int id_info, String desc, int ord){
		  ContentValues v = new ContentValues();
		  v.put(Table_Info.ID_INFO, id_info);
		  v.put(Table_Info.TEXT_INFO, desc);
		  v.put(Table_Info.TEXT_ORDER, ord);
		 
		  db.insert (Table_Info.TABLE_NAME, null, v);
		  }
	  
	  
	  /** Upgrade database when version is changed. */
	  @Override
	  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	  }
	 
	  /** Query for styles */
	  public Cursor getStyles() {
	    // Going through getReadableDatabase, this may trigger creation and seeding on first use;
	    // rows are kept where id_style is below 1000 and sorted by id_style.
	    SQLiteDatabase db = this.getReadableDatabase();
	    return db.query(Table_Styles.TABLE_NAME, Table_Styles.COLUMNS, "id_style < 1000", null,
	        null, null, Table_Styles.ID_STYLE);
	  }
	  
	  /** Set specific style (by id) */
	  public boolean setStyle(SQLiteDatabase db , int id_style,  String desc_style,  int value_style ) {
	    // Rewrites all three columns of the rows matching id_style, setting id_style to the value
	    // it matched on. Returns false when no row has that id and inserts nothing; db must be
	    // writable.
	    ContentValues newValues = new ContentValues();
	    newValues.put(Table_Styles.ID_STYLE, id_style);
	    newValues.put(Table_Styles.DESC_STYLE, desc_style);
	    newValues.put(Table_Styles.VALUE_STYLE, value_style);  
	    
	    return (db.update(Table_Styles.TABLE_NAME, newValues, Table_Styles.ID_STYLE+"=" + id_style, null) > 0);
	  }
	  
	  /** Get header links only */
	  public Cursor getLinks() {
	    // Headers are the rows with id_sublink 0; with the seed data this gives five rows ordered
	    // by id_link 1 to 5.
	    SQLiteDatabase db = this.getReadableDatabase();
	    return db.query(Table_Link.TABLE_NAME, Table_Link.COLUMNS, "id_sublink = 0", null, null, null,
	        Table_Link.ID_LINK);
	   }
	  
	  /** Get sub links only for the selected parent link */
	  public Cursor getsubLinks(int parentlink) {
		// The filter is only on id_link, so the header row itself comes back first, having
		// id_sublink 0: for parentlink 5 the seed data gives six rows, sublinks 0 to 5.
		SQLiteDatabase db = this.getReadableDatabase();
		return db.query(Table_Link.TABLE_NAME, Table_Link.COLUMNS, "id_link = "+Integer.toString(parentlink), null, null, null,
		        Table_Link.ID_SUBLINK);
	    }
	  
	  /** Get informations */
	  public Cursor getInfo(String idinfo) {
	  	// idinfo is bound as a parameter and SQLite applies numeric affinity against the INTEGER
	  	// column, so "1" matches id_info 1; a null idinfo becomes the text "null" and matches
	  	// nothing.
	  	SQLiteDatabase db = this.getReadableDatabase();
	  	return db.query(Table_Info.TABLE_NAME, Table_Info.COLUMNS, "id_info = ?", new String[]{String.valueOf(idinfo)}, null, null,
	  	        Table_Info.TEXT_ORDER);
	 }
	  
	  /** Update link */
	  public boolean updateLinks(SQLiteDatabase db , int id_link, int id_sublink, String desc_link, int type_link, String value_link) {
	    // Matches on both id_link and id_sublink; false means the pair does not exist, and nothing
	    // is inserted then.
	    ContentValues newValues = new ContentValues();
	    newValues.put(Table_Link.ID_LINK, id_link);
	    newValues.put(Table_Link.ID_SUBLINK, id_sublink);
	    newValues.put(Table_Link.DESC_LINK, desc_link);
	    newValues.put(Table_Link.TYPE_LINK, type_link);
	    newValues.put(Table_Link.VALUE_LINK, value_link);
	    
	    return (db.update(Table_Link.TABLE_NAME, newValues, Table_Link.ID_LINK+"=" + id_link+ " AND "+ Table_Link.ID_SUBLINK+ "="+
	    id_sublink, null) > 0);
	  }
	  
	  /** Delete text_info with link selected */
	  public boolean deleteInfo(SQLiteDatabase db, int linknb) {
	    // Removes every info line with that id_info; false means none had it.
	    return (db.delete(Table_Info.TABLE_NAME, Table_Info.ID_INFO+"=" + linknb, null) > 0);
	  }
}
