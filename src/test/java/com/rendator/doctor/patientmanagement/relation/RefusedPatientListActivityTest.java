/*
 * Follows one request from the new-requests list into its detail screen, refuses it there, and
 * accepts it again from the black list. Each screen is built with Robolectric, and each backend
 * effect is awaited. The detail page loads the request's picture into a ViewPager page, and the
 * test waits until that single page hides its loading view. Refusing finishes the detail screen
 * and starts the new-requests list. The black list then shows the one refused request; its accept
 * button turns into the group-management label once the backend answers, and the patient becomes
 * confirmed in the local DAO.
 */
package com.rendator.doctor.patientmanagement.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.BackendDoctor;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A request opened from the new requests (it has a picture, which the page shows) and refused there puts the
 * patient on the black list, where he can still be accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class RefusedPatientListActivityTest {

	@Test
	public void refusedRequestIsOnTheBlackListAndCanBeAccepted() throws Exception {
		BackendDoctor.signIn();
		Patient request = BackendDoctor.request();
		UnconfirmedPatientListActivity requests = Robolectric.buildActivity(UnconfirmedPatientListActivity.class).setup().get();
		((ListView) requests.findViewById(R.id.pull_refresh_list)).performItemClick(null, 0, 0);
		Intent intent = shadowOf(requests).getNextStartedActivity();
		assertEquals(AcceptPatientActivity.class.getName(), intent.getComponent().getClassName());
		AcceptPatientActivity detail = Robolectric.buildActivity(AcceptPatientActivity.class, intent).setup().get();
		// the request's picture, from the image host
		ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
		BackendDoctor.waitFor(() -> pager.getChildCount() == 1
				&& pager.getChildAt(0).findViewById(R.id.loading).getVisibility() == View.GONE);
		Drawable picture = ((ImageView) pager.getChildAt(0).findViewById(R.id.image)).getDrawable();
		// The image view must hold a bitmap drawable exactly 160 pixels wide; any other drawable
		// fails the cast.
		assertEquals(160, ((BitmapDrawable) picture).getBitmap().getWidth());

		detail.findViewById(R.id.bt_refuse).performClick();
		BackendDoctor.waitFor(detail::isFinishing);
		assertEquals(UnconfirmedPatientListActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		RefusedPatientListActivity blackList = Robolectric.buildActivity(RefusedPatientListActivity.class).setup().get();
		ListView list = (ListView) blackList.findViewById(R.id.pull_refresh_list);
		assertEquals(1, list.getCount());
		// getView builds row 0 straight from the adapter, which gives the test an accept button it
		// can click.
		Button accept = (Button) list.getAdapter().getView(0, null, list).findViewById(R.id.bt_accept);
		accept.performClick();
		String manage = blackList.getString(R.string.patient_relation_manage_group);
		BackendDoctor.waitFor(() -> manage.equals(accept.getText().toString()));
		assertNotNull(new PatientDao(blackList).getConfirmedPatient(request.getPatientId()));
	}
}
