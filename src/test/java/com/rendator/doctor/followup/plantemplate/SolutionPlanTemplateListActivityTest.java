/*
 * Covers the personal plan-template list against the test backend. The footer's add button leads
 * through an interval picker to the solution editor. A saved template appears only after a pull is
 * stored and a refresh broadcast is sent, and a long press deletes it. A second test destroys both
 * template lists and checks that no receiver declared inside either class is still registered.
 */
package com.rendator.doctor.followup.plantemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.followup.plan.api.FollowUpPlanApi;
import com.rendator.doctor.followup.plan.model.PullFollowUpPlanTemplatesResult;
import com.rendator.doctor.patientmanagement.BackendDoctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

/**
 * My plan templates: a custom one is added on the server, appears after the pull, and is deleted by a long press; the
 * template lists stop listening for refreshes when they close.
 */
@RunWith(RobolectricTestRunner.class)
public class SolutionPlanTemplateListActivityTest {

	/** The background pull of plan templates and its refresh broadcast. */
	private static void pull(Context context) {
		// Pull, save, broadcast and idle run in that order, so a list reacting to the broadcast
		// sees the stored templates. Idling the main looper is what delivers the broadcast to
		// registered receivers under Robolectric.
		CommonPullRequestModel request = new CommonPullRequestModel(MFileApplication.getInstance().getUuidToken());
		request.setLastPullTime("1900-01-01 00:00:00.0");
		PullFollowUpPlanTemplatesResult result = ServerApi.pullFollowUpPlanTemplates(request);
		new FollowUpPlanApi(context).saveTemplates(result.getPlanTemplateList(), result.getPullTime());
		context.sendBroadcast(new Intent("com.rendator.doctor.followup.plantemplate.refresh"));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void customTemplateIsAddedListedAndDeleted() throws Exception {
		// The list must start with no templates after sign-in.
		BackendDoctor.signIn();
		Context context = RuntimeEnvironment.getApplication();
		SolutionPlanTemplateListActivity list = Robolectric.buildActivity(SolutionPlanTemplateListActivity.class).setup().get();
		ListView listView = (ListView) list.findViewById(R.id.followup_plan_item_list);
		assertEquals(0, list.summaryList.size());

		// The add button sits in the last adapter row. Answering its interval picker with option 0
		// opens the solution editor directly.
		listView.getAdapter().getView(listView.getAdapter().getCount() - 1, null, listView).findViewById(R.id.add).performClick();
		shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("value", 0));
		Intent editor = shadowOf(list).getNextStartedActivity();
		assertEquals(AddSolutionPlanTemplateActivity.class.getName(), editor.getComponent().getClassName());
		AddSolutionPlanTemplateActivity add = Robolectric.buildActivity(AddSolutionPlanTemplateActivity.class, editor).setup().get();
		((EditText) add.findViewById(R.id.et_template_name)).setText("术后随访");
		// Saving goes through the finish menu item and counts as done when the editor starts
		// finishing. The list does not change until the pull below.
		add.onOptionsItemSelected(new RoboMenuItem(R.id.finish));
		BackendDoctor.waitFor(add::isFinishing);

		pull(context);
		assertEquals(1, list.summaryList.size());
		assertEquals("术后随访", list.summaryList.get(0).getTemplateName());

		// The long-press listener is called directly for row 0, and clicking the dialog's
		// tv_message item triggers the delete.
		listView.getOnItemLongClickListener().onItemLongClick(listView, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_message).performClick();
		// The delete completes on the server, so the wait repeats the pull until the list is
		// empty.
		BackendDoctor.waitFor(() -> {
			pull(context);
			return list.summaryList.isEmpty();
		});
	}

	@Test
	public void closedTemplateListsStopListeningForRefreshes() {
		// Offline sign-in is enough here, since only receiver registration is checked.
		BackendDoctor.signInOffline();
		ActivityController<SolutionPlanTemplateListActivity> mine = Robolectric.buildActivity(SolutionPlanTemplateListActivity.class).setup();
		ActivityController<SolutionPlanTemplateListOfSharedActivity> shared = Robolectric
				.buildActivity(SolutionPlanTemplateListOfSharedActivity.class).setup();
		// Both screens are carried through to destroy before the registered receivers are
		// inspected.
		mine.destroy();
		shared.destroy();

		for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			// A receiver that is an inner or anonymous class of a list reports that list as its
			// enclosing class. A top-level receiver gives null and passes both checks.
			Class<?> owner = registered.getBroadcastReceiver().getClass().getEnclosingClass();
			assertNotSame(SolutionPlanTemplateListActivity.class, owner);
			assertNotSame(SolutionPlanTemplateListOfSharedActivity.class, owner);
		}
	}
}
