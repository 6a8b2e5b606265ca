/*
 * Publishes the contacts built by AddPatientContactLoadTask on the thread whose looper this
 * handler was created with. It binds a new LocalContactorAdapter, shows the list and hides the
 * empty and loading views. Clearing loading last is what lets ContactSearchWatcher begin
 * filtering.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rendator.doctor.doctormanagement.adapter.LocalContactorAdapter;

class ContactLoadHandler extends Handler {
    final AddPatientStep1Activity activity;

    ContactLoadHandler(AddPatientStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 0 is the message AddPatientContactLoadTask sends once allContactors is ready.
        if (msg.what == 0) {
            // filteredContactors, not allContactors, is handed to the adapter, so searches can
            // rewrite it while the full list stays intact.
            activity.filteredContactors.clear();
            activity.filteredContactors.addAll(activity.allContactors);
            activity.contactAdapter = new LocalContactorAdapter(activity, activity.filteredContactors, activity.sideBar);
            activity.contactListView.setAdapter(activity.contactAdapter);
            activity.contactListLayout.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.GONE);
            activity.loading = false;
        }
    }
}
