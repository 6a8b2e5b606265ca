/*
 * Offers a delete menu with one item on a long press of an unregistered patient, titled with that
 * patient's display name. Choosing the item passes the same position on to deletePatient.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.view.View;
import android.widget.AdapterView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;

class UnregisteredPatientLongClickListener implements AdapterView.OnItemLongClickListener {
    final UnregisteredPatientListActivity activity;

    UnregisteredPatientLongClickListener(UnregisteredPatientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        activity.deleteDialog = DialogUtils.showMenuDialog(activity, activity.patients.get(position).getDisplayName(),
                new String[]{activity.getString(R.string.patient_delete)}, new DeletePatientClickListener(this, position));
        activity.deleteDialog.show();
        // Returning true consumes the long press, so a plain item click isn't fired as well.
        return true;
    }
}
