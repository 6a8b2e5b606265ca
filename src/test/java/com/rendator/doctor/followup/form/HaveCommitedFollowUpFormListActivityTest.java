/*
 * Sends the form as a due to-do so the patient answers it at once, then opens the submitted list
 * and checks its single row: archive status 2 and the patient and form names. A touch on the form
 * name in the laid-out list must start the record details screen with that row's record id. The
 * test then waits until the server reports the to-do at status 3.
 */
package com.rendator.doctor.followup.form;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;
import com.rendator.doctor.archive.browse.BrowseRecordDetailsActivity;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.followup.form.model.FollowUpListItem;
import com.rendator.doctor.schedule.model.Todo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** 张伟 answers a questionnaire at once; the doctor finds it as new in the submitted list, and a tap on its name opens it and marks it reviewed. */
@RunWith(RobolectricTestRunner.class)
public class HaveCommitedFollowUpFormListActivityTest {

    /**
     * Reads a to-do's archive status from a full pull of the doctor's to-dos without saving
     * anything; -1 means the id was not in the pull.
     */
    private static int serverStatus(long todoId) {
        CommonPullRequestModel all = new CommonPullRequestModel(MFileApplication.getInstance().getUuidToken());
        all.setLastPullTime("1900-01-01 00:00:00.0");
        for (Todo todo : ServerApi.pullDoctorTodos(all).getTodoList()) {
            // Compared as primitive longs, because == on two boxed Long values would compare
            // references.
            if (todo.getTodoId().longValue() == todoId) {
                return todo.getArchiveStatus().intValue();
            }
        }
        return -1;
    }

    /** A finger on the screen where the view is drawn. */
    private static void tapOn(Activity activity, View target) {
        // getLocationInWindow gives the view's top-left corner in window coordinates, and adding
        // half the width and height gives its centre. For example, a view at (0, 120) sized 200 by
        // 40 is tapped at (100, 140).
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        // Down and up at the same point are sent to the decor view, so the touch goes through the
        // window's hit-testing to whichever view lies there, unlike performClick.
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        // Runs the click and any work it posted on the main looper before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openingANewAnswerShowsItAndMarksItReviewed() {
        // A time one minute in the past makes the to-do due, so it comes back already answered.
        FollowUpBackend.sendFormToZhangWei(new Date(System.currentTimeMillis() - 60000L));
        HaveCommitedFollowUpFormListActivity activity = Robolectric
                .buildActivity(HaveCommitedFollowUpFormListActivity.class).setup().get();
        assertEquals(1, activity.items.size());
        FollowUpListItem item = activity.items.get(0);
        assertEquals(2, item.getArchiveStatus());

        // A row built straight from the adapter lets the texts be checked without any layout.
        View row = activity.listAdapter.getView(0, null, new FrameLayout(activity));
        assertEquals("张伟", ((TextView) row.findViewById(R.id.tv_patient_name)).getText().toString());
        assertEquals("高血压随访表", ((TextView) row.findViewById(R.id.tv_archive_template_name)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle(); // the list lays out its rows
        // The name view is found inside the list's laid-out child, so the tap lands on the first
        // row's name.
        tapOn(activity, activity.listView.findViewById(R.id.tv_archive_template_name));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowseRecordDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(item.getArchiveRecordId(), open.getSerializableExtra("archiveRecordId"));
        // Opening the answer must also mark it reviewed on the server, checked by polling until
        // the status is 3.
        BackendSession.idleUntil("the review", () -> serverStatus(item.getTodoId()) == 3);
    }
}
