/*
 * Robolectric tests of the record search screens for one patient. The setup signs in doctor-45 and
 * stores three records whose only item holds a complaint text: two belong to patient-1 and one to
 * patient-2, so filtering by patient shows in the counts. Each test opens SearchRecordListActivity
 * or SearchMoreActivity with the patient in the intent and types or passes a keyword. It then
 * polls, sleeping so the background search can finish and idling the main looper so the posted
 * result reaches the adapter. Assertions read adapter counts, the empty view and the rows the
 * adapters build.
 */
package com.rendator.doctor.archive.browse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.doctor.archive.dao.ArchiveRecordDao;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.doctormanagement.actions.DoctorDao;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Typing in the search box finds the patient's records whose items hold the keyword, on the list and on its more screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchRecordListActivityTest {

	/**
	 * Application singleton shared by the setup and the helpers; it is assigned in the setup
	 * before any test body runs.
	 */
	private MFileApplication app;

	/**
	 * Stores the signed-in doctor's personal info and uuid token before the records, so the DAO
	 * and the activities run as doctor-45, the creator set on every record. Records 401 and 403
	 * both contain 头痛 but belong to different patients.
	 */
	@Before
	public void storeRecords() {
		app = MFileApplication.getInstance();
		PersonalModel doctor = new PersonalModel();
		doctor.setUuid("doctor-45");
		doctor.setToken("token-45");
		app.savePersonalInfo(doctor);
		app.saveUuidTokenAndPassword(new UuidToken(doctor), "hash");
		ArchiveRecordDao dao = new ArchiveRecordDao(app);
		dao.saveRecord(record(401L, "patient-1", "头痛两天"));
		dao.saveRecord(record(402L, "patient-1", "咳嗽"));
		dao.saveRecord(record(403L, "patient-2", "头痛"));
	}

	/**
	 * Builds a record with a single 主诉 item holding the complaint. Only the id and the patient
	 * vary, so searches differ only by item text and patient. The category is -2 unless a test
	 * overrides it.
	 */
	private static ArchiveRecord record(long id, String patientId, String complaint) {
		ArchiveRecord record = new ArchiveRecord();
		record.setArchiveRecordId(id);
		record.setArchiveTemplateId(70L);
		record.setArchiveRecordName("病程记录");
		record.setArchiveTemplateName("病程记录");
		record.setUpdateTime("2026-01-02 09:00:00.000");
		record.setArchiveTemplateCategoryId(-2);
		record.setPatientId(patientId);
		record.setCreatorId("doctor-45");
		record.setOccurrenceTime("2026-01-02 09:00");
		record.setFollowUpFlag(0);
		ArchiveRecordItem item = new ArchiveRecordItem();
		item.setArchiveTemplateSubId(1L);
		item.setItemIndex(1);
		item.setDisplayName("主诉");
		item.setValue(complaint);
		ArrayList<ArchiveRecordItem> items = new ArrayList<ArchiveRecordItem>();
		items.add(item);
		record.setItemList(items);
		return record;
	}

	/** Types the keyword and waits for the search, which runs in an AsyncTask, to post its result. */
	private static int search(SearchRecordListActivity activity, String keyword, boolean expectEmpty)
			throws InterruptedException {
		((EditText) activity.findViewById(R.id.et_keywords)).setText(keyword);
		// The list may carry header or footer views, in which case getAdapter returns a
		// HeaderViewListAdapter; the wrapped adapter is used so the count excludes those views.
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.search_result_list)).getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		View empty = activity.findViewById(R.id.tv_empty);
		// Polls at most 100 times with a 20 ms sleep, about two seconds in all. With expectEmpty
		// it waits for the empty view to become visible, because a count of zero would end the
		// other condition at once; otherwise it waits until at least one result has arrived.
		for (int i = 0; i < 100 && (expectEmpty ? empty.getVisibility() != View.VISIBLE : adapter.getCount() == 0); i++) {
			Thread.sleep(20);
			// Runs the tasks posted to the main thread, which is where the search result is
			// delivered.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return adapter.getCount();
	}

	/**
	 * Opens the list screen through the full lifecycle with patient-1 in the patient extra, which
	 * limits the search to that patient.
	 */
	private SearchRecordListActivity openForPatient1() {
		Patient patient = new Patient();
		patient.setPatientId("patient-1");
		return Robolectric.buildActivity(SearchRecordListActivity.class,
				new Intent(app, SearchRecordListActivity.class).putExtra("patient", patient)).setup().get();
	}

	/** Waits for the more-results screen's AsyncTask to post its first page. */
	private static void waitForResults(SearchMoreActivity more) throws InterruptedException {
		// Same bound as the search helper: up to 100 rounds of 20 ms, stopping as soon as the
		// first page is in the adapter.
		for (int i = 0; i < 100 && more.searchAdapter.getCount() == 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Adds ten 头晕 records for patient-1, so the list shows 10 rows. Clicking the more section of
	 * the row at index 9 starts an intent, that intent builds SearchMoreActivity, and the more
	 * screen is expected to load 10 results as well.
	 */
	@Test
	public void moreOpensTheNextPagesOfTheDoctorsRecords() throws InterruptedException {
		ArchiveRecordDao dao = new ArchiveRecordDao(app);
		for (long id = 410; id < 420; id++) {
			dao.saveRecord(record(id, "patient-1", "头晕"));
		}
		SearchRecordListActivity activity = openForPatient1();
		assertEquals(10, search(activity, "头晕", false));
		ListView list = (ListView) activity.findViewById(R.id.search_result_list);
		((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(9, null, list).findViewById(R.id.section_more).performClick();

		// getNextStartedActivity returns the intent the click started, so the more screen receives
		// the same extras the list screen put there.
		SearchMoreActivity more = Robolectric.buildActivity(SearchMoreActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		waitForResults(more);
		assertEquals(10, more.searchAdapter.getCount());
	}

	/**
	 * Record 404 is given category 1 while 401 keeps -2; both match 头痛 for patient-1, since 403
	 * belongs to patient-2. The row at index 1 is expected to show its section header.
	 */
	@Test
	public void doctorSectionHeaderIsOnTheFirstDoctorRecordAfterThePatientsOwn() throws InterruptedException {
		ArchiveRecord own = record(404L, "patient-1", "头痛三天");
		own.setArchiveTemplateCategoryId(1);
		new ArchiveRecordDao(app).saveRecord(own);
		SearchRecordListActivity activity = openForPatient1();

		assertEquals(2, search(activity, "头痛", false));
		ListView list = (ListView) activity.findViewById(R.id.search_result_list);
		View doctorRow = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(1, null, list);
		assertEquals(View.VISIBLE, doctorRow.findViewById(R.id.section).getVisibility());
	}

	/**
	 * Stores doctor-2 as a confirmed doctor with a real name, plus an unread remark from that
	 * doctor on record 401, then opens the more screen directly with searchType 2. Only 401
	 * matches 头痛 for patient-1, so row 0 is that record and its first remark line reads the real
	 * name, then " : ", then the remark text.
	 */
	@Test
	public void moreResultsShowTheRemarksOfARecord() throws InterruptedException {
		Doctor colleague = new Doctor();
		colleague.setUuid("doctor-2");
		colleague.setRealName("李医生");
		colleague.setStatus(1);
		new DoctorDao(app).saveConfirmedDoctors(Collections.singletonList(colleague), "2026-01-01 00:00:00");
		ArchiveRecordRemark remark = new ArchiveRecordRemark();
		remark.setRemarkId(900L);
		remark.setArchiveRecordId(401L);
		remark.setFromUserId("doctor-2");
		remark.setRemarkContent("建议复查");
		remark.setUpdateTime("2026-01-03 10:00:00");
		new ArchiveRecordDao(app).saveUnreadRemark(remark);
		Patient patient = new Patient();
		patient.setPatientId("patient-1");
		SearchMoreActivity more = Robolectric.buildActivity(SearchMoreActivity.class, new Intent(app, SearchMoreActivity.class)
				.putExtra("searchType", 2).putExtra("searchKeywords", "头痛").putExtra("patient", patient)).setup().get();
		waitForResults(more);

		View row = more.searchAdapter.getView(0, null, more.resultList);
		LinearLayout remarks = (LinearLayout) row.findViewById(R.id.layout_remark);
		assertEquals("李医生 : 建议复查", ((TextView) remarks.getChildAt(0)).getText().toString());
	}

	/**
	 * 头痛 finds only record 401, because 403 belongs to patient-2. 发热 matches nothing, so that
	 * search waits for the empty view instead of for rows.
	 */
	@Test
	public void keywordFindsOnlyThisPatientsMatchingRecords() throws InterruptedException {
		SearchRecordListActivity activity = openForPatient1();

		assertEquals(1, search(activity, "头痛", false));
		search(activity, "发热", true);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
	}

	/**
	 * With 404 added, 头痛 matches 401 and 404; typing 头痛两 into the more screen's own input should
	 * leave only 401 (头痛两天).
	 */
	@Test
	public void anotherKeywordOnTheMoreScreenReplacesItsResults() throws InterruptedException {
		new ArchiveRecordDao(app).saveRecord(record(404L, "patient-1", "头痛三天"));
		Patient patient = new Patient();
		patient.setPatientId("patient-1");
		SearchMoreActivity more = Robolectric.buildActivity(SearchMoreActivity.class, new Intent(app, SearchMoreActivity.class)
				.putExtra("searchType", 2).putExtra("searchKeywords", "头痛").putExtra("patient", patient)).setup().get();
		waitForResults(more);
		assertEquals(2, more.searchAdapter.getCount());

		more.keywordInput.setText("头痛两");
		// Polls while the old count of 2 is still shown, for up to about two seconds, so the
		// assertion sees the new search's result.
		for (int i = 0; i < 100 && more.searchAdapter.getCount() == 2; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, more.searchAdapter.getCount());
	}
}
