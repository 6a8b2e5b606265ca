/*
 * Before each test, signs in offline, stores a two-item record and keeps the row id the DAO
 * returns. The test opens ModifyArchiveRecordActivity on that row id and submits twice: once with
 * the required item empty, and once after filling it through the editor. It then reads the row
 * back and looks for the refresh broadcast.
 */
package com.rendator.doctor.archive.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.doctor.archive.common.recordview.ArchiveRecordEditor;
import com.rendator.doctor.archive.dao.ArchiveRecordDao;
import com.rendator.doctor.patientmanagement.BackendDoctor;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A stored record is edited and saved again; a required item left empty keeps the editor open. */
@RunWith(RobolectricTestRunner.class)
public class ModifyArchiveRecordActivityTest {

	private MFileApplication app;
	/**
	 * The local row id returned by saveRecord, not the archive record id 300. The activity is
	 * opened with it.
	 */
	private long rowId;

	@Before
	public void storeRecord() {
		app = MFileApplication.getInstance();
		BackendDoctor.signInOffline();

		ArchiveRecord record = new ArchiveRecord();
		record.setArchiveRecordId(300L);
		record.setArchiveTemplateId(70L);
		record.setArchiveRecordName("病程记录");
		record.setArchiveTemplateName("病程记录");
		record.setPatientId("patient-1");
		record.setCreatorId("doctor-1");
		record.setOccurrenceTime("2026-01-02 09:00");
		record.setUpdateTime("2026-01-02 09:00:00.000");
		record.setFollowUpFlag(0);
		ArrayList<ArchiveRecordItem> items = new ArrayList<ArchiveRecordItem>();
		items.add(item(1, "主诉", "头痛"));
		items.add(item(2, "诊断", ""));
		// Only the second item is required, and it starts empty, so the first submit must be
		// refused.
		items.get(1).setRequiredFlag(1);
		record.setItemList(items);
		rowId = new ArchiveRecordDao(app).saveRecord(record);
	}

	/**
	 * Builds an enabled item of widget type 8 whose template sub id and index are both the given
	 * number. No record sub id is set.
	 */
	private static ArchiveRecordItem item(int index, String name, String value) {
		ArchiveRecordItem item = new ArchiveRecordItem();
		item.setArchiveTemplateSubId((long) index);
		item.setItemIndex(index);
		item.setWidgetType(8);
		item.setDisplayName(name);
		item.setValue(value);
		item.setDisable(0);
		return item;
	}

	@Test
	public void editedRecordIsSavedOnlyWhenRequiredItemsAreFilled() {
		Intent intent = new Intent(app, ModifyArchiveRecordActivity.class).putExtra("recordId", rowId);
		ModifyArchiveRecordActivity activity = Robolectric.buildActivity(ModifyArchiveRecordActivity.class, intent)
				.setup().get();
		// The editor is the first child that the activity put into the record_view frame.
		ArchiveRecordEditor editor = (ArchiveRecordEditor) ((FrameLayout) activity.findViewById(R.id.record_view))
				.getChildAt(0);
		assertEquals(2, editor.getShowItemList().size());

		shadowOf(activity).clickMenuItem(R.id.submit);
		// Still open, because the empty required item blocks the save.
		assertFalse(activity.isFinishing());

		// Position 1 is the required item, second in the shown list.
		editor.updateItemValue(1, "偏头痛");
		shadowOf(activity).clickMenuItem(R.id.submit);
		assertTrue(activity.isFinishing());
		// Read back by the same row id, so the edit updated the stored row rather than adding a
		// new one.
		ArchiveRecord saved = new ArchiveRecordDao(app).getRecord(rowId);
		assertEquals("偏头痛", saved.getItemList().get(1).getValue());
		assertEquals(0, saved.getCommitStatus());
		boolean refreshSent = false;
		// Every broadcast sent through the application is scanned; any other broadcasts are
		// ignored and only the refresh action counts.
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			refreshSent |= "com.rendator.doctor.archive.record.refresh".equals(sent.getAction());
		}
		assertTrue(refreshSent);
	}
}
