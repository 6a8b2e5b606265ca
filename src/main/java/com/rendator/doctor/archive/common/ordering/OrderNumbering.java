/*
 * Writes outline labels such as "2、" and "2.1、" into template or record items in list order. Its
 * two static methods run the same algorithm and change the items in place.
 */
package com.rendator.doctor.archive.common.ordering;

import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;

import java.util.List;

public class OrderNumbering {
	public static void assignTemplateOrderNumbers(List<ArchiveTemplateItem> items) {
		int topLevelIndex = 0;
		int secondLevelIndex = 0;
		// Starts at 0, so the first child item always begins a new group.
		long currentGroupId = 0;

		for (int i = 0; i < items.size(); i++) {
			ArchiveTemplateItem item = items.get(i);
			// item types 1 and 2 get no order number
			if (item.getItemType() == 1 || item.getItemType() == 2) {
				// Skipped items keep any order number they already had and advance neither
				// counter.
				continue;
			}

			// A precondition index of 0 or below marks a top-level item, which takes the next
			// top-level number.
			if (item.getPreconditionIndex() <= 0) {
				topLevelIndex++;
				item.setOrderNumber(topLevelIndex + "、");
				continue;
			}

			// The child counter restarts at 1 only when the precondition index differs from the
			// previous child's, not when a new top-level item appears. For example, preconditions
			// 0,0,5,5,7,0 give 1、, 2、, 2.1、, 2.2、, 2.1、, 3、.
			if (currentGroupId == item.getPreconditionIndex()) {
				secondLevelIndex++;
			} else {
				currentGroupId = item.getPreconditionIndex();
				secondLevelIndex = 1;
			}
			item.setOrderNumber(topLevelIndex + "." + secondLevelIndex + "、");
		}
	}

	/**
	 * Same numbering for record items, each read through its ArchiveTemplateItem type.
	 */
	public static void assignRecordOrderNumbers(List<ArchiveRecordItem> items) {
		int topLevelIndex = 0;
		int secondLevelIndex = 0;
		long currentGroupId = 0;

		for (int i = 0; i < items.size(); i++) {
			ArchiveTemplateItem item = items.get(i);
			// item types 1 and 2 get no order number
			if (item.getItemType() == 1 || item.getItemType() == 2) {
				continue;
			}

			if (item.getPreconditionIndex() <= 0) {
				topLevelIndex++;
				item.setOrderNumber(topLevelIndex + "、");
				continue;
			}

			if (currentGroupId == item.getPreconditionIndex()) {
				secondLevelIndex++;
			} else {
				currentGroupId = item.getPreconditionIndex();
				secondLevelIndex = 1;
			}
			item.setOrderNumber(topLevelIndex + "." + secondLevelIndex + "、");
		}
	}
}
