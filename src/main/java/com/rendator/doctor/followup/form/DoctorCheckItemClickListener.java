/*
 * Sends a tap on any doctor row to the activity's doctor adapter, which flips that doctor's
 * checked flag and redraws the list. The tapped view and the id are ignored.
 */
package com.rendator.doctor.followup.form;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class DoctorCheckItemClickListener implements OnItemClickListener {
    private final ShareFormToFriendsStep3Activity activity;

    DoctorCheckItemClickListener(final ShareFormToFriendsStep3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.doctorAdapter.toggleChecked(position);
    }
}
