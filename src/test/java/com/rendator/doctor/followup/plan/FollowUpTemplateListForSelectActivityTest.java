/*
 * Opens the form picker in select mode and clicks its first row. The screen must then return
 * RESULT_OK with a model template whose id is 0, the entry used for choosing no form.
 */
package com.rendator.doctor.followup.plan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Picking a form for a plan point offers "no form" first and hands the pick back as "model". */
@RunWith(RobolectricTestRunner.class)
public class FollowUpTemplateListForSelectActivityTest {

	@Test
	public void noFormCanBePickedForAPlanPoint() {
		Context context = RuntimeEnvironment.getApplication();
		// Like the other tests here, this writes a session token into the user preferences before
		// any screen is built.
		context.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("uuidtoken", "{\"uuid\":\"me\",\"token\":\"t\"}").commit();
		Intent intent = new Intent(context, FollowUpTemplateListForSelectActivity.class)
				.putExtra(FollowUpTemplateListForSelectActivity.EXTRA_FOR_SELECT, true);
		FollowUpTemplateListForSelectActivity activity = Robolectric
				.buildActivity(FollowUpTemplateListForSelectActivity.class, intent).setup().get();

		ListView list = (ListView) activity.findViewById(R.id.listview);
		// Position 0 is clicked without a row view. The result is checked right after, so the
		// click must set it synchronously.
		list.performItemClick(null, 0, 0);

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		ArchiveTemplate picked = (ArchiveTemplate) shadowOf(activity).getResultIntent().getSerializableExtra("model");
		// Id 0, rather than null, marks the no-form pick.
		assertEquals(Long.valueOf(0), picked.getArchiveTemplateId());
	}
}
