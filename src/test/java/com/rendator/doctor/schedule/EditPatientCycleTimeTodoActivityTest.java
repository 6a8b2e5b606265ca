/*
 * Creates a repeating return visit through the create screen, then pulls templates, plans and
 * to-dos from the server and stores them locally. Templates are stored before the plans that refer
 * to them. The first pulled to-do supplies the plan id and time for the edit screen. After a
 * one-hour doctor reminder is picked there and saved, the plan is pulled again to read the
 * server's values.
 */
package com.rendator.doctor.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.followup.plan.api.FollowUpPlanApi;
import com.rendator.doctor.followup.plan.model.FollowUpPlanModel;
import com.rendator.doctor.followup.plan.model.PullFollowUpPlanTemplatesResult;
import com.rendator.doctor.followup.plan.model.PullFollowUpPlansResult;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.schedule.dao.TodoDao;
import com.rendator.doctor.schedule.model.PullTodoResult;
import com.rendator.doctor.schedule.model.RemindPrecedingMinuteModel;
import com.rendator.doctor.schedule.model.Todo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/**
 * A repeating return visit is created on a new cycle (saved as a template first) with a comment that its to-dos
 * carry, pulled, then its plan is edited: the new doctor reminder reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class EditPatientCycleTimeTodoActivityTest {

	/**
	 * A far-past last-pull time makes each pull return everything the server holds for this
	 * doctor.
	 */
	private static CommonPullRequestModel all() {
		CommonPullRequestModel request = new CommonPullRequestModel(MFileApplication.getInstance().getUuidToken());
		request.setLastPullTime("1900-01-01 00:00:00.0");
		return request;
	}

	/**
	 * Pulls all plans, stores them locally for the screens to read, and returns the first. With
	 * one plan created, that is the one under test.
	 */
	private static FollowUpPlanModel pullPlan(FollowUpPlanApi plans) {
		PullFollowUpPlansResult pulled = ServerApi.pullFollowUpPlans(all());
		plans.savePlans(pulled.getPlanList(), pulled.getPullTime());
		return pulled.getPlanList().get(0);
	}

	@Test
	public void cyclePlanIsCreatedThenEdited() throws Exception {
		Patient patient = LinkedPatient.signInAndAccept();
		Context context = RuntimeEnvironment.getApplication();
		ActivityController<CreateOrEditPatientTodoActivity> controller = Robolectric.buildActivity(CreateOrEditPatientTodoActivity.class,
				new Intent(context, CreateOrEditPatientTodoActivity.class).putExtra("todoType", 1).putExtra("patient", patient))
				.create();
		CreateOrEditPatientTodoActivity create = controller.get();
		create.repeatSwitch.setChecked(true); // before layout, so the thumb moves without sliding
		controller.start().postCreate(null).resume().visible();
		create.findViewById(R.id.ll_cycle_time).performClick();
		Intent intervals = shadowOf(create).getNextStartedActivity();
		// The interval result (2) is delivered before the next started intent is taken, so the
		// intent read next is the total picker's, answered with 0.
		shadowOf(create).receiveResult(intervals, Activity.RESULT_OK, new Intent().putExtra("value", 2));
		Intent totals = shadowOf(create).getNextStartedActivity();
		shadowOf(create).receiveResult(totals, Activity.RESULT_OK, new Intent().putExtra("value", 0));
		// Kept so the edit screen's cycle label can be compared with what the create screen
		// showed.
		String cycle = ((TextView) create.findViewById(R.id.tv_cycle_time)).getText().toString();
		((EditText) create.findViewById(R.id.et_comment)).setText("空腹来");
		create.tvAction.performClick();
		BackendDoctor.waitFor(create::isFinishing);

		FollowUpPlanApi plans = new FollowUpPlanApi(context);
		PullFollowUpPlanTemplatesResult templates = ServerApi.pullFollowUpPlanTemplates(all());
		plans.saveTemplates(templates.getPlanTemplateList(), templates.getPullTime());
		FollowUpPlanModel plan = pullPlan(plans);
		PullTodoResult todos = ServerApi.pullDoctorTodos(all());
		new TodoDao(context).saveTodos(todos.getTodoList(), todos.getPullTime());
		// The first pulled to-do must come from the new plan and carry the comment typed on the
		// create screen.
		Todo first = todos.getTodoList().get(0);
		assertNotNull(first.getPlanId());
		assertEquals("空腹来", first.getComments());

		Intent intent = new Intent(context, EditPatientCycleTimeTodoActivity.class).putExtra("todoType", first.getTodoType())
				.putExtra("patient", patient).putExtra("paln_id", first.getPlanId()).putExtra("date", first.getTodoTime());
		EditPatientCycleTimeTodoActivity edit = Robolectric.buildActivity(EditPatientCycleTimeTodoActivity.class, intent)
				.setup().get();
		assertEquals(cycle, ((TextView) edit.findViewById(R.id.tv_cycle)).getText().toString());
		edit.findViewById(R.id.ll_remind_me).performClick();
		RemindPrecedingMinuteModel oneHour = new RemindPrecedingMinuteModel();
		oneHour.setValue(60);
		oneHour.setDisplay("提前1小时");
		// The reminder picker's answer is 60 minutes, given as the "model" extra.
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("model", oneHour));
		edit.onOptionsItemSelected(new RoboMenuItem(R.id.finish));
		BackendDoctor.waitFor(edit::isFinishing);

		// Each pullPlan call reads the plan freshly from the server, so this checks the saved
		// reminder and not a local copy.
		assertEquals(60, pullPlan(plans).getRemindDoctorPrecedingMinute());
		// The template id must not change, so editing the reminder keeps the plan on its template.
		assertEquals(plan.getPlanTemplateId(), pullPlan(plans).getPlanTemplateId());
	}
}
