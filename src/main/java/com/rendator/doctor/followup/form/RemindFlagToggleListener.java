/*
 * Flips the check image in the first-remind dialog between its unselected and selected icons. It
 * records the choice in the adapter's checkState, which RemindDialogOkListener reads to decide
 * whether to stop showing the dialog. checkIcons is indexed by the state value: 0 is unselected
 * and 1 is selected.
 */
package com.rendator.doctor.followup.form;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

class RemindFlagToggleListener implements OnClickListener {
    private final ImageView imageView;
    private final RemindClickListener parent;

    RemindFlagToggleListener(final RemindClickListener parent, final ImageView imageView) {
        this.parent = parent;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View arg0) {
        if (parent.adapter.checkState == UncommitedFormAdapter.UNSELECTED) {
            imageView.setImageResource(parent.adapter.checkIcons[UncommitedFormAdapter.SELECTED]);
            parent.adapter.checkState = UncommitedFormAdapter.SELECTED;
        } else {
            imageView.setImageResource(parent.adapter.checkIcons[UncommitedFormAdapter.UNSELECTED]);
            parent.adapter.checkState = UncommitedFormAdapter.UNSELECTED;
        }
    }
}
