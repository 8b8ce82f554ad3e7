/*
 * Column names for the settings table of DB_Settings; COLUMNS, with _ID first, is the projection
 * getSettings returns, so cursor indexes follow this order.
 */
package it.zaldalio.appself.db;

import android.provider.BaseColumns;

public interface Table_Settings extends BaseColumns {
	
	  // Table name
	  public static final String TABLE_NAME = "settings";

	 // Table column names and others
	 public static final String ID_SETTING = "id_setting";
	  public static final String DESC_SETTING = "desc_setting";
	  public static final String VALUE_SETTING = "value_setting";
	 
	 
	  // Columns
	  public static final String[] COLUMNS = {_ID, ID_SETTING, DESC_SETTING,VALUE_SETTING };
}
