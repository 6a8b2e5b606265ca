/*
 * Opens the solution-template editor with fromPage 1 and a rule of one month over six months, then
 * checks the generated points on its adapter.
 */
package com.rendator.doctor.followup.plantemplate;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItemGenerateRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new plan template started from an interval and a total time opens with one point per interval. */
@RunWith(RobolectricTestRunner.class)
public class AddSolutionPlanTemplateTest {

	@Test
	public void intervalRuleFillsThePoints() {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("uuidtoken", "{\"uuid\":\"me\",\"token\":\"t\"}").commit();
		PlanTemplateItemGenerateRule rule = new PlanTemplateItemGenerateRule();
		// A 1-month interval over 6 months gives points at months 1 to 6. The fourth point, at
		// index 3, is 4 months from the base and 1 month from the previous point.
		rule.setIntervalTime(1d);
		rule.setIntervalTimeUnit("月");
		rule.setTotalTime(6d);
		rule.setTotalUnit("月");
		Intent intent = new Intent(context, AddSolutionPlanTemplateActivity.class);
		intent.putExtra("fromPage", 1);
		intent.putExtra("model", rule);

		// setup runs create, start and resume, and the points must already be on the adapter when
		// it returns.
		AddSolutionPlanTemplateActivity activity = Robolectric.buildActivity(AddSolutionPlanTemplateActivity.class, intent)
				.setup().get();

		assertEquals(6, activity.adapter.getItems().size());
		assertEquals(4d, activity.adapter.getItems().get(3).getTimeToBase(), 0);
		assertEquals(1d, activity.adapter.getItems().get(3).getTimeToPrevious(), 0);
	}
}
