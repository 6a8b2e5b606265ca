package com.rendator.doctor.schedule;

import com.rendator.widgets.wheelview.listener.OnTextChangedListener;

/**
 * Stores and shows the picked to-do title; the no-argument onChanged only closes the dialog.
 */
class OneTimeTitleWheelListener implements OnTextChangedListener {
    final AddOneTimePatientScheduleFragment fragment;

    OneTimeTitleWheelListener(AddOneTimePatientScheduleFragment fragment){
    this.fragment=fragment;
    }

	@Override
	public void onChanged(String textval) {
		fragment.dialog.dismiss();
		fragment.todoTitle = textval;
		fragment.titleText.setText(textval);
	}

	@Override
	public void onChanged() {
		fragment.dialog.dismiss();
		
	}

}
