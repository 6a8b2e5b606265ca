/*
 * Takes a new date from a property change event, stores it as selectedDate, rebuilds the day
 * pages, shows that date and updates the back-to-today visibility.
 */
package com.rendator.doctor.schedule;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;

class ScheduleDateChangeListener implements PropertyChangeListener {
	final ScheduleActivity activity;
	ScheduleDateChangeListener(ScheduleActivity pActivity)
	{
		this.activity=pActivity;
	}
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		
		activity.selectedDate = (Date)event.getNewValue(); 
		// Setting the adapter again recreates every page from the new selectedDate; page 1 is that
		// day, shown without animation.
		activity.listPager.setAdapter(activity.pagerAdapter);
		activity.listPager.setCurrentItem(1,false);
		activity.showCurrentDate(activity.selectedDate);
		activity.updateBackTodayVisibility();
	}

}
