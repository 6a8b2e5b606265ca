package com.rendator.doctor.followup.form;

import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;

import java.text.ParseException;
import java.util.Date;

class OneTimeTimePickerListener implements OnUnitChangedListener {
	final SendOrCheckQuestionaireOneTimeFragment fragment;
	
	OneTimeTimePickerListener(SendOrCheckQuestionaireOneTimeFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onReset() {
		
	}

	@Override
	public void onChanged(String newTime) {
		try {
			long selectedTimeInt = fragment.dateFormat.parse(newTime).getTime();
			long nowTimeInt = new java.util.Date().getTime();
			if(selectedTimeInt < nowTimeInt){
				Toast.makeText(
						fragment.getActivity(),
						fragment.getString(R.string.remind_of_selected_time_is_before_now),
						Toast.LENGTH_SHORT).show();
			} else {
				Date date = fragment.dateFormat.parse(newTime);
				String displayTime = DateUtil.formatDisplay(date, true);
				fragment.todoTimeText.setText(displayTime);
				fragment.todoTime = newTime;
			}
		} catch (ParseException e) {
			// A string that the fragment's dateFormat cannot parse only logs the stack trace and
			// changes nothing.
			e.printStackTrace();
		}
	}

}
