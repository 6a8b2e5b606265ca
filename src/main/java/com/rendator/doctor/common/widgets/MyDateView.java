/*
 * Shows one selected day as year, month and day between two arrows and lets the user change it. A
 * tap on an arrow steps one day, a horizontal swipe of more than 50 px steps one day, and any
 * other tap opens a date picker dialog whose confirm listener calls setSelectedDate. Each change
 * passes through setSelectedDate, which fires a "DateChange" property event to listeners added
 * with setOnDateChangeListener and then redraws. The calendar field is reset from selectedDate
 * before each use, so it carries no state between calls.
 */
package com.rendator.doctor.common.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;

import com.rendator.doctor.R;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期控件
 * 
 */
public class MyDateView extends View implements View.OnTouchListener {
	/** The date view style. */
	private DateViewStyle style;

	/** The touch start x. */
	private float touchStartX;

	/** 日期变化事件. */
	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(
			this);

	/** 选中的日期. */
	private Date selectedDate;
	private Calendar calendar;

	/**
	 * Instantiates a new my date view.
	 * 
	 * @param context
	 *            the context
	 */
	public MyDateView(Context context) {
		super(context);
		initView();
	}

	/**
	 * Instantiates a new my date view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public MyDateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Inits the view.
	 */
	private void initView() {
		// Starts at the current date and time.
		selectedDate = new Date();
		calendar = Calendar.getInstance();
		calendar.setTime(selectedDate);
		style = new DateViewStyle(this);
		style.density = getResources().getDisplayMetrics().density;
		setBackgroundColor(style.backgroundColor);

		// The view handles its own touches, through onTouch below.
		setOnTouchListener(this);
	}

	/**
	 * 显示日期选择框
	 */
	@SuppressWarnings("deprecation")
	private void showDatePicker() {
		Date date = getSelectedDate();
		// 设置控件
		View view = LayoutInflater.from(this.getContext()).inflate(
				R.layout.common_date_picker_dialog, null);
		// The inflated layout must contain a DatePicker with id date_picker.
		DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
		datePicker.setCalendarViewShown(false);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// No change listener is given; the picker's value is read only when confirm is pressed.
		datePicker.init(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), null);

		// 弹出DialogBox
		new AlertDialog.Builder(getContext()).setTitle("选择日期").setView(view).setPositiveButton("确定", new DateConfirmListener(this, datePicker)).setNegativeButton("取消",
				new DateCancelListener(this)).show();

	}

	/**
	 * Gets the year and month.
	 * 
	 * @return the year and month
	 */
	private String getYearAndmonth() {
		calendar.setTime(selectedDate);
		int year = calendar.get(Calendar.YEAR);
		// Calendar months are zero-based, so January (0) is shown as 1.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DATE);

		return new StringBuilder().append(year).append("年").append(month)
				.append("月").append(day).append("日").toString();
	}

	/**
	 * Select previous day.
	 */
	public void selectPreviousDay() {
		// 往前移动一天
		calendar.setTime(this.selectedDate);
		// Calendar.add carries across month and year ends, e.g. 1 March steps back to the last day
		// of February.
		calendar.add(Calendar.DATE, -1);
		this.setSelectedDate(calendar.getTime());

	}

	/**
	 * Select next day.
	 */
	public void selectNextDay() {
		// 往后移动一天
		calendar.setTime(this.selectedDate);
		calendar.add(Calendar.DATE, 1);
		this.setSelectedDate(calendar.getTime());
	}

	/**
	 * Gets the selected date.
	 * 
	 * @return the selected date
	 */
	public Date getSelectedDate() {
		// Returns the stored Date instance itself.
		return selectedDate;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		//画日期
		String str = getYearAndmonth();
		float textLength = style.textPaint.measureText(str);
		// The text is centred across the full width, and its baseline is at three quarters of the
		// arrow area's height, e.g. 29.25 px for radius 39.
		canvas.drawText(str, (style.width - textLength) / 2, style.radius * 3 / 4, style.textPaint);
		//画左箭头
		canvas.drawPath(style.leftArrow, style.fillPaint);
		// 画右箭头
		canvas.drawPath(style.rightArrow, style.fillPaint);
		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// 初始化图形
		if (changed) {
			// initShapes needs the width and height written by onMeasure, and onDraw needs its
			// paints and paths.
			style.initShapes();
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	// 定义View的尺寸
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 默认宽度为200dp，高度为50dp
		style.width = (int) (200 * style.density);
		style.height = (int) (50 * style.density);

		// 根据模式，实际设定规格
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
			style.width = MeasureSpec.getSize(widthMeasureSpec);
		}
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			style.height = MeasureSpec.getSize(heightMeasureSpec);
		}

		setMeasuredDimension(
				MeasureSpec.makeMeasureSpec(style.width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(style.height, MeasureSpec.EXACTLY));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A press only records where the gesture began; every decision is made on release.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 按下
			touchStartX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			// 抬起
			float x = event.getX();
			float y = event.getY();

			// 触点在箭头图标上
			if (y < style.radius && (x < style.spacing || x > style.width - style.spacing)) {
				if (x < style.spacing) {
					selectPreviousDay();
				} else if (x > style.width - style.spacing) {
					selectNextDay();
				}
			} else {
				// 触点滑动距离超过50像素
				if ((touchStartX - x) > 50) {
					// 日期向后推
					selectNextDay();
				} else if ((touchStartX - x) < -50) {
					// 日期向前推
					selectPreviousDay();
				} else {
					// 日期选择框
					showDatePicker();
				}
			}
			break;
		}

		// Returning true keeps this view receiving the rest of the gesture, so ACTION_UP arrives.
		return true;
	}

	/**
	 * Sets the on date change listener.
	 * 
	 * @param listener
	 *            the new on date change listener
	 */
	public void setOnDateChangeListener(PropertyChangeListener listener) {
		// Listeners are tied to the "DateChange" property name that setSelectedDate fires.
		changeSupport.addPropertyChangeListener("DateChange", listener);
	}

	/**
	 * Sets the selected date.
	 * 
	 * @param selectedDate
	 *            the new selected date
	 */
	public void setSelectedDate(Date selectedDate) {
		// PropertyChangeSupport skips the event when old and new dates are equal and non-null, so
		// choosing the same day again notifies no one, though the view still redraws.
		Date oldDate = this.selectedDate;
		this.selectedDate = selectedDate;
		// 触发日期改变事件
		this.changeSupport
				.firePropertyChange("DateChange", oldDate, selectedDate);
		// 重画
		this.invalidate();
	}
}
