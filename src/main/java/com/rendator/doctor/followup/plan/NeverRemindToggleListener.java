/*
 * Flips the fragment's never-remind flag between checked and unchecked and shows the matching
 * image. The fragment's image array is indexed by the new state constant.
 */
package com.rendator.doctor.followup.plan;

import android.view.View;
import android.widget.ImageView;

class NeverRemindToggleListener implements View.OnClickListener {
    final RemindClickListener remindListener;
    /**
     * This is the image whose picture is swapped on each click.
     */
    private final ImageView imageView;

    NeverRemindToggleListener(RemindClickListener remindListener, ImageView imageView) {
        this.remindListener = remindListener;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        // Any state other than checked counts as unchecked, so a click from such a state always
        // moves to checked.
        if (remindListener.adapter.fragment.neverRemindState == QuestionnaireUnCommitedFragment.STATE_CHECKED) {
            imageView.setImageResource(remindListener.adapter.fragment.neverRemindImages[QuestionnaireUnCommitedFragment.STATE_UNCHECKED]);
            remindListener.adapter.fragment.neverRemindState = QuestionnaireUnCommitedFragment.STATE_UNCHECKED;
        } else {
            imageView.setImageResource(remindListener.adapter.fragment.neverRemindImages[QuestionnaireUnCommitedFragment.STATE_CHECKED]);
            remindListener.adapter.fragment.neverRemindState = QuestionnaireUnCommitedFragment.STATE_CHECKED;
        }
    }
}
