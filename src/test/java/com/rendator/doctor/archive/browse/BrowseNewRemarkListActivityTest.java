/*
 * Sets up an offline session by hand: a signed-in doctor, one patient, one stored record with a
 * single item, and one unread remark from that patient on the record. The controller's unread
 * remarks go to BrowseNewRemarkListActivity as an extra. Tapping the listed remark must start
 * BrowseRecordRemarkActivity with the record, and that screen, built from the same intent, must
 * show the record with the remark attached.
 */
package com.rendator.doctor.archive.browse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.doctor.archive.dao.ArchiveRecordDao;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** New remarks are listed with their records; a tap opens the record with its remarks. */
@RunWith(RobolectricTestRunner.class)
public class BrowseNewRemarkListActivityTest {

	/**
	 * A list with header views wraps its adapter in a HeaderViewListAdapter. Unwrapping it gives
	 * items indexed without the headers.
	 */
	private static ListAdapter unwrap(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	@Test
	public void unreadRemarkLeadsToItsRecord() {
		MFileApplication app = MFileApplication.getInstance();
		PersonalModel me = new PersonalModel();
		me.setUuid("doctor-42");
		me.setToken("token-42");
		// The same uuid appears below as the record's creator and as the remark's recipient.
		app.savePersonalInfo(me);
		app.saveUuidTokenAndPassword(new UuidToken(me), "hash");
		Patient patient = new Patient();
		patient.setPatientId("patient-42");
		patient.setGuardianId("patient-42");
		patient.setName("王芳");
		patient.setDirectionType(1);
		patient.setRelationStatus(1);
		patient.setPatientStatus(1);
		new PatientDao(app).savePatient(patient);
		ArchiveRecord record = new ArchiveRecord();
		record.setArchiveRecordId(601L);
		record.setArchiveTemplateId(40L);
		record.setArchiveRecordName("门诊病历");
		record.setArchiveTemplateName("门诊病历");
		record.setCreateTime("2026-03-02 09:00:00");
		record.setArchiveTemplateCategoryId(1);
		record.setPatientId("patient-42");
		record.setCreatorId("doctor-42");
		record.setOccurrenceTime("2026-03-02 09:00:00");
		record.setUpdateTime("2026-03-02 09:00:00");
		record.setFollowUpFlag(0);
		ArchiveRecordItem item = new ArchiveRecordItem();
		item.setArchiveTemplateSubId(1L);
		item.setArchiveRecordSubId(6010L);
		item.setItemIndex(1);
		item.setDisplayName("主诉");
		item.setValue("头痛");
		record.setItemList(new ArrayList<ArchiveRecordItem>(Arrays.asList(item)));
		ArchiveRecordController records = new ArchiveRecordController(app);
		// The remark below refers to this record only through archive record id 601.
		records.saveRecordsWithGroup(Arrays.asList(record), 1);
		ArchiveRecordRemark remark = new ArchiveRecordRemark();
		remark.setRemarkId(700L);
		remark.setArchiveRecordId(601L);
		remark.setFromUserId("patient-42");
		remark.setToUserId("doctor-42");
		remark.setRemarkContent("医生，我头还是痛");
		remark.setUpdateTime("2026-03-03 10:00:00");
		// Stored through the DAO as unread, so the controller's getRemarks picks it up next.
		new ArchiveRecordDao(app).saveUnreadRemark(remark);
		// This list is handed on unchanged as the "remarkList" extra.
		ArrayList<ArchiveRecordRemark> unread = records.getRemarks();
		assertEquals(1, unread.size());

		BrowseNewRemarkListActivity list = Robolectric.buildActivity(BrowseNewRemarkListActivity.class,
				new Intent(app, BrowseNewRemarkListActivity.class).putExtra("remarkList", unread)).setup().get();
		ListView listView = (ListView) list.findViewById(R.id.common_list);
		ListAdapter shown = unwrap(listView);
		assertEquals(1, shown.getCount());
		assertEquals("医生，我头还是痛", ((ArchiveRecordRemark) shown.getItem(0)).getRemarkContent());
		// Without a header wrapper the row is at 0. Otherwise the click position is shifted by the
		// header count, because performItemClick counts headers.
		int position = listView.getAdapter() == shown ? 0 : listView.getHeaderViewsCount();
		listView.performItemClick(null, position, position);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(BrowseRecordRemarkActivity.class.getName(), open.getComponent().getClassName());
		// The intent carries the whole record under "archiveRecord", not just its id.
		assertEquals(Long.valueOf(601L), ((ArchiveRecord) open.getSerializableExtra("archiveRecord")).getArchiveRecordId());

		BrowseRecordRemarkActivity details = Robolectric.buildActivity(BrowseRecordRemarkActivity.class, open).setup().get();
		// The details list is unwrapped the same way. Its first item is the record itself, which
		// carries its remarks.
		ArchiveRecord shownRecord = (ArchiveRecord) unwrap((ListView) details.findViewById(R.id.search_result_list)).getItem(0);
		assertEquals(1, shownRecord.getRemarks().size());
		assertEquals("医生，我头还是痛", shownRecord.getRemarks().get(0).getRemarkContent());
	}
}
