/*
 * Column names for the links table, where id_sublink 0 marks a header; COLUMNS is both the
 * DB_Appself query projection and the column set DB_ImportExport requires on import.
 */
package it.zaldalio.appself.db;

import android.provider.BaseColumns;

public interface Table_Link extends BaseColumns {
	 
	  // Table name
	  public static final String TABLE_NAME = "links";
	 
	  // Table column names and others
	  public static final String ID_LINK = "id_link";
	  public static final String ID_SUBLINK = "id_sublink";
	  public static final String DESC_LINK = "desc_link";
	  public static final String TYPE_LINK = "type_link";
	  public static final String VALUE_LINK = "value_link";
	 
	  // Columns
	  public static final String[] COLUMNS = {_ID, ID_LINK, ID_SUBLINK, DESC_LINK, TYPE_LINK,VALUE_LINK };
}
