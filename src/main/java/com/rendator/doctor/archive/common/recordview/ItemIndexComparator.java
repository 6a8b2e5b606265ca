/*
 * Orders record items in ascending order of item index by subtracting the two indexes.
 */
package com.rendator.doctor.archive.common.recordview;

import com.rendator.doctor.archive.common.model.ArchiveRecordItem;

import java.util.Comparator;

class ItemIndexComparator implements Comparator<ArchiveRecordItem> {
	final ArchiveRecordEditor editor;

	ItemIndexComparator(ArchiveRecordEditor archiveRecordEditor) {
		editor = archiveRecordEditor;
	}

	@Override
	public int compare(ArchiveRecordItem archiveTemplateItem, ArchiveRecordItem archiveTemplateItem2) {
		// A negative result puts the first item before the second. For example, indexes 3 and 5
		// give -2.
		return archiveTemplateItem.getItemIndex() - archiveTemplateItem2.getItemIndex();
	}
}
