/*
 * Checks how OrderNumbering.assignRecordOrderNumbers numbers a list of record items in place.
 * Items are built with an item type and a precondition index. One list mixes a header, top-level
 * items, two groups of dependent items and an adder, and the expected numbers show how each kind
 * is treated.
 */
package com.rendator.doctor.archive.common.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rendator.doctor.archive.common.model.ArchiveRecordItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Record items are numbered 1、 for top level and 1.1、 for the children of a precondition. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OrderNumberingTest {

	/**
	 * Appends each item to the list as it is built, so list order is creation order.
	 */
	private static ArchiveRecordItem item(List<ArchiveRecordItem> items, int itemType, long preconditionIndex) {
		ArchiveRecordItem item = new ArchiveRecordItem();
		item.setItemType(itemType);
		item.setPreconditionIndex(preconditionIndex);
		items.add(item);
		return item;
	}

	@Test
	public void numbersFollowListOrderAndPreconditions() {
		List<ArchiveRecordItem> items = new ArrayList<ArchiveRecordItem>();
		ArchiveRecordItem header = item(items, 1, 0);
		item(items, 0, 0);
		item(items, 0, 5);
		item(items, 0, 5);
		item(items, 0, 7);
		ArchiveRecordItem adder = item(items, 2, 0);
		item(items, 0, 0);

		// Trace: the type-1 header and the type-2 adder get no number and do not advance the
		// count. Item 1 is 1、. Items 2 and 3, with precondition 5, become 1.1、 and 1.2、 under it.
		// Item 4, with precondition 7, starts again at 1.1、. Item 6 is 2、.
		OrderNumbering.assignRecordOrderNumbers(items);

		assertNull(header.getOrderNumber());
		assertFalse(header.needShowOrderNumber());
		assertNull(adder.getOrderNumber());
		assertEquals("1、", items.get(1).getOrderNumber());
		assertEquals("1.1、", items.get(2).getOrderNumber());
		assertEquals("1.2、", items.get(3).getOrderNumber());
		assertEquals("1.1、", items.get(4).getOrderNumber());
		assertEquals("2、", items.get(6).getOrderNumber());
		assertTrue(items.get(6).needShowOrderNumber());
	}
}
