/*
 * Column names for a groups table laid out like links, with id_group as the grouping key; COLUMNS
 * gives the projection order with _ID first. Neither onCreate above creates this table.
 */
package it.zaldalio.appself.db;

import android.provider.BaseColumns;

public interface Table_Group extends BaseColumns {
	 
	// Table name
	  public static final String TABLE_NAME = "groups";
	 
	 
	 // Table column names and others
	 public static final String ID_GROUP = "id_group";
	  public static final String ID_LINK = "id_link";
	  public static final String DESC_LINK = "desc_link";
	  public static final String TYPE_LINK = "type_link";
	  public static final String VALUE_LINK = "value_link";
	 
	 
	  // Columns
	  public static final String[] COLUMNS = {_ID, ID_GROUP, ID_LINK, DESC_LINK, TYPE_LINK, VALUE_LINK };


}
