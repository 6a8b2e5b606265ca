/*
 * When the dialog's confirm button is pressed, reads the picker's year, month and day and hands
 * them as a Date to the owning MyDateView, which fires its change event and redraws.
 */
package com.rendator.doctor.common.widgets;

import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择框点击“确定”按钮处理事件
 */
class DateConfirmListener implements DialogInterface.OnClickListener {
    /** 日期选择控件. */
    private final DatePicker picker;
    
    /** 所属控件. */
    final MyDateView view;
		
    /**
     * Instantiates a new date confirm listener.
     * 
     * @param _view
     *            the _view
     * @param _datePicker
     *            the _date picker
     */
    DateConfirmListener(MyDateView _view, DatePicker _datePicker) {
    	this.view = _view;
		picker = _datePicker;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
        // 获取日期
        int year = picker.getYear();
        int month = picker.getMonth();
        int dayOfMonth = picker.getDayOfMonth();
        
        // The calendar starts at the current moment, so only the date fields change and the time
        // of day stays that of the click. Picker and Calendar months are both zero-based and are
        // passed through unchanged.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, dayOfMonth);
        Date selectedDate = calendar.getTime();
        view.setSelectedDate(selectedDate);
    }
}
