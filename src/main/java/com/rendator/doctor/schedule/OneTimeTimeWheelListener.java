package com.rendator.doctor.schedule;

import com.rendator.widgets.wheelview.listener.OnTextChangedListener;

/**
 * Handles the time wheel. A picked value is stored in selectedText and shown. The no-argument
 * onChanged only closes the dialog.
 */
class OneTimeTimeWheelListener implements OnTextChangedListener {
    final AddOneTimePatientScheduleFragment fragment;

    OneTimeTimeWheelListener(AddOneTimePatientScheduleFragment fragment){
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
