package com.rendator.doctor.archive.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;
import com.rendator.doctor.archive.common.recordview.ArchiveRecordEditor;
import com.rendator.doctor.archive.dao.ArchiveRecordDao;
import com.rendator.doctor.archive.dao.ArchiveTemplateDao;
import com.rendator.doctor.chat.SelectOnePatientToChat;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.photo.ImageBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A doctor records a clinical course for a patient from the clinical template and saves it for commit. */
@RunWith(RobolectricTestRunner.class)
public class AddDoctorClinicalRecordActivityTest {

	private MFileApplication app;

	@Before
	public void signIn() {
		app = MFileApplication.getInstance();
		BackendDoctor.signInOffline();
	}

	private static ArchiveTemplateItem templateItem(long subId, int index, int itemType, int widgetType, String name) {
		ArchiveTemplateItem item = new ArchiveTemplateItem();
		item.setArchiveTemplateSubId(subId);
		item.setItemIndex(index);
		item.setItemType(itemType);
		item.setWidgetType(widgetType);
		item.setDisplayName(name);
		item.setDisable(0);
		return item;
	}

	private void saveClinicalTemplate() {
		ArchiveTemplate template = new ArchiveTemplate();
		template.setArchiveTemplateId(70L);
		template.setArchiveTemplateName("病程记录");
		template.setArchiveTemplateCategoryId(AddDoctorClinicalRecordActivity.CLINICAL_CATEGORY_ID);
		template.setCreatorId("doctor-1");
		template.setItemList(new ArrayList<ArchiveTemplateItem>(Arrays.asList(
				templateItem(1, 1, 3, 3, "就诊时间"), templateItem(2, 2, 0, 8, "主诉"),
				templateItem(3, 3, 0, 2, "图片"))));
		new ArchiveTemplateDao(app).saveArchiveTemplates(Arrays.asList(template), "2026-01-01 00:00:00");
	}

	@Test
	public void recordOfThePatientIsSavedForCommit() {
		saveClinicalTemplate();
		Patient patient = new Patient();
		patient.setPatientId("patient-1");
		Intent intent = new Intent(app, AddDoctorClinicalRecordActivity.class)
				.putExtra("patient", patient).putExtra("imageBean", new ImageBean("http://img/1.jpg"));
		AddDoctorClinicalRecordActivity activity = Robolectric.buildActivity(AddDoctorClinicalRecordActivity.class, intent)
				.setup().get();

		ArchiveRecord record = activity.archiveRecord;
		assertEquals("patient-1", record.getPatientId());
		assertEquals("doctor-1", record.getCreatorId());
		assertEquals(1, record.findImages().size());
		ArchiveRecordEditor editor = (ArchiveRecordEditor) ((FrameLayout) activity.findViewById(R.id.record_view)).getChildAt(0);
		List<ArchiveRecordItem> shown = editor.getShowItemList();
		int complaint = -1;
		for (int i = 0; i < shown.size(); i++) {
			if ("主诉".equals(shown.get(i).getDisplayName())) {
				complaint = i;
			}
		}
		editor.updateItemValue(complaint, "头痛两天");

		shadowOf(activity).clickMenuItem(R.id.submit);
		assertTrue(activity.isFinishing());
		ArchiveRecord saved = new ArchiveRecordDao(app).getRecord(record.getArchiveRecordRowId());
		assertEquals("patient-1", saved.getPatientId());
		assertEquals(AddDoctorClinicalRecordActivity.CLINICAL_CATEGORY_ID, saved.getArchiveTemplateCategoryId());
		assertEquals(0, saved.getCommitStatus());
		assertEquals(record.getOccurrenceTime(), saved.getOccurrenceTime());
		assertEquals("头痛两天", saved.getItemList().get(1).getValue());
		boolean syncAsked = false;
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			syncAsked |= "com.rendator.doctor.service.archive.record.synchronous".equals(sent.getAction());
		}
		assertTrue(syncAsked);
	}

	@Test
	public void withoutPatientOneIsChosenFirst() {
		AddDoctorClinicalRecordActivity activity = Robolectric.buildActivity(AddDoctorClinicalRecordActivity.class)
				.setup().get();
		Intent picker = shadowOf(activity).getNextStartedActivity();
		assertEquals(SelectOnePatientToChat.class.getName(), picker.getComponent().getClassName());

		shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
		assertTrue(activity.isFinishing());
	}
}
