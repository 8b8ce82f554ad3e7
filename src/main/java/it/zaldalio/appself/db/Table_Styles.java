/*
 * Column names for the styles table; COLUMNS is the getStyles projection and the column set
 * DB_ImportExport requires in an imported styles table.
 */
package it.zaldalio.appself.db;

import android.provider.BaseColumns;

public interface Table_Styles extends BaseColumns {
	 
	  // Table name
	  public static final String TABLE_NAME = "styles";
	 
	  // Table column names and others
	  public static final String ID_STYLE = "id_style";
	  public static final String DESC_STYLE = "desc_style";
	  public static final String VALUE_STYLE = "value_style";
	 
	 
	  // Columns
	  public static final String[] COLUMNS = {_ID, ID_STYLE, DESC_STYLE, VALUE_STYLE};

}
