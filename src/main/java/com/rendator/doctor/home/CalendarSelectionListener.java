package com.rendator.doctor.home;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;

/**
 * A day picked on the calendar becomes the middle page of the pager and the title.
 */
class CalendarSelectionListener implements PropertyChangeListener {
    final TodoFragment fragment;

    CalendarSelectionListener(TodoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        fragment.selectedDate = (Date) event.getNewValue();
        fragment.pager.setAdapter(fragment.pageAdapter);
        fragment.pager.setCurrentItem(1, false);
        ((MainActivity) fragment.getActivity()).setTitleDate(fragment.selectedDate);
        fragment.updateMainTitle();
    }
}
