/*
 * Receives the date string picked in a year-month-day wheel dialog and writes it straight into the
 * TextView given at construction.
 */
package com.rendator.doctor.followup.form;

import android.widget.TextView;

import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;

class DateSelectedCallback implements OnUnitChangedListener {
	final ExportFormStep2Activity activity;

	private final TextView textView;

	public DateSelectedCallback(ExportFormStep2Activity activity, TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}
	
    /**
     * Resets are ignored, so the TextView keeps whatever date it last showed.
     */
    @Override
    public void onReset(){
    }
  
    @Override
    public void onChanged(String s){
    	textView.setText(s);
    }
}
