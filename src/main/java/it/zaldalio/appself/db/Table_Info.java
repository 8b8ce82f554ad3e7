/*
 * Column names for the info table; COLUMNS is the projection DB_Appself queries with and the
 * column set DB_ImportExport requires in an imported file.
 */
package it.zaldalio.appself.db;

import android.provider.BaseColumns;

public interface Table_Info extends BaseColumns {
	
	  // Table name
	  public static final String TABLE_NAME = "info";
	 
	 
	 // Table column names and others
	 public static final String ID_INFO = "id_info";
	  public static final String TEXT_INFO = "text_info";
	  public static final String TEXT_ORDER = "text_order";
	 
	 
	  // Columns
	  public static final String[] COLUMNS = {_ID, ID_INFO, TEXT_INFO, TEXT_ORDER};


}
