package com.rendator.doctor.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.rendator.doctor.R;
import com.rendator.doctor.schedule.ScheduleDayView;

import java.util.Calendar;

/**
 * Three day pages around the selected date: the day before, the day itself and the day after.
 */
class CalendarPagerAdapter extends PagerAdapter {
    final TodoFragment fragment;

    CalendarPagerAdapter(TodoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View rootView = fragment.inflater.inflate(R.layout.one_day_custom_todo_list, container,
                false);
        // Position 1 is the selected date, and positions 0 and 2 shift it by one day (position 0
        // is the day before); a null selected date falls back to today.
        Calendar cal = Calendar.getInstance();
        if (fragment.selectedDate != null) {
            cal.setTime(fragment.selectedDate);
        }
        cal.add(Calendar.DAY_OF_MONTH, position - 1);
        ScheduleDayView page = new ScheduleDayView(rootView, fragment.activity, cal.getTime());
        fragment.pages.put(position, page);
        container.addView(rootView);
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        fragment.pages.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the inflated root view itself, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
