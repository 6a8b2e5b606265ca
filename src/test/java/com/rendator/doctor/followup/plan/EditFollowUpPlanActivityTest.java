/*
 * Checks the plan editor for a patient. The first test uses a local login only: the editor opens
 * with no plan shown, plan template 5 comes back through the picker's result, and the new plan
 * shows today's base date and no delete button. The second test works against the server through
 * BackendDoctor. It creates a plan template, pulls and stores it, saves a plan on it, pulls the
 * to-dos and reads every row title in the schedule pager. Then two editors open the same plan; the
 * first deletes it and finishes, and the second's delete ends with its progress closed while it
 * stays open.
 */
package com.rendator.doctor.followup.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;

import com.rendator.doctor.R;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.followup.plan.api.FollowUpPlanApi;
import com.rendator.doctor.followup.plan.model.PullFollowUpPlanTemplatesResult;
import com.rendator.doctor.followup.plantemplate.AddSolutionPlanTemplateActivity;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.schedule.ScheduleActivity;
import com.rendator.doctor.schedule.dao.TodoDao;
import com.rendator.doctor.schedule.model.PullTodoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * A patient without a plan gets a new one once a plan template is picked: dated today, not yet deletable; saved,
 * its to-dos show in the schedule with titles. Deleted, a second screen's delete of it is refused and closes its progress.
 */
@RunWith(RobolectricTestRunner.class)
public class EditFollowUpPlanActivityTest {

	@Test
	public void pickingATemplateStartsANewPlan() {
		Context context = RuntimeEnvironment.getApplication();
		// Only the uuid token is written, and commit puts it on disk before the activity starts.
		context.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("uuidtoken", "{\"uuid\":\"me\",\"token\":\"t\"}").commit();
		Intent intent = new Intent(context, EditFollowUpPlanActivity.class).putExtra("patientId", "p1");
		EditFollowUpPlanActivity activity = Robolectric.buildActivity(EditFollowUpPlanActivity.class, intent)
				.setup().get();
		// Patient p1 has no plan here, so the plan area starts hidden.
		assertEquals(View.GONE, activity.planLayout.getVisibility());

		activity.findViewById(R.id.ll_template).performClick();
		Intent picker = shadowOf(activity).getNextStartedActivity();
		assertNotNull(picker);
		// The picker is told which page opened it through the fromPage extra.
		assertEquals("from_set_plan_template_page", picker.getStringExtra("fromPage"));
		// The picker's result is fed back directly, with template id 5 as an int extra; the plan
		// then records it as Long 5.
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("template_id", 5));

		assertEquals(View.VISIBLE, activity.planLayout.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.tv_delete).getVisibility());
		assertEquals(Long.valueOf(5), activity.plan.getPlanTemplateId());
		// The base date is today's date as yyyy-MM-dd, so the expected value follows the test's
		// clock.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), activity.plan.getBaseDate());
	}

	@Test
	public void planOnATemplateWithAnUntitledPointShowsTitledRowsInTheSchedule() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Returns the id of the patient the plan is made for.
		String patientId = BackendDoctor.signInWithPatient();
		// a new plan template with its first point one day after the base date, which the doctor did not name
		AddSolutionPlanTemplateActivity template = Robolectric.buildActivity(AddSolutionPlanTemplateActivity.class,
				new Intent(context, AddSolutionPlanTemplateActivity.class).putExtra("fromPage", 0)).setup().get();
		((EditText) template.findViewById(R.id.et_template_name)).setText("术后随访");
		template.onOptionsItemSelected(new RoboMenuItem(R.id.finish));
		BackendDoctor.waitFor(template::isFinishing);
		CommonPullRequestModel all = new CommonPullRequestModel(MFileApplication.getInstance().getUuidToken());
		all.setLastPullTime("1900-01-01 00:00:00.0");
		PullFollowUpPlanTemplatesResult templates = ServerApi.pullFollowUpPlanTemplates(all);
		// Every plan template is pulled from the earliest time and stored, so the picker result
		// below can name one by id. The test takes the first pulled template as the new one.
		new FollowUpPlanApi(context).saveTemplates(templates.getPlanTemplateList(), templates.getPullTime());

		EditFollowUpPlanActivity activity = openPlan(patientId);
		activity.findViewById(R.id.ll_template).performClick();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("template_id", (int) templates.getPlanTemplateList().get(0).getTemplateId()));
		// tvAction saves the plan; the editor finishing marks the save as done.
		activity.tvAction.performClick();
		BackendDoctor.waitFor(activity::isFinishing);

		// To-dos are pulled and saved so the schedule built next reads the plan's points locally.
		PullTodoResult todos = ServerApi.pullDoctorTodos(all);
		new TodoDao(context).saveTodos(todos.getTodoList(), todos.getPullTime());
		ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
		ViewGroup days = (ViewGroup) schedule.findViewById(R.id.list_pager);
		List<String> titles = new ArrayList<String>();
		// Walks every page of the pager and every row of each page's list, collecting titles;
		// getView builds the rows without layout.
		for (int i = 0; i < days.getChildCount(); i++) {
			ListView day = (ListView) days.getChildAt(i).findViewById(R.id.schedule_list);
			for (int row = 0; row < day.getAdapter().getCount(); row++) {
				titles.add(((TextView) day.getAdapter().getView(row, null, day).findViewById(R.id.tv_todo_title)).getText().toString());
			}
		}
		assertEquals(Arrays.asList("普通事项"), titles); // tomorrow's point, titled as the app titles a plan point of its type

		// the plan deleted from one screen; a second screen that still shows it is refused and can go on
		EditFollowUpPlanActivity first = openPlan(patientId), second = openPlan(patientId);
		deletePlan(first);
		BackendDoctor.waitFor(first::isFinishing);
		deletePlan(second);
		// The refusal shows as the second editor's delete progress closing while that editor stays
		// open.
		BackendDoctor.waitFor(() -> !second.mfileDeleteProgress.isShowing());
		assertEquals(false, second.isFinishing());
	}

	private static EditFollowUpPlanActivity openPlan(String patientId) throws Exception {
		EditFollowUpPlanActivity activity = Robolectric.buildActivity(EditFollowUpPlanActivity.class, new Intent(
				RuntimeEnvironment.getApplication(), EditFollowUpPlanActivity.class).putExtra("patientId", patientId)).setup().get();
		// Waits for the loading progress to close, so the plan is loaded before the caller acts.
		BackendDoctor.waitFor(() -> !activity.mfileLoadingProgress.isShowing());
		return activity;
	}

	private static void deletePlan(EditFollowUpPlanActivity activity) {
		activity.findViewById(R.id.tv_delete).performClick();
		// Deleting takes two clicks: the delete view opens deleteDialog, and its confirm button
		// sends the delete.
		activity.deleteDialog.findViewById(R.id.btn_confirm).performClick();
	}
}
