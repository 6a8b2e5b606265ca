/*
 * Pulls patients changed since the time stored under "patient", prints them as pretty JSON, saves
 * them in the patient cache with the server's pull time and broadcasts a patient refresh. After
 * any outcome it sets a flag named after that refresh action to true.
 */
package com.rendator.doctor;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.patientmanagement.personalinfo.model.PullPatientsResult;

class PatientPullTask implements Runnable {
    final DataLoadService service;

    PatientPullTask(final DataLoadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        UuidToken token = MFileApplication.getInstance().getUuidToken();
        CommonPullRequestModel pullRequest = new CommonPullRequestModel(token);
        pullRequest.setLastPullTime(service.commonDataStore.getLastUpdateTime("patient"));
        PullPatientsResult result = ServerApi.pullPatients(pullRequest);
        // A null result or an empty list skips the dump, the save and the broadcast, but not the
        // flag below.
        if (result != null && result.getPatientList() != null && result.getPatientList().size() > 0) {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            String jsonstring = gson.toJson(result.getPatientList());
            System.out.println(jsonstring);
            service.patientCacheStore.savePatients(result.getPatientList(), result.getPullTime());
            service.sendBroadcast(new Intent().setAction("com.rendator.doctor.patient.refresh"));
        }
        // Reached on every path, so the flag is set to true on each run whatever the pull
        // returned.
        service.saveFlag("com.rendator.doctor.patient.refresh", true);
    }
}
