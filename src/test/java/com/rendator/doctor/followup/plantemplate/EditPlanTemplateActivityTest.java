/*
 * Hands a parsed reply for template 3 directly to the load callback and checks what the editor
 * then shows: the name and the two points, with the missing gaps filled in.
 */
package com.rendator.doctor.followup.plantemplate;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.rendator.doctor.followup.plantemplate.model.PlanSolutionTemplate;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Editing an older plan template: the loaded template fills the name and its points, gaps filled in. */
@RunWith(RobolectricTestRunner.class)
public class EditPlanTemplateActivityTest {

	@Test
	public void loadedTemplateFillsTheEditor() {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("uuidtoken", "{\"uuid\":\"me\",\"token\":\"t\"}").commit();
		// The template_id extra is an int here, and the reply below carries the same id 3.
		EditPlanTemplateActivity activity = Robolectric.buildActivity(EditPlanTemplateActivity.class,
				new Intent(context, EditPlanTemplateActivity.class).putExtra("template_id", 3)).setup().get();
		// Gson maps the JSON keys onto the model's fields. Neither point in the reply carries a
		// gap to the previous point.
		PlanSolutionTemplate reply = new Gson().fromJson("{\"templateId\":3,\"templateName\":\"术后\","
				+ "\"description\":\"d\",\"list\":[{\"itemIndex\":1,\"timeToBase\":1,\"unitToBase\":\"月\"},"
				+ "{\"itemIndex\":2,\"timeToBase\":3,\"unitToBase\":\"月\",\"needVisitFlag\":1}]}",
				PlanSolutionTemplate.class);

		// onSuccess is called directly on the test thread, so the editor must be filled by the
		// time it returns.
		new LoadPlanTemplateCallback(activity).onSuccess(reply);

		assertEquals("术后", activity.nameEdit.getText().toString());
		List<PlanTemplateItem> items = activity.adapter.getItems();
		assertEquals(2, items.size());
		// The first point has no previous point, so its gap is filled from its base time: 1 month.
		assertEquals(1d, items.get(0).getTimeToPrevious(), 0);
		assertEquals("月", items.get(0).getUnitToPrevious());
		// needVisitFlag 1 in the JSON reads back as needVisit true.
		assertEquals(true, items.get(1).needVisit());
	}
}
