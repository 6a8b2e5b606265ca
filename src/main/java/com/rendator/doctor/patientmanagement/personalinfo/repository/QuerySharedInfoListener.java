/*
 * Handles the reply to the shared-info query posted by PatientRepository. onResponse casts the
 * reply to a JSONObject, and handleQueryResponse parses it into an AttentionPatientResponseModel.
 */
package com.rendator.doctor.patientmanagement.personalinfo.repository;

import com.android.volley.Response;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.patientmanagement.relation.model.AttentionPatientResponseModel;

import org.json.JSONObject;

class QuerySharedInfoListener implements Response.Listener {
	final PatientRepository repository;
	private final ResponseCallback callback;

	QuerySharedInfoListener(PatientRepository repository, ResponseCallback responseCallback) {
		this.repository = repository;
		this.callback = responseCallback;
	}

	public void handleQueryResponse(JSONObject response) {
		ResultParser<AttentionPatientResponseModel> parser = new ResultParser<AttentionPatientResponseModel>();
		AttentionPatientResponseModel responseModel = parser.parseResult(response.toString(), AttentionPatientResponseModel.class);
		// A null parse result is the only failure signal here. The parsed model is passed to
		// onSuccess as it is, and onFailure gets an empty message.
		if (responseModel != null) {
			callback.onSuccess(responseModel);
		} else {
			callback.onFailure("");
		}
	}

	@Override
	public void onResponse(Object o) {
		handleQueryResponse((JSONObject) o);
	}
}
