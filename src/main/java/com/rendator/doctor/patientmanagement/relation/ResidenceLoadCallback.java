/*
 * Fills the residence picker once the residence list arrives. Both outcomes dismiss the loading
 * dialog. On success, the content is cast to an ArrayList of strings and a new
 * ResidenceListAdapter is installed over it; ResidenceItemClickListener later reads the chosen
 * item from that adapter. Failure leaves the list as it was.
 */
package com.rendator.doctor.patientmanagement.relation;

import com.rendator.doctor.common.activity.ResidenceListAdapter;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.util.ArrayList;

class ResidenceLoadCallback extends ResponseCallback {

	final SelectResidenseActivity activity;

	ResidenceLoadCallback(SelectResidenseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object content) {
		this.activity.mfileLoadingProgress.dismiss();

		ArrayList<String> residenceList = (ArrayList<String>) content;
		ResidenceListAdapter adapter = new ResidenceListAdapter(
				this.activity, residenceList);
		this.activity.listView.setAdapter(adapter);
	}

	@Override
	public void onFailure(String errorMsg) {
		this.activity.mfileLoadingProgress.dismiss();

	}

}
