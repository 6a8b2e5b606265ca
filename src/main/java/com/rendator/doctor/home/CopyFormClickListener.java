/*
 * Menu action that closes the fragment's warning dialog when one exists, then starts the first
 * step of copying an existing form from the fragment's host activity, with no extras.
 */
package com.rendator.doctor.home;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.rendator.doctor.followup.form.CopyFormStep1Activity;

class CopyFormClickListener implements OnClickListener {
    final FollowUpFormFragment fragment;

    CopyFormClickListener(FollowUpFormFragment followUpFormFragment) {
        this.fragment = followUpFormFragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.warningDialog != null) {
            this.fragment.warningDialog.dismiss();
        }
        Intent intent = new Intent(this.fragment.getActivity(), CopyFormStep1Activity.class);
        this.fragment.startActivity(intent);
    }

}
