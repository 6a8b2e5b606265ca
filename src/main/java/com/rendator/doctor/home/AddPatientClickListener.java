/*
 * Forwards taps on the empty-list add button to the host activity; the host must be a
 * MainActivity, or the cast fails with a ClassCastException.
 */
package com.rendator.doctor.home;

import android.view.View;

class AddPatientClickListener implements View.OnClickListener {
    final PatientListFragment fragment;

    AddPatientClickListener(PatientListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) fragment.getActivity()).onAddClick();
    }
}
