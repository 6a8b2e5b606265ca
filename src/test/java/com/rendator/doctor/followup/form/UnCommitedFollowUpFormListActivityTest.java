/*
 * Sends the form for a day ahead so it stays unanswered, opens the uncommitted list and presses
 * remind on its row. The first reminder shows a tips dialog. Opting out and confirming clears
 * isFirstRemind, the reminder goes out, and the local to-do's remind time becomes today. A second
 * press the same day gives the already-reminded toast, and after a new pull the list is empty.
 */
package com.rendator.doctor.followup.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.schedule.dao.TodoDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A questionnaire sent for tomorrow waits unanswered; reminding 张伟 (after the first-time tips,
 * opted out) makes the replacement backend's patient answer it, and a second reminder today is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class UnCommitedFollowUpFormListActivityTest {

    @Test
    public void remindingThePatientGetsTheFormAnsweredOncePerDay() {
        // 86400000 ms is one day, so the to-do is not yet due.
        FollowUpBackend.sendFormToZhangWei(new Date(System.currentTimeMillis() + 86400000L));
        UnCommitedFollowUpFormListActivity activity = Robolectric.buildActivity(UnCommitedFollowUpFormListActivity.class)
                .setup().get();
        assertEquals(1, activity.items.size());
        long todoId = activity.items.get(0).getTodoId();
        ListView list = (ListView) activity.findViewById(R.id.lv_patient_list_of_uncommited_form);
        UncommitedFormAdapter adapter = (UncommitedFormAdapter) list.getAdapter();
        // The row is built straight from the adapter, and its remind view is clicked twice below.
        TextView remind = (TextView) adapter.getView(0, null, new FrameLayout(activity)).findViewById(R.id.tv_remind);

        remind.performClick();
        // The dialog is held by the adapter. Opting out before confirming is what sets
        // isFirstRemind to false.
        adapter.dialog.findViewById(R.id.iv_never_remind).performClick();
        adapter.dialog.findViewById(R.id.tv_ok).performClick();
        assertFalse(activity.getSharedPreferences("remindFlag", 0).getBoolean("isFirstRemind", true));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The stored remind time is compared as text with today's date in yyyy-MM-dd.
        BackendSession.idleUntil("the reminder", () -> today.equals(new TodoDao(activity).getRemindTime(todoId)));
        assertEquals(activity.getString(R.string.doctor_remind_have_send), ShadowToast.getTextOfLatestToast());

        remind.performClick();
        // Same row, same day: the second reminder is refused.
        assertEquals(activity.getString(R.string.today_have_reminded), ShadowToast.getTextOfLatestToast());

        FollowUpBackend.pull(activity);
        // A newly built list reads the pulled to-dos, in which the reminded form is no longer
        // uncommitted.
        assertEquals(0, Robolectric.buildActivity(UnCommitedFollowUpFormListActivity.class).setup().get().items.size());
    }
}
