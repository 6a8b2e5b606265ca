/*
 * Robolectric tests of AddDoctorClinicalRecordActivity, which builds a record for a patient from
 * the doctor's stored clinical template. One test signs in through BackendSession and pulls
 * templates through ServerApi; the others sign in offline and store a template directly. They
 * check what the record starts with, and that submitting stores it uncommitted with the clinical
 * category and broadcasts the sync action. They also check that a template with no items is still
 * used, and that without a patient extra a patient picker opens first.
 */
package com.rendator.doctor.archive.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;
import com.rendator.doctor.archive.common.model.PullDoctorClinicalArchiveTemplateResult;
import com.rendator.doctor.archive.common.recordview.ArchiveRecordEditor;
import com.rendator.doctor.archive.dao.ArchiveRecordDao;
import com.rendator.doctor.archive.dao.ArchiveTemplateDao;
import com.rendator.doctor.chat.SelectOnePatientToChat;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.photo.ImageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A doctor records a clinical course for a patient from his pulled clinical template and saves it for commit. */
@RunWith(RobolectricTestRunner.class)
public class AddDoctorClinicalRecordActivityTest {

	private MFileApplication app;

	@Before
	public void start() {
		app = MFileApplication.getInstance();
	}

	/** A new doctor signs in, and his clinical templates (门诊记录, 化验单) are pulled and stored as ArchiveTemplateSyncTask does. */
	private PersonalModel signInWithClinicalTemplates() {
		PersonalModel me = BackendSession.signInFresh(BackendSession.freshMobile(), "123456");
		CommonPullRequestModel pull = new CommonPullRequestModel(app.getUuidToken());
		// The pull time is set far in the past so the whole template list comes back; the result's
		// pull time is then stored together with the templates.
		pull.setLastPullTime("1900-01-01 00:00:00.0");
		PullDoctorClinicalArchiveTemplateResult result = ServerApi.pullClinicalTemplates(pull);
		new ArchiveTemplateDao(app).saveArchiveTemplates(result.getArchiveTemplateList(), result.getPullTime());
		return me;
	}

	/**
	 * The intent carries the patient and one image, so the record starts with that patient, the
	 * signed-in doctor as creator and that image.
	 */
	@Test
	public void recordOfThePatientIsSavedForCommit() {
		PersonalModel me = signInWithClinicalTemplates();
		Patient patient = new Patient();
		patient.setPatientId("patient-1");
		Intent intent = new Intent(app, AddDoctorClinicalRecordActivity.class)
				.putExtra("patient", patient).putExtra("imageBean", new ImageBean("http://img/1.jpg"));
		AddDoctorClinicalRecordActivity activity = Robolectric.buildActivity(AddDoctorClinicalRecordActivity.class, intent)
				.setup().get();

		assertFalse(activity.isFinishing());
		ArchiveRecord record = activity.archiveRecord;
		assertEquals("patient-1", record.getPatientId());
		assertEquals(me.getUuid(), record.getCreatorId());
		assertEquals(1, record.findImages().size());
		ArchiveRecordEditor editor = (ArchiveRecordEditor) ((FrameLayout) activity.findViewById(R.id.record_view)).getChildAt(0);
		List<ArchiveRecordItem> shown = editor.getShowItemList();
		// Finds where 主诉 sits among the items the editor shows, because the value is set by that
		// position.
		int complaint = -1;
		for (int i = 0; i < shown.size(); i++) {
			if ("主诉".equals(shown.get(i).getDisplayName())) {
				complaint = i;
			}
		}
		editor.updateItemValue(complaint, "头痛两天");

		// Submitting through the menu saves the record, finishes the screen and sends the sync
		// broadcast checked below. The saved copy is read back by the row id the record was given.
		shadowOf(activity).clickMenuItem(R.id.submit);
		assertTrue(activity.isFinishing());
		ArchiveRecord saved = new ArchiveRecordDao(app).getRecord(record.getArchiveRecordRowId());
		assertEquals("patient-1", saved.getPatientId());
		assertEquals(AddDoctorClinicalRecordActivity.CLINICAL_CATEGORY_ID, saved.getArchiveTemplateCategoryId());
		// Commit status 0 marks the record as stored but not yet sent.
		assertEquals(0, saved.getCommitStatus());
		assertEquals(record.getOccurrenceTime(), saved.getOccurrenceTime());
		String savedComplaint = null;
		for (ArchiveRecordItem item : saved.getItemList()) {
			if ("主诉".equals(item.getDisplayName())) {
				savedComplaint = item.getValue();
			}
		}
		assertEquals("头痛两天", savedComplaint);
		// Scans every broadcast the application sent, looking for the record sync action.
		boolean syncAsked = false;
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			syncAsked |= "com.rendator.doctor.service.archive.record.synchronous".equals(sent.getAction());
		}
		assertTrue(syncAsked);
	}

	/**
	 * A stored template with an empty item list still becomes the record's template, and the
	 * screen stays open.
	 */
	@Test
	public void clinicalTemplateWithoutItemsIsStillUsed() {
		BackendDoctor.signInOffline();
		ArchiveTemplate blank = new ArchiveTemplate();
		blank.setArchiveTemplateId(90L);
		blank.setArchiveTemplateName("空白病历");
		blank.setItemList(new ArrayList<ArchiveTemplateItem>());
		new ArchiveTemplateDao(app).saveArchiveTemplates(Collections.singletonList(blank), "2026-01-01 00:00:00.0");
		Patient patient = new Patient();
		patient.setPatientId("patient-1");
		AddDoctorClinicalRecordActivity activity = Robolectric.buildActivity(AddDoctorClinicalRecordActivity.class,
				new Intent(app, AddDoctorClinicalRecordActivity.class).putExtra("patient", patient)).setup().get();

		assertFalse(activity.isFinishing());
		assertEquals("空白病历", activity.archiveRecord.getArchiveTemplateName());
	}

	/**
	 * With no patient extra, the screen first starts SelectOnePatientToChat; a cancelled result
	 * then closes it.
	 */
	@Test
	public void withoutPatientOneIsChosenFirst() {
		BackendDoctor.signInOffline();
		AddDoctorClinicalRecordActivity activity = Robolectric.buildActivity(AddDoctorClinicalRecordActivity.class)
				.setup().get();
		Intent picker = shadowOf(activity).getNextStartedActivity();
		assertEquals(SelectOnePatientToChat.class.getName(), picker.getComponent().getClassName());

		shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
		assertTrue(activity.isFinishing());
	}
}
