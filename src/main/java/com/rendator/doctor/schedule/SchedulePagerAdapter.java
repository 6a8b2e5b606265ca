/*
 * Supplies the schedule's three day pages: page 0 is the day before selectedDate, page 1 that day
 * and page 2 the day after, each built as a ScheduleDayView and kept in pageRefreshers under its
 * position.
 */
package com.rendator.doctor.schedule;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.rendator.doctor.R;

import java.util.Calendar;

class SchedulePagerAdapter extends PagerAdapter {
	final ScheduleActivity activity;
	SchedulePagerAdapter(ScheduleActivity pActivity)
	{
		this.activity=pActivity;
	}
	@Override
	public Object instantiateItem(View container, int position) {
		View rootView = activity.getLayoutInflater().inflate(
				R.layout.one_day_custom_todo_list, null, false);
		Calendar cal = Calendar.getInstance();
		cal.setTime(activity.selectedDate);
		// The day offset is position minus one; position 2 adds one day and position 0 subtracts
		// one.
		cal.add(Calendar.DAY_OF_MONTH, position-1);
		ScheduleDayView dayView = new ScheduleDayView(rootView, activity, cal.getTime());
		activity.pageRefreshers.put(position,dayView);
		((ViewPager)container).addView(dayView.getRootView(), 0);
		return dayView.getRootView();
	}
	@Override
	public void destroyItem(View container, int position, Object object) {
		// The view is found through pageRefreshers rather than the passed object, so the entry
		// stored by instantiateItem must still be present.
		ScheduleDayView existingView = activity.pageRefreshers.get(position);
		((ViewPager)container).removeView(existingView.getRootView());
		activity.pageRefreshers.remove(position);
	}
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	@Override
	public int getCount() {
		return 3;
	}

}
