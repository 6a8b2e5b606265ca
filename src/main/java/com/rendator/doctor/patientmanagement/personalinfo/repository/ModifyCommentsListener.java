/*
 * Handles the server reply to the modify-comments request that PatientRepository posts. onResponse
 * casts the reply to a JSONObject and hands it to handleModifyResponse. That method asks
 * ResultParser whether the reply reports success, then uses the repository's DAO and Context
 * together with the request model kept from construction.
 */
package com.rendator.doctor.patientmanagement.personalinfo.repository;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.patientmanagement.personalinfo.model.ModifyPatientCommentsRequestModel;

import org.json.JSONObject;

class ModifyCommentsListener implements Response.Listener {
	final PatientRepository repository;
	/**
	 * The request that was sent. Its patient id, comment name and info are what get written
	 * locally, so it must match the posted body.
	 */
	private final ModifyPatientCommentsRequestModel model;
	private final ResponseCallback callback;


	ModifyCommentsListener(PatientRepository repository, ModifyPatientCommentsRequestModel model, ResponseCallback responseCallback) {
		this.repository = repository;
		this.model = model;
		this.callback = responseCallback;
	}

	public void handleModifyResponse(JSONObject response) {
		ResultParser<String> parser = new ResultParser<String>();
		if(parser.isSuccess(response.toString())){
			// The local row changes only after the server reports success. The broadcast and
			// onSuccess follow in that order. When isSuccess is false, only onFailure is called.
			repository.dao.updateComment(model.getPatientId(), model.getCommentName(), model.getCommentInfo());
			repository.context.sendBroadcast(new Intent("com.rendator.doctor.patient.pull"));
			callback.onSuccess("");
		} else {
			callback.onFailure("");
		}
	}

	@Override
	public void onResponse(Object o) {
		handleModifyResponse((JSONObject) o);
	}
}
