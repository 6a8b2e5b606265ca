/*
 * Covers the existing-cycle picker and the cycle editor against a signed-in backend. Each test
 * saves one cycle through PlanTemplateApi first. The first test runs the search activity from the
 * intent the picker starts, and feeds its result back so the picker returns the chosen template.
 * The second test deletes the cycle inside BackendSession.withDataLoadService and checks that a
 * new picker lists nothing. The third test adds a point in the editor, and queries the template by
 * id to count its points.
 */
package com.rendator.doctor.schedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.followup.plantemplate.EditFollowUpCycleActivity;
import com.rendator.doctor.followup.plantemplate.PlanTemplateListActivity;
import com.rendator.doctor.followup.plantemplate.SearchExitPlanTemplateActivity;
import com.rendator.doctor.followup.plantemplate.model.AddPlanTemplateRequestModel;
import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplate;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItemGenerateRule;
import com.rendator.doctor.followup.plantemplate.model.QueryPlanTemplateByIdRequestModel;
import com.rendator.doctor.followup.plantemplate.remote.PlanTemplateApi;
import com.rendator.doctor.patientmanagement.BackendDoctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Set;

/**
 * A cycle saved as a template is offered among the existing cycles, found by searching, and handed back when picked;
 * once deleted in 编辑随访周期 it is offered no more, and a point added there is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectExitCycleForScheduleOrFormActivityTest {

	/** Saves a weekly cycle of one month as a template, as 新建随访周期 does, and gives its id. */
	private static long saveCycle(Context context) throws Exception {
		UuidToken me = MFileApplication.getInstance().getUuidToken();
		PlanTemplateItemGenerateRule rule = new PlanTemplateItemGenerateRule();
		// One week between points, over one month in total. createItemListDataByRule turns this
		// rule into the list of points sent with the request.
		rule.setIntervalTime(1d);
		rule.setIntervalTimeUnit("周");
		rule.setTotalTime(1d);
		rule.setTotalUnit("月");
		AddPlanTemplateRequestModel request = new AddPlanTemplateRequestModel();
		request.setUuid(me.getUuid());
		request.setToken(me.getToken());
		request.setTemplateName("每周一次，共1个月");
		request.setDescription("每周一次，共1个月");
		request.setList(rule.createItemListDataByRule());
		// The callback stores the new template's id, and the test waits until it is non-null
		// before returning it.
		final Long[] saved = new Long[1];
		new PlanTemplateApi(context).addPlanTemplate(request, new ResponseCallback() {
			@Override
			public void onSuccess(Object result) {
				saved[0] = (Long) result;
			}
		});
		BackendDoctor.waitFor(() -> saved[0] != null);
		return saved[0];
	}

	@Test
	public void savedCycleIsListedFoundAndPicked() throws Exception {
		BackendDoctor.signIn();
		Context context = RuntimeEnvironment.getApplication();
		saveCycle(context);

		SelectExitCycleForScheduleOrFormActivity select = Robolectric.buildActivity(SelectExitCycleForScheduleOrFormActivity.class)
				.setup().get();
		// The only cycle this doctor has is the one just saved.
		assertEquals(1, ((ListView) select.findViewById(R.id.lv_exit_cycle)).getAdapter().getCount());
		// The search is a separate activity. The test builds it from the intent the picker
		// started.
		select.findViewById(R.id.search_view).performClick();
		Intent searching = shadowOf(select).getNextStartedActivity();
		SearchExitPlanTemplateActivity search = Robolectric.buildActivity(SearchExitPlanTemplateActivity.class, searching)
				.setup().get();
		((EditText) search.findViewById(R.id.et_keywords)).setText("每周");
		ListView results = (ListView) search.findViewById(R.id.list_view);
		// Results arrive asynchronously, so the test waits for an adapter holding exactly the one
		// match.
		BackendDoctor.waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
		results.performItemClick(null, 0, 0);

		// The search's result code and intent are handed back to the picker, and idling lets it
		// set its own result.
		shadowOf(select).receiveResult(searching, shadowOf(search).getResultCode(),
				shadowOf(search).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		PlanPeriodTemplate picked = (PlanPeriodTemplate) shadowOf(select).getResultIntent().getSerializableExtra("plan_template");
		assertEquals("每周一次，共1个月", picked.getTemplateName());
	}

	@Test
	public void cycleDeletedInItsEditorIsNoLongerOffered() throws Exception {
		BackendDoctor.signIn();
		Context context = RuntimeEnvironment.getApplication();
		saveCycle(context);
		// Snapshot of the threads that exist after sign-in, passed to awaitAppThreads below.
		Set<Thread> signedIn = Thread.getAllStackTraces().keySet();
		BackendSession.withDataLoadService(() -> {
			// the pulls that the service starts end first, so only the delete's own broadcast can drop the cycle
			BackendSession.awaitAppThreads(signedIn);
			PlanTemplateListActivity cycles = Robolectric.buildActivity(PlanTemplateListActivity.class).setup().get();
			ListView cycleList = (ListView) cycles.findViewById(R.id.followup_plan_item_list);
			// The list is expected to reach 1 + 1 rows before the first one is opened.
			BackendSession.idleUntil("the cycle list", () -> cycleList.getAdapter().getCount() == 1 + 1);
			cycleList.performItemClick(null, 0, 0);
			EditFollowUpCycleActivity editor = Robolectric.buildActivity(EditFollowUpCycleActivity.class,
					shadowOf(cycles).getNextStartedActivity()).setup().get();
			ListView rows = (ListView) editor.findViewById(R.id.listview);
			// The delete control sits in the editor's last row, and it asks for confirmation
			// first.
			rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).findViewById(R.id.ll_delete).performClick();
			ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_confirm).performClick();
			BackendSession.idleUntil("the delete", editor::isFinishing);
		});

		SelectExitCycleForScheduleOrFormActivity select = Robolectric.buildActivity(SelectExitCycleForScheduleOrFormActivity.class)
				.setup().get();
		// Built after the delete, this picker loads afresh and finds no cycle.
		assertEquals(0, ((ListView) select.findViewById(R.id.lv_exit_cycle)).getAdapter().getCount());
	}

	@Test
	public void aPointAddedInTheCycleEditorIsSaved() throws Exception {
		BackendDoctor.signIn();
		Context context = RuntimeEnvironment.getApplication();
		long id = saveCycle(context);
		EditFollowUpCycleActivity editor = Robolectric.buildActivity(EditFollowUpCycleActivity.class,
				new Intent(context, EditFollowUpCycleActivity.class).putExtra("template_id", (int) id)).setup().get();
		ListView rows = (ListView) editor.findViewById(R.id.listview);
		// Footer rows count in the adapter, so the wait is for at least one point row beyond them.
		BackendDoctor.waitFor(() -> rows.getAdapter().getCount() > rows.getFooterViewsCount());
		int points = rows.getAdapter().getCount() - rows.getFooterViewsCount();
		// The row at index points is the first one after the points, and it holds the add-point
		// control.
		rows.getAdapter().getView(points, null, rows).findViewById(R.id.tv_add_point).performClick();
		editor.onOptionsItemSelected(new RoboMenuItem(R.id.finish));
		BackendDoctor.waitFor(editor::isFinishing);

		UuidToken me = MFileApplication.getInstance().getUuidToken();
		final PlanPeriodTemplate[] saved = new PlanPeriodTemplate[1];
		new PlanTemplateApi(context).queryPlanPeriodById(new QueryPlanTemplateByIdRequestModel(me.getUuid(), me.getToken(), id),
				new ResponseCallback() {
					@Override
					public void onSuccess(Object result) {
						saved[0] = (PlanPeriodTemplate) result;
					}
				});
		BackendDoctor.waitFor(() -> saved[0] != null);
		// The server copy must now have one more point than the editor showed before the add.
		assertEquals(points + 1, saved[0].getList().size());
	}
}
