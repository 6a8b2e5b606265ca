/*
 * Toggles the never-remind tick in the remind dialog, keeping the activity's selectedState and the
 * shown icon in step.
 */
package com.rendator.doctor.schedule;

import android.view.View;
import android.widget.ImageView;

class NeverRemindClickListener implements View.OnClickListener {
    final RemindClickListener parent;
    private final ImageView image;

    NeverRemindClickListener(RemindClickListener remindClickListener, ImageView image) {
        parent = remindClickListener;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        // Each click flips between the two states, and the icon is looked up in selectorIconResIds
        // by the same index that is stored, so icon and state cannot drift apart.
        if (parent.activity.selectedState == BrowsePatientTodoActivity.UNSELECTED_INDEX ) {
            image.setImageResource(parent.activity.selectorIconResIds[BrowsePatientTodoActivity.SELECTED_INDEX]);
            parent.activity.selectedState = BrowsePatientTodoActivity.SELECTED_INDEX;
        } else {
            image.setImageResource(parent.activity.selectorIconResIds[BrowsePatientTodoActivity.UNSELECTED_INDEX]);
            parent.activity.selectedState = BrowsePatientTodoActivity.UNSELECTED_INDEX;
        }
    }
}
