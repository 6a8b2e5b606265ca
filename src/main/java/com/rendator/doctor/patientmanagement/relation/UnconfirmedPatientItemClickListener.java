/*
 * Opens the accept screen for a tapped request only when the request carries apply pictures that
 * parse into at least one image path; other taps do nothing.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.rendator.doctor.archive.common.model.ArchiveRecord;

class UnconfirmedPatientItemClickListener implements AdapterView.OnItemClickListener {
    final UnconfirmedPatientListActivity activity;

    UnconfirmedPatientItemClickListener(UnconfirmedPatientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        String applyPictures = activity.patients.get(position).getApplyPictures();
        if (!TextUtils.isEmpty(applyPictures) && ArchiveRecord.parselImagePath(applyPictures).size() != 0) {
            openAcceptPage(position);
        }
    }

    /**
     * Sends the patient fetched from relationApi by id, plus the row position, under request code
     * 1, so the returned result can name the row to update.
     */
    private void openAcceptPage(int position) {
        Intent intent = new Intent(activity, AcceptPatientActivity.class);
        intent.putExtra("toBeConfirmedPatient",
                activity.relationApi.getPatient(activity.patients.get(position).getPatientId()));
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, 1);
    }
}
