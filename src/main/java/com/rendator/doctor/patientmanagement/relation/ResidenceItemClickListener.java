/*
 * Completes residence selection. The tapped row's item is read from the list's own adapter, cast
 * to String and stored on the activity. It is then returned with RESULT_OK as extra "value",
 * together with "position", and the activity finishes. The starting activity receives these extras
 * in onActivityResult.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

class ResidenceItemClickListener implements AdapterView.OnItemClickListener{

	final SelectResidenseActivity activity;
	
	ResidenceItemClickListener(SelectResidenseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Adapter listadapter =(Adapter)parent.getAdapter();
		activity.selectedResidence = (String)listadapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("value", activity.selectedResidence);
        intent.putExtra("position",position);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();

		
	}

}
