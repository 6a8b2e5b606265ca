/*
 * Handles a tap on the new-remark tip. It opens the remark list with the remarks that
 * refreshRemarkTip last loaded, then resets the patient badge to zero, marks all remarks read and
 * hides the tip.
 */
package com.rendator.doctor.home;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.archive.browse.BrowseNewRemarkListActivity;

class NewRemarkClickListener implements View.OnClickListener {
    final PatientListFragment fragment;

    NewRemarkClickListener(PatientListFragment patientListFragment) {
        this.fragment = patientListFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), BrowseNewRemarkListActivity.class);
        intent.putExtra("remarkList", fragment.newRemarks);
        fragment.startActivity(intent);
        ((MainActivity)fragment.getActivity()).updatePatientBadge(0);
        fragment.archiveRemarkService.markAllRemarksRead();
        fragment.remarkTipView.setVisibility(View.GONE);
    }
}
