/*
 * Starts the inviter search directly and types a mobile into the custom action bar. It then runs
 * the search against the backend and waits until the search starts the browse screen. That screen
 * is built from the captured intent, and its add button must return RESULT_OK with the same doctor
 * it was given.
 */
package com.rendator.doctor.account.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.account.register.model.SearchInviterResponseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The register flow's inviter search (nothing starts it in the code; started directly): the doctor found by mobile is shown and handed back. */
@RunWith(RobolectricTestRunner.class)
public class SearchInviterActivityTest {

	@Test
	public void inviterFoundByMobileIsShownAndHandedBack() {
		SearchInviterActivity search = Robolectric.buildActivity(SearchInviterActivity.class).setup().get();
		// The mobile field and the search button sit in the action bar's custom view, not in the
		// content layout, so they are looked up there.
		View bar = search.getActionBar().getCustomView();
		((EditText) bar.findViewById(R.id.et_mobile)).setText("13800000001");
		bar.findViewById(R.id.tv_search).performClick();
		// A one-element array lets the lambda below store the intent it finds, since a local
		// variable captured by a lambda must be effectively final.
		Intent[] browse = new Intent[1];
		BackendSession.idleUntil("the inviter", () -> {
			// getNextStartedActivity removes each intent it returns. A match is therefore kept in
			// browse[0] rather than looked up again after the wait.
			Intent next = shadowOf(search).getNextStartedActivity();
			if (next != null && BrowseInviterActivity.class.getName().equals(next.getComponent().getClassName())) {
				browse[0] = next;
			}
			// The wait ends only once the browse screen's intent has been seen, and other started
			// activities are skipped.
			return browse[0] != null;
		});

		BrowseInviterActivity inviter = Robolectric.buildActivity(BrowseInviterActivity.class, browse[0]).setup().get();
		assertEquals("李明", ((TextView) inviter.findViewById(R.id.tv_inviter_name)).getText().toString());
		inviter.findViewById(R.id.btn_add_inviter).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(inviter).getResultCode());
		SearchInviterResponseModel chosen = (SearchInviterResponseModel) shadowOf(inviter).getResultIntent().getSerializableExtra("inviter_model");
		// The doctor id ties the returned model to the one the search passed in.
		assertEquals(((SearchInviterResponseModel) browse[0].getSerializableExtra("inviter_model")).getDoctorId(), chosen.getDoctorId());
	}
}
