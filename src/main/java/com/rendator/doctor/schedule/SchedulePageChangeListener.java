/*
 * Turns a swipe in the three-page day pager into a one-day calendar step: onPageSelected records
 * whether page 0 or 2 was chosen, and once scrolling goes idle the calendar moves back or forward
 * one day.
 */
package com.rendator.doctor.schedule;

import android.support.v4.view.ViewPager;

final class SchedulePageChangeListener implements ViewPager.OnPageChangeListener {
	
	final ScheduleActivity activity;
	boolean settling;
	int settlePosition;
	SchedulePageChangeListener(ScheduleActivity pActivity)
	{
		this.activity=pActivity;
		
		settling=false;
		settlePosition=0;
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// An idle state with no side page selected, such as after settling back on page 1,
			// changes nothing.
			if (!settling) {
				return;
			}
			settling=false;
			if (settlePosition < 1) {
				activity.calendar.goToPreviousDay();
			} else if (settlePosition > 1) {
				activity.calendar.goToNextDay();
			}
		}
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void onPageSelected(int targetPosition) {
		if (targetPosition < 1) {
			settlePosition=0;
			settling=true;
		} else if (targetPosition > 1) {
			settlePosition=2;
			settling=true;
		}
	}
}
