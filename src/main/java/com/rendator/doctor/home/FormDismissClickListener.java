/*
 * Closes the fragment's delete dialog when tapped; deleteDialog must already be set, because it is
 * used without a null check.
 */
package com.rendator.doctor.home;

import android.view.View;

class FormDismissClickListener implements View.OnClickListener {
    final FollowUpFormFragment fragment;

    FormDismissClickListener(FollowUpFormFragment followUpFormFragment) {
        this.fragment = followUpFormFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.deleteDialog.dismiss();
    }
}
