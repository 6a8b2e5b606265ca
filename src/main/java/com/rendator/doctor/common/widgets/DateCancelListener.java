package com.rendator.doctor.common.widgets;

import android.content.DialogInterface;

/**
 * 日期选择框点击“取消”按钮处理事件
 */
class DateCancelListener  implements DialogInterface.OnClickListener {
	
	/** 所属控件. */
	final MyDateView view;
	
	/**
     * Instantiates a new date cancel listener.
     */
    DateCancelListener(MyDateView _view) {
		this.view = _view;
	}

	/**
	 * The dialog closes itself, and the selected date stays unchanged.
	 */
	@Override
    public void onClick(DialogInterface dialog, int which) {
        //什么都不做
    }
}
