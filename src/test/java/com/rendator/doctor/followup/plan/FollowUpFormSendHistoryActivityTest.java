/*
 * Drives a cycle plan end to end against the test backend. The send screen builds and submits the
 * plan. The plan, template and to-do pulls are then saved before the history screen and its search
 * screen are opened. Screens pass only intents to each other, so the final check compares the id
 * extra of the intent started by the history row with the one started by the search row.
 */
package com.rendator.doctor.followup.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.archive.dao.ArchiveTemplateDao;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.followup.form.FollowUpBackend;
import com.rendator.doctor.followup.form.SendOrCheckQuestionaireActivity;
import com.rendator.doctor.followup.plan.api.FollowUpPlanApi;
import com.rendator.doctor.followup.plan.model.PullFollowUpPlanTemplatesResult;
import com.rendator.doctor.followup.plan.model.PullFollowUpPlansResult;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;
import com.rendator.doctor.schedule.dao.TodoDao;
import com.rendator.doctor.schedule.model.PullTodoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The doctor sends 张伟 高血压随访表 every week for a month (the cycle is saved as a plan template of that name);
 * in the send history and its search by name the plan's row opens the plan with its form, cycle and start date.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpFormSendHistoryActivityTest {

	@Test
	public void cyclePlanSentIsOpenedFromTheHistory() {
		FollowUpBackend.acceptZhangWei();
		MFileApplication app = MFileApplication.getInstance();
		// The send screen opens for the fixture patient, loaded from the local patient store by
		// id. setup runs it through create, start and resume. Idling the main looper then lets
		// posted work finish before any click.
		SendOrCheckQuestionaireActivity send = Robolectric.buildActivity(SendOrCheckQuestionaireActivity.class,
				new Intent(app, SendOrCheckQuestionaireActivity.class)
						.putExtra("patient", new PatientDao(app).getPatientById(FollowUpBackend.ZHANG_WEI))).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Clicking the form row starts a picker. Its reply is faked with template 3 under the
		// model key, and that form's name is what the reopened plan must show.
		send.findViewById(R.id.ll_followup_form).performClick();
		shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("model", new ArchiveTemplateDao(app).getTemplate(3L)));
		// The cycle row starts a first picker. Answering it with 2 makes the screen start a second
		// picker, which is answered with 0; together they give the cycle text checked next.
		send.findViewById(R.id.ll_cycle).performClick();
		shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("value", 2));
		shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("value", 0));
		assertEquals("每周，共1个月", ((TextView) send.findViewById(R.id.tv_cycle)).getText().toString());
		// Submitting goes through the finish menu item. The send counts as done once the screen
		// starts finishing, so the wait polls that state instead of sleeping.
		send.onOptionsItemSelected(new RoboMenuItem(R.id.finish));
		BackendSession.idleUntil("the sent plan", send::isFinishing);

		// What the plan, template and to-do pulls store.
		CommonPullRequestModel all = new CommonPullRequestModel(app.getUuidToken());
		// All three pulls share this request and its fixed early last-pull time. The one-row check
		// below depends on the plan pull including the plan just sent.
		all.setLastPullTime("1900-01-01 00:00:00.0");
		FollowUpPlanApi plans = new FollowUpPlanApi(app);
		PullFollowUpPlanTemplatesResult templates = ServerApi.pullFollowUpPlanTemplates(all);
		// Each save receives the server's pull time along with its list.
		plans.saveTemplates(templates.getPlanTemplateList(), templates.getPullTime());
		PullFollowUpPlansResult pulled = ServerApi.pullFollowUpPlans(all);
		// The first pulled plan gets a fixed base date before it is saved. The start date shown on
		// the reopened plan is checked against the same string.
		pulled.getPlanList().get(0).setBaseDate("2026-01-05");
		plans.savePlans(pulled.getPlanList(), pulled.getPullTime());
		PullTodoResult todos = ServerApi.pullDoctorTodos(all);
		new TodoDao(app).saveTodos(todos.getTodoList(), todos.getPullTime());

		FollowUpFormSendHistoryActivity history = Robolectric.buildActivity(FollowUpFormSendHistoryActivity.class).setup().get();
		ListView list = (ListView) history.findViewById(R.id.listview);
		// Exactly one row is expected: the single plan sent above.
		assertEquals(1, list.getAdapter().getCount());
		// A real row view from the adapter is passed so the item click gets a view and a position.
		// The intent it starts is kept for the id comparison at the end.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent opened = shadowOf(history).getNextStartedActivity();
		assertEquals(SendOrCheckQuestionaireActivity.class.getName(), opened.getComponent().getClassName());

		// Reopening uses the exact intent the history started, so the fields checked reflect what
		// that intent's extras load.
		SendOrCheckQuestionaireActivity plan = Robolectric.buildActivity(SendOrCheckQuestionaireActivity.class, opened).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The screen must stay open after loading. It must then show the form name, the same cycle
		// text as when sending, and the base date set before saving.
		assertFalse(plan.isFinishing());
		assertEquals("高血压随访表", ((TextView) plan.findViewById(R.id.tv_followup_form)).getText().toString());
		assertEquals("每周，共1个月", ((TextView) plan.findViewById(R.id.tv_cycle)).getText().toString());
		assertEquals("2026-01-05", ((TextView) plan.findViewById(R.id.tv_time)).getText().toString());

		// The history's search by name opens the same plan.
		SearchFollowUpSendHistoryActivity search = Robolectric.buildActivity(SearchFollowUpSendHistoryActivity.class).setup().get();
		// Typing into the search box is all that starts the search. Results arrive later, so the
		// wait polls until the adapter exists and holds one row.
		search.searchInput.setText("高血压");
		ListView results = (ListView) search.findViewById(R.id.listview);
		BackendSession.idleUntil("the search results", () -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
		results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
		// The history row and the search row must start the plan screen with the same id extra; -1
		// is the missing default on both sides.
		assertEquals(opened.getLongExtra("id", -1), shadowOf(search).getNextStartedActivity().getLongExtra("id", -1));
	}
}
