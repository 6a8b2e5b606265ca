/*
 * Drives the interval-and-total picker chain from the first row's add button and checks which
 * editor intent it starts. Interval option 0 goes straight to an editor intent with fromPage 0.
 * Option 2 is followed by a total picker, after which the editor gets fromPage 1 and a generate
 * rule built from both choices.
 */
package com.rendator.doctor.followup.plantemplate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rendator.doctor.R;
import com.rendator.doctor.followup.common.activity.FollowUpPlanTimeSelect;
import com.rendator.doctor.followup.plantemplate.model.FollowUpPeriodRegularTotalModel;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateIntevalOptionList;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItemGenerateRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing an interval and a total time opens the template editor with that rule; the first interval is custom. */
@RunWith(RobolectricTestRunner.class)
public class FollowUpPlanTimeSelectTest {

	@Test
	public void intervalAndTotalOpenTheEditorWithTheRule() {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("uuidtoken", "{\"uuid\":\"me\",\"token\":\"t\"}").commit();
		FollowUpPlanTimeSelect activity = Robolectric.buildActivity(FollowUpPlanTimeSelect.class).setup().get();

		// Each pass builds the first row's view again to reach its add button.
		activity.getListView().getAdapter().getView(0, null, activity.getListView()).findViewById(R.id.add).performClick();
		// The started picker intent is taken and answered with option 0, the custom interval.
		Intent intervals = shadowOf(activity).getNextStartedActivity();
		shadowOf(activity).receiveResult(intervals, Activity.RESULT_OK, new Intent().putExtra("value", 0));
		// With the custom interval no total picker is started; the next intent already carries
		// fromPage 0.
		assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("fromPage", -1));

		activity.getListView().getAdapter().getView(0, null, activity.getListView()).findViewById(R.id.add).performClick();
		intervals = shadowOf(activity).getNextStartedActivity();
		// Option 2 is answered next, so a second picker for the total time starts and is answered
		// with its first option.
		shadowOf(activity).receiveResult(intervals, Activity.RESULT_OK, new Intent().putExtra("value", 2));
		Intent totals = shadowOf(activity).getNextStartedActivity();
		shadowOf(activity).receiveResult(totals, Activity.RESULT_OK, new Intent().putExtra("value", 0));

		Intent editor = shadowOf(activity).getNextStartedActivity();
		// The editor started here is the older plan-template editor, with fromPage 1 as in the
		// rule-driven editor tests.
		assertEquals(AddPlanTemplateActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(1, editor.getIntExtra("fromPage", -1));
		PlanTemplateItemGenerateRule rule = (PlanTemplateItemGenerateRule) editor.getSerializableExtra("model");
		// Interval option 2 gives an interval of 1 week.
		assertEquals(1d, rule.getIntervalTime(), 0);
		assertEquals("周", rule.getIntervalTimeUnit());
		// The expected total is read from PlanTemplateIntevalOptionList at interval position 2,
		// first entry, so its time and unit are not hard-coded here.
		FollowUpPeriodRegularTotalModel total = new PlanTemplateIntevalOptionList(activity).getTotalListByPosition(2).get(0);
		assertEquals(total.getTotalTime(), rule.getTotalTime());
		assertEquals(total.getTotalUnit(), rule.getTotalUnit());
	}
}
