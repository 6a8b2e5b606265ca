/*
 * Opens a point's detail screen for the point at list position 1 and feeds back a picked form. It
 * then types a title, submits, and reads the edited point and its position from the result intent.
 */
package com.rendator.doctor.followup.plantemplate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** A point's details: the chosen form and the title go back to the template with the point's position. */
@RunWith(RobolectricTestRunner.class)
public class EditPlanTemplateItemActivityTest {

	@Test
	public void chosenFormAndTitleGoBackWithThePosition() {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("uuidtoken", "{\"uuid\":\"me\",\"token\":\"t\"}").commit();
		// The position extra is passed in, and the result must carry the same value back with the
		// edited point.
		PlanTemplateItem item = new PlanTemplateItem(2, 1d, "月", 2d, "月");
		EditPlanTemplateItemActivity activity = Robolectric.buildActivity(EditPlanTemplateItemActivity.class,
				new Intent(context, EditPlanTemplateItemActivity.class).putExtra("model", item)
						.putExtra("position", 1)).setup().get();
		ArchiveTemplate form = new ArchiveTemplate();
		form.setArchiveTemplateId(9L);
		form.setArchiveTemplateName("血压");
		// Request code 5 with RESULT_OK delivers the form under model, the way a form picker reply
		// would.
		activity.onActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("model", form));
		((EditText) activity.findViewById(R.id.et_todo_title)).setText("复查血压");

		// The submit menu item builds the result from the screen's state. Both the form from the
		// earlier result and the typed title must appear in it.
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.submit));

		Intent result = shadowOf(activity).getResultIntent();
		PlanTemplateItem edited = (PlanTemplateItem) result.getSerializableExtra("model");
		// -1 is the default when no position extra is present.
		assertEquals(1, result.getIntExtra("position", -1));
		assertEquals(Long.valueOf(9), edited.getArchiveTemplateId());
		assertEquals("血压", edited.getArchiveTemplateName());
		assertEquals("复查血压", edited.getTodoTitle());
	}
}
