/*
 * Holds the views of one inflated archive record row, so a recycled row can be bound again without
 * new lookups; PatientArchiveRecordListAdapter fills it once when it creates a row and stores it
 * as that row's tag.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.widgets.DateLineView;

class ArchiveRecordViewHolder {
	TextView monthLabel;
    TextView yearLabel;
	DateLineView dateLine;
	TextView recordName;//标题
	TextView timeText;//病历时间
	TextView contentText;//病历内容
	TextView titleContent;//标题下面显示的内容
	ImageView titlePic;
	View titleDivider;
	TextView editButton;
	TextView deleteButton;
	TextView analyseButton;
	TextView remarkButton;
	CheckBox checkBox;
	View optionLayout;
	View optionDivider;
	LinearLayout remarkLayout;	
	LinearLayout pictureLayout;
	LinearLayout pickupLayout;
	LinearLayout titleContentLayout;
}
