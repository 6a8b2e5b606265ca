package com.rendator.doctor.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendator.doctor.R;
import com.rendator.doctor.common.widgets.calendar.UniversalCalendar;
import com.rendator.doctor.schedule.ScheduleDayView;
import com.rendator.doctor.schedule.service.TodoService;
import com.rendator.widgets.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日程列表，展示用户即将进行的日程.
 */
public class TodoFragment extends Fragment {

    /**
     * Set in onCreateView together with inflater and container, so these are null before the view
     * exists.
     */
    Activity activity;
    LayoutInflater inflater;
    ViewGroup container;

    ViewPager pager;
    CalendarPagerAdapter pageAdapter;

    UniversalCalendar calendar;
    private TodoService todoService;
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    List<String> dates = new ArrayList<String>();

    private final CalendarSelectionListener calendarListener = new CalendarSelectionListener(this);

    /**
     * 所有创建过的页面.
     */
    final Map<Integer, ScheduleDayView> pages = new HashMap<Integer, ScheduleDayView>();

    /**
     * Null until onViewCreated copies it from the calendar.
     */
    Date selectedDate;

    /**
     * Casts the host to MainActivity, so the fragment only works inside that activity. Call it
     * after selectedDate is set, because it checks that field against today.
     */
    void updateMainTitle() {
        if (DateUtil.isToday(selectedDate)) {
            ((MainActivity) getActivity()).onTodaySelected();
        } else {
            ((MainActivity) getActivity()).onOtherDaySelected();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        inflater = layoutInflater;
        activity = this.getActivity();
        container = parent;

        todoService = new TodoService(this.getActivity());

        View fragmentContent = inflater.inflate(R.layout.schedule_month,
                parent, false);

        pager = (ViewPager) fragmentContent.findViewById(R.id.list_pager);
        pageAdapter = new CalendarPagerAdapter(this);
        pager.setAdapter(pageAdapter);
        pager.setOnPageChangeListener(new PagerChangeListener(this));
        // Opens the pager on index 1 instead of the first page.
        pager.setCurrentItem(1);

        calendar = (UniversalCalendar) fragmentContent.findViewById(R.id.schedule_calendar);

        final IntentFilter updateTableFilter = new IntentFilter();
        updateTableFilter.addAction("com.rendator.doctor.schedule.todo.refresh");
        // The highest priority puts this receiver first among ordered-broadcast receivers for the
        // action.
        updateTableFilter.setPriority(Integer.MAX_VALUE);
        // The receiver is registered on the host activity, so onDestroy() must unregister this same
        // instance. The field initializer at the bottom runs before onCreateView, so the receiver
        // is never null here.
        this.getActivity().registerReceiver(refreshReceiver, updateTableFilter);

        // This must come after the calendar lookup, because reloadTodos() calls
        // calendar.resetDrawers().
        this.refreshAllPages();

        return fragmentContent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        calendar.setDateHasEventListener(new DateHasEventListener(this));

        // Must be read before updateMainTitle runs on the next lines.
        selectedDate = calendar.getSelectedDate();
        ((MainActivity) getActivity()).setTitleDate(selectedDate);
        updateMainTitle();
        calendar.addDateChangeListener(calendarListener);
    }

    public void collapseCalendar() {
        calendar.collapse();
    }

    public void expandCalendar() {
        calendar.expand();
    }

    public void showWeekCalendar() {
        // Makes the same call as collapseCalendar.
        calendar.collapse();
    }

    /**
     * 刷新日历日程标记和每一页的列表.
     */
    public void refreshAllPages() {
        this.reloadTodos();
        for (ScheduleDayView page : pages.values()) {
            page.refresh();
        }
    }

    /**
     * 重新加载有日程的日期并刷新日历标记.
     */
    public void reloadTodos() {
        dates = todoService.getTodoDates();
        calendar.resetDrawers();
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    private final BroadcastReceiver refreshReceiver = new TodoRefreshReceiver(this);

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Uses getActivity(), so it relies on the fragment still being attached when it is
        // destroyed.
        this.getActivity().unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
}
