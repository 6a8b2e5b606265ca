package com.rendator.doctor.followup.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rendator.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** A patient without a plan gets a new one once a plan template is picked: dated today, not yet deletable. */
@RunWith(RobolectricTestRunner.class)
public class EditFollowUpPlanActivityTest {

	@Test
	public void pickingATemplateStartsANewPlan() {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("uuidtoken", "{\"uuid\":\"me\",\"token\":\"t\"}").commit();
		Intent intent = new Intent(context, EditFollowUpPlanActivity.class).putExtra("patientId", "p1");
		EditFollowUpPlanActivity activity = Robolectric.buildActivity(EditFollowUpPlanActivity.class, intent)
				.setup().get();
		assertEquals(View.GONE, activity.planLayout.getVisibility());

		activity.findViewById(R.id.ll_template).performClick();
		Intent picker = shadowOf(activity).getNextStartedActivity();
		assertNotNull(picker);
		assertEquals("from_set_plan_template_page", picker.getStringExtra("fromPage"));
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("template_id", 5));

		assertEquals(View.VISIBLE, activity.planLayout.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.tv_delete).getVisibility());
		assertEquals(Long.valueOf(5), activity.plan.getPlanTemplateId());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), activity.plan.getBaseDate());
	}
}
