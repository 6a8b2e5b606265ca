/*
 * Asks for confirmation in a two-button dialog before the cycle-time plan is deleted. The dialog
 * is stored in fragment.dialog so the confirm and cancel listeners, which both dismiss it, can
 * reach it.
 */
package com.rendator.doctor.followup.form;

import android.view.View;
import android.view.View.OnClickListener;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;

class DeleteCycleTimeClickListener implements OnClickListener {
	final SendOrCheckQuestionaireCycleTimeFragment fragment;
	
	DeleteCycleTimeClickListener(SendOrCheckQuestionaireCycleTimeFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dialog = DialogUtils.showTwoButtonDialog(fragment.getActivity(), fragment.getActivity().getString(R.string.remind_of_delete_cycle_time_followup_questionnaire)
				, new ConfirmDeleteClickListener(fragment), new CancelDeleteClickListener(fragment));
	}

}
