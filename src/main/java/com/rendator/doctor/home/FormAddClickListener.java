/*
 * Closes the fragment's warning dialog and opens the screen for adding a new follow-up form.
 */
package com.rendator.doctor.home;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.followup.form.AddFormActivity;

class FormAddClickListener implements View.OnClickListener {
    final FollowUpFormFragment fragment;

    FormAddClickListener(FollowUpFormFragment followUpFormFragment) {
        this.fragment = followUpFormFragment;
    }

    @Override
    public void onClick(View view) {
        // The null check covers the case where no warning dialog was ever created.
        if (fragment.warningDialog != null) {
            fragment.warningDialog.dismiss();
        }
        Intent intent = new Intent(fragment.getActivity(), AddFormActivity.class);
        fragment.startActivity(intent);
    }
}
