/*
 * Copies each time picked on the wheel into the fragment: the label shows it, and baseDate keeps
 * the same string.
 */
package com.rendator.doctor.followup.form;

import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;

class CycleTimeWheelListener implements OnUnitChangedListener {
	final SendOrCheckQuestionaireCycleTimeFragment fragment;
	
	CycleTimeWheelListener(SendOrCheckQuestionaireCycleTimeFragment fragment){
		this.fragment=fragment;
	}
	
	/**
	 * Reset does nothing, so the last chosen time stays.
	 */
	@Override
	public void onReset() {
		
	}

	@Override
	public void onChanged(String newTime) {
		fragment.timeText.setText(newTime);
		fragment.baseDate=newTime;
	}

}
