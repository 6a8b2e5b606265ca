package com.rendator.doctor.schedule;

import com.rendator.widgets.wheelview.listener.OnTextChangedListener;

/**
 * Stores and shows the picked plan title; the no-argument onChanged only closes the dialog.
 */
class CycleTitleWheelListener implements OnTextChangedListener {
    final AddCycleTimePatientScheduleFragment fragment;

    CycleTitleWheelListener(AddCycleTimePatientScheduleFragment fragment){
    this.fragment=fragment;
    }

	@Override
	public void onChanged(String textval) {
		fragment.titleDialog.dismiss();
		fragment.planTitle = textval;
		fragment.titleText.setText(textval);
	}

	@Override
	public void onChanged() {
		fragment.titleDialog.dismiss();
		
	}

}
