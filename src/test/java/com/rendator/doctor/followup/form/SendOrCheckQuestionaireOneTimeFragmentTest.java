/*
 * Sends the questionnaire once through the screen as a doctor who has just accepted the patient.
 * The steps are the one-time tab, the form row that opens the template picker, a picker result
 * carrying locally stored form 3, and the finish item. Once the screen finishes, a full to-do pull
 * must hold a to-do for that patient and form with archive status 2.
 */
package com.rendator.doctor.followup.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.archive.dao.ArchiveTemplateDao;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.followup.plan.FollowUpTemplateListForSelectActivity;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;
import com.rendator.doctor.schedule.model.Todo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** From 张伟's homepage the doctor sends 高血压随访表 once, now; the backend's patient answers it. */
@RunWith(RobolectricTestRunner.class)
public class SendOrCheckQuestionaireOneTimeFragmentTest {

    @Test
    public void questionnaireSentNowIsAnsweredByThePatient() {
        FollowUpBackend.acceptZhangWei();
        MFileApplication app = MFileApplication.getInstance();
        Intent intent = new Intent(app, SendOrCheckQuestionaireActivity.class)
                .putExtra("patient", new PatientDao(app).getPatientById(FollowUpBackend.ZHANG_WEI));
        SendOrCheckQuestionaireActivity activity = Robolectric.buildActivity(SendOrCheckQuestionaireActivity.class, intent)
                .setup().get();
        activity.findViewById(R.id.tv_one_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ll_followup_form).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(FollowUpTemplateListForSelectActivity.class.getName(), pick.getComponent().getClassName());
        // The picker itself never runs; its result is delivered directly with the template stored
        // by the earlier pull.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("model", new ArchiveTemplateDao(app).getTemplate(3L)));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.finish));
        // The screen finishing marks the send as done.
        BackendSession.idleUntil("the sent questionnaire", activity::isFinishing);
        CommonPullRequestModel all = new CommonPullRequestModel(app.getUuidToken());
        all.setLastPullTime("1900-01-01 00:00:00.0");
        boolean answered = false;
        for (Todo todo : ServerApi.pullDoctorTodos(all).getTodoList()) {
            // |= keeps the flag set once any to-do matches, so the order of the pulled list does
            // not matter.
            answered |= FollowUpBackend.ZHANG_WEI.equals(todo.getPatientId()) && todo.getArchiveTemplateId() == 3L
                    && todo.getArchiveStatus() == 2;
        }
        assertTrue(answered);
    }
}
