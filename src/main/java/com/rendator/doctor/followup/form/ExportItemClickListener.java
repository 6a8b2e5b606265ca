/*
 * Keeps at most one row checked in the step-one list. A click first unchecks any other selected
 * row, then toggles the clicked row, and records the choice in the activity's selectedPosition, or
 * -1 when nothing is selected.
 */
package com.rendator.doctor.followup.form;

import android.view.View;
import android.widget.AdapterView;

class ExportItemClickListener implements AdapterView.OnItemClickListener{
final ExportFormStep1Activity activity;
	
	ExportItemClickListener(ExportFormStep1Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ExportItemViewHolder holder = (ExportItemViewHolder) view.getTag();
		if (activity.selectedPosition!=-1 && activity.selectedPosition != position){
			// getChildAt takes an index among the visible children, so the adapter position is
			// shifted by the first visible position; an off-screen row yields null and is left for
			// getView to reset.
			View p_View = parent.getChildAt(activity.selectedPosition - parent.getFirstVisiblePosition());
			if (p_View != null){
				ExportItemViewHolder p_Holder = (ExportItemViewHolder) p_View.getTag();
				p_Holder.checkBox.setChecked(false);
			}
			activity.selectedPosition=-1;
		}
		if (holder.checkBox.isChecked()){
			holder.checkBox.setChecked(false);
			activity.selectedPosition=-1;
		}
		else{
			activity.selectedPosition = position;
			holder.checkBox.setChecked(true);
		}
		
	}
}
