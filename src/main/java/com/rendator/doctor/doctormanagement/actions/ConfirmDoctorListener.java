/*
 * Handles the server's JSON reply to a doctor confirmation. On success it broadcasts a pull of
 * confirmed doctors, stores the reply's integer result as the doctor's status, saves the doctor
 * through the DAO and passes that result to the callback. A failed parse, or a JSONException, ends
 * in onFailure.
 */
package com.rendator.doctor.doctormanagement.actions;

import android.content.Intent;

import com.android.volley.Response.Listener;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.doctormanagement.model.Doctor;

import org.json.JSONException;
import org.json.JSONObject;

class ConfirmDoctorListener implements Listener<JSONObject> {

    private final DoctorManager manager;
    private final ResponseCallback callback;
    private final Doctor doctor;

    ConfirmDoctorListener(DoctorManager manager, Doctor doctor, ResponseCallback callback) {
        this.manager = manager;
        this.doctor = doctor;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        ResultParser<Integer> resultParser = new ResultParser<>();
        boolean isSuccess = resultParser.isSuccess(response.toString());
        try {
            if (isSuccess) {
                manager.context.sendBroadcast(new Intent().setAction("com.rendator.doctor.pull.confirmeddoctors"));
                // The result value becomes the status, so Doctor.isConfirmed returns true for 1, 3
                // or 4. A missing or non-integer field throws before the save, but the broadcast
                // above has already been sent by then.
                doctor.setStatus(response.getInt("result"));
                manager.doctorDao.saveDoctor(doctor);
                callback.onSuccess(response.getInt("result"));
            } else {
                callback.onFailure("");
            }
        } catch (JSONException e) {
            callback.onFailure(e.getMessage());
        }

    }

}
