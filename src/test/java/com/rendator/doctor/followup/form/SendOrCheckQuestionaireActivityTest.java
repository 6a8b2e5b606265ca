/*
 * Checks the questionnaire-sending screen. It opens on the cycle-time fragment, the one-time tab
 * is checked and swaps in the one-time fragment, and with no patient the finish item only shows
 * the patient-required toast. The second test starts the screen with a patient, recreates it as a
 * configuration change would, and checks the new fragment still shows the name before
 * ActivityFinishUtil.finishAll finishes it.
 */
package com.rendator.doctor.followup.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Sending a questionnaire: the tabs switch between cycle and one-time sending, and nothing is sent without a patient. */
@RunWith(RobolectricTestRunner.class)
public class SendOrCheckQuestionaireActivityTest {

    @Test
    public void tabsSwitchAndSendingNeedsAPatient() {
        FormTestData.loginAsMe();
        SendOrCheckQuestionaireActivity activity = Robolectric.buildActivity(SendOrCheckQuestionaireActivity.class)
                .setup().get();
        // Lets the fragment transaction committed during setup run before the container is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof SendOrCheckQuestionaireCycleTimeFragment);

        activity.findViewById(R.id.tv_one_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckedTextView) activity.findViewById(R.id.tv_one_time)).isChecked());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof SendOrCheckQuestionaireOneTimeFragment);

        // The finish item is selected directly with no patient chosen, so sending must stop at the
        // toast.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.finish));
        assertEquals(activity.getString(R.string.custom_todo_patient_not_null), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theScreenSurvivesRotationWithItsPatient() {
        FormTestData.loginAsMe();
        Patient patient = new Patient();
        patient.setPatientId("p1");
        patient.setName("张三");
        // The patient travels as an intent extra, and the recreated activity receives the same
        // intent.
        Intent intent = new Intent().putExtra("patient", patient);
        ActivityController<SendOrCheckQuestionaireActivity> controller = Robolectric
                .buildActivity(SendOrCheckQuestionaireActivity.class, intent).setup();
        // recreate destroys the activity and builds a new one from its saved state; controller.get
        // then returns the new instance.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        SendOrCheckQuestionaireCycleTimeFragment shown = (SendOrCheckQuestionaireCycleTimeFragment) controller.get()
                .getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("张三", ((TextView) shown.getView().findViewById(R.id.tv_patient)).getText().toString());
        // a sent plan closes the screens opened for it
        ActivityFinishUtil.getInstance().finishAll(controller.get());
        assertTrue(controller.get().isFinishing());
    }
}
