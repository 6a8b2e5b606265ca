/*
 * Checks plan-template sharing end to end against the backend, with two fresh doctors. Both
 * doctors register, each sends the other a friend request, and the current doctor's friends and
 * templates are pulled into local storage so the share screens have rows to tap. Tapping the
 * template opens the doctor picker with the intent the list started, and tapping the friend and
 * the action button shares it. The test then checks two things: the server lists the friend as the
 * single co-owner, and the friend's own pull puts that template in his summaries. Which doctor is
 * signed in decides every request's token, so the order of the `as` calls matters.
 */
package com.rendator.doctor.followup.plantemplate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.doctormanagement.actions.DoctorDao;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.doctormanagement.model.DoctorPullResult;
import com.rendator.doctor.doctormanagement.model.FriendAddModel;
import com.rendator.doctor.followup.plan.api.FollowUpPlanApi;
import com.rendator.doctor.followup.plan.model.FollowUpPlanTemplatePullModel;
import com.rendator.doctor.followup.plan.model.PullFollowUpPlanTemplatesResult;
import com.rendator.doctor.followup.plantemplate.model.AddPlanTemplateRequestModel_History;
import com.rendator.doctor.followup.plantemplate.model.PlanSolutionTemplateItem;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateSummaryModel;
import com.rendator.doctor.followup.plantemplate.remote.PlanTemplateHistoryApi;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.schedule.service.TodoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Sharing my plan template: pick it from the share list, pick a doctor friend, and the server lists him as co-owner; his
 * own template pull then shows it in his plan-template list.
 */
@RunWith(RobolectricTestRunner.class)
public class SolutionPlanTemplateListOfSharedActivityTest {

	/**
	 * Builds a pull request for whoever is signed in now, since it reads the token at call time,
	 * not when the test starts.
	 */
	private static CommonPullRequestModel all() {
		CommonPullRequestModel request = new CommonPullRequestModel(MFileApplication.getInstance().getUuidToken());
		// A last-pull time of 1900 means the pull is not limited to changes since some earlier
		// pull.
		request.setLastPullTime("1900-01-01 00:00:00.0");
		return request;
	}

	/**
	 * Switches the signed-in doctor by storing his token and profile, so every later request and
	 * pull that reads the application's token acts as him.
	 */
	private static void as(PersonalModel doctor) {
		MFileApplication.getInstance().saveUuidTokenAndPassword(new UuidToken(doctor), "hash");
		MFileApplication.getInstance().savePersonalInfo(doctor);
	}

	/** The signed-in doctor asks the other to be friends; asked back, they are friends. */
	private static void befriend(Context context, PersonalModel other) throws Exception {
		// The request goes out as whichever doctor is signed in at this moment, so callers must
		// call `as` first.
		UuidToken me = MFileApplication.getInstance().getUuidToken();
		Doctor doctor = new Doctor();
		doctor.setUuid(other.getUuid());
		// A one-element array lets the anonymous callback set a flag the enclosing method can
		// read.
		final boolean[] sent = new boolean[1];
		new DoctorManager(context).addFriend(doctor, new FriendAddModel(me.getUuid(), me.getToken(), other.getUuid(), "你好", 0),
				new ResponseCallback() {
					@Override
					public void onSuccess(Object result) {
						sent[0] = true;
					}
				});
		// Runs the main looper until the callback has fired, so the request has been answered
		// before the next step.
		BackendDoctor.waitFor(() -> sent[0]);
	}

	@Test
	public void templateIsSharedWithAFriend() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// `signIn` leaves the doctor it registers signed in, so signing in `friend` first and `me`
		// second leaves `me` current.
		PersonalModel friend = BackendDoctor.signIn();
		PersonalModel me = BackendDoctor.signIn();
		// Each doctor asks the other in turn, which makes them friends: `me` asks `friend`, then
		// as `friend` asks `me`, then switches back to `me`.
		befriend(context, friend);
		as(friend);
		befriend(context, me);
		as(me);
		DoctorPullResult friends = ServerApi.pullFriends(all());
		// Storing the pulled friends locally gives the doctor picker the friend as its first row.
		new DoctorDao(context).saveConfirmedDoctors(friends.getFriendList(), friends.getPullTime());
		final boolean[] added = new boolean[1];
		// Creates a template named 术后随访 with no items on the server for `me`.
		new PlanTemplateHistoryApi(context).addPlanTemplateHistory(new AddPlanTemplateRequestModel_History(me.getUuid(),
				me.getToken(), "术后随访", "", new ArrayList<PlanSolutionTemplateItem>()), new ResponseCallback() {
			@Override
			public void onSuccess(Object result) {
				added[0] = true;
			}
		});
		BackendDoctor.waitFor(() -> added[0]);
		// Pulling and storing the templates puts the new one at row 0 of the share list.
		PullFollowUpPlanTemplatesResult templates = ServerApi.pullFollowUpPlanTemplates(all());
		new FollowUpPlanApi(context).saveTemplates(templates.getPlanTemplateList(), templates.getPullTime());

		SolutionPlanTemplateListOfSharedActivity shared = Robolectric.buildActivity(SolutionPlanTemplateListOfSharedActivity.class)
				.setup().get();
		((ListView) shared.findViewById(R.id.listview)).performItemClick(null, 0, 0);
		// The intent the list started carries the chosen template, so the picker is built from it
		// and not from an empty intent.
		Intent select = shadowOf(shared).getNextStartedActivity();
		SelectDoctorListToShareTemplateActivity activity = Robolectric.buildActivity(SelectDoctorListToShareTemplateActivity.class,
				select).setup().get();
		((ListView) activity.findViewById(R.id.lv_doctor_list)).performItemClick(null, 0, 0);
		// Picks the friend at row 0 and then submits. The picker finishing shows the share request
		// has been answered.
		activity.tvAction.performClick();
		BackendDoctor.waitFor(activity::isFinishing);

		// A fresh pull as `me`. Item 0 is the only template this doctor has.
		FollowUpPlanTemplatePullModel template = ServerApi.pullFollowUpPlanTemplates(all()).getPlanTemplateList().get(0);
		assertEquals(1, template.getCoownerList().size());
		assertEquals(friend.getUuid(), template.getCoownerList().get(0).getCoownerId());
		// Switches to the friend and stores his own pull, so his local summaries show what the
		// server now shares with him.
		as(friend);
		templates = ServerApi.pullFollowUpPlanTemplates(all());
		new FollowUpPlanApi(context).saveTemplates(templates.getPlanTemplateList(), templates.getPullTime());
		List<PlanTemplateSummaryModel> list = new TodoService(context).getPlanTemplateSummaries(friend.getUuid());
		assertEquals(1, list.size());
		// The friend's single summary is the template `me` shared, matched by id.
		assertEquals(template.getTemplateId(), list.get(0).getTemplateId());
	}
}
