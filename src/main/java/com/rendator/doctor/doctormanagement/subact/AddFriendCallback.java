/*
 * Handles the server reply to an add-friend request made from BrowseDoctorActivity. It shows a
 * toast chosen by the returned code, opens the friend list, closes the progress dialog and
 * finishes the browsing screen, setting RESULT_OK when that screen was opened from the main
 * screen.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.doctormanagement.DoctorFriendListActivity;

/**
 * 加好友回调函数
 */
class AddFriendCallback extends ResponseCallback {

    final BrowseDoctorActivity activity;

    AddFriendCallback(BrowseDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        Integer ret = (Integer) result;
        // A result of 1 picks the "have confirmed" message, and any other value, such as 0, picks
        // "to be confirmed". The cast and unboxing assume the result is a non-null Integer.
        if (ret == 1) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.add_friend_have_confirmed), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.add_friend_tobe_confirmed), Toast.LENGTH_SHORT).show();
        }
        Intent intent = new Intent(activity, DoctorFriendListActivity.class);
        activity.startActivity(intent);
        activity.mfileLoadingProgress.dismiss();
        // The result is set before finish() so that the screen which started this one for a result
        // gets RESULT_OK, and only when the flag is true.
        if (activity.getIntent().getBooleanExtra(
                "addDoctorFromMainActivity", false)) {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();

    }

    @Override
    public void onFailure(String errorInfo) {
        // On failure only the progress dialog is closed, and the browsing screen stays open.
        activity.mfileLoadingProgress.dismiss();
    }
}
