/*
 * Acts on the patient item menu built by showPatientMenu, reading the tapped view's tag as the
 * entry number: 0 edits groups, 1 asks to delete, 2 toggles follow.
 */
package com.rendator.doctor.home;

import android.view.View;

class PatientItemMenuListener implements View.OnClickListener {
    final PatientListFragment fragment;
    private final int position;

    PatientItemMenuListener(PatientListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int tagInt = (Integer) view.getTag();
        switch (tagInt) {
        case 0:
            fragment.editPatientGroups(position);
            // For group editing the menu closes after the editor starts; in the other two cases it
            // closes first, before a new dialog or request. Any other tag leaves the menu open.
            fragment.itemMenuDialog.dismiss();
            break;
        case 1:
            fragment.itemMenuDialog.dismiss();
            fragment.confirmDeletePatient(position);
            break;
        case 2:
            fragment.itemMenuDialog.dismiss();
            fragment.toggleConcern(position);
            break;
        }
    }
}
