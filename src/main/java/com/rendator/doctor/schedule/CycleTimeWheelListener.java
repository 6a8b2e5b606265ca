package com.rendator.doctor.schedule;

import com.rendator.widgets.wheelview.listener.OnTextChangedListener;

/**
 * Handles the time wheel. A picked value is stored in selectedText and shown. The no-argument
 * onChanged only closes the dialog and keeps the previous choice.
 */
class CycleTimeWheelListener implements OnTextChangedListener {
    final AddCycleTimePatientScheduleFragment fragment;

    CycleTimeWheelListener(AddCycleTimePatientScheduleFragment fragment){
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
