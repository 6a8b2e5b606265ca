/*
 * Integer codes that tag archive record items by kind, such as section headers, laboratory test
 * entries, occurrence times and items computed from other items. The codes run 0 to 6, with 101
 * and 102 set apart.
 */
package com.rendator.widgets.archivefunctionlib;

public class ArchiveItemTypeConstants {

	public final static int ARCHIVE_ITEM_TYPE_NORMAL = 0;
	
	public final static int ARCHIVE_ITEM_TYPE_SECTION_HEADER = 1;
	
	public final static int ARCHIVE_ITEM_TYPE_ADD_LABORATORY_TEST_ITEM = 2;
	
	public final static int ARCHIVE_ITEM_TYPE_OCCURRENCE_TIME = 3;
	
	public final static int ARCHIVE_ITEM_TYPE_RECORD_TITLE = 4;
	
	public final static int ARCHIVE_ITEM_TYPE_LABORATORY_TEST_ITEM = 5;
	
	public final static int ARCHIVE_ITEM_TYPE_CALCULATE_BY_OTHERS_ITEM = 6;
	
	public final static int ARCHIVE_ITEM_TYPE_ANALYSE = 101;

	public final static int ARCHIVE_ITEM_TYPE_MULTI_PLAN_RECORDS= 102;
}
