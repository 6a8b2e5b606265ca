package com.rendator.doctor.schedule;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.DensityUtils;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.common.widgets.calendar.UniversalCalendar;
import com.rendator.doctor.schedule.service.TodoService;
import com.rendator.widgets.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleActivity extends CustomActionBarActivity {

		/**
		 * Only used to format the action bar date, so the header always shows a day as
		 * year-month-day.
		 */
		final SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd");
		/**
		 * Set from the calendar in initCalendar; the extra date for openAddTodoForResult is read
		 * from here.
		 */
		Date selectedDate;

		ViewPager listPager;
		PopupWindow addTodoMenu;
		SchedulePagerAdapter pagerAdapter;
		private AlertDialog addTodoDialog;
		private TodoService scheduleManager;

		private TextView backTodayView;
		private TextView currentDateText;

		// Add button
		private LinearLayout llAdd;

		
		/* User calendar item */
		UniversalCalendar calendar;

		List<String> eventDates = new ArrayList<String>();

		private final ScheduleDateChangeListener eventDateListener = new ScheduleDateChangeListener(
				this);

		/* Pager View Refresher pool */
		final Map<Integer, ScheduleDayView> pageRefreshers;

		{
			// Keyed by an Integer; refreshSchedule refreshes every view in it and ignores the
			// keys.
			pageRefreshers = new HashMap<Integer, ScheduleDayView>();
		}

		/**
		 * Must run after findViewsAndRegisterReceiver has bound listPager. It also creates scheduleManager, which
		 * reloadEvents needs, so it has to come before refreshSchedule.
		 */
		private void initPager() {
			this.scheduleManager = new TodoService(
					this);
			// load pager view.
			pagerAdapter = new SchedulePagerAdapter(this);
			listPager.setAdapter(pagerAdapter);
			listPager
					.setOnPageChangeListener(new SchedulePageChangeListener(this));
			// Day pages are served by SchedulePagerAdapter, and page changes go to
			// SchedulePageChangeListener.
			listPager.setCurrentItem(1);
		}

	private void findViewsAndRegisterReceiver() {
		listPager = (ViewPager) this.findViewById(R.id.list_pager);
		calendar = (UniversalCalendar) this
				.findViewById(R.id.schedule_calendar);

		/* Todo refresh broadcast listener */
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.rendator.doctor.schedule.todo.refresh");
		// Maximum priority puts this receiver ahead of any other ordered receivers for the refresh
		// action.
		intentFilter.setPriority(Integer.MAX_VALUE);
		// refreshReceiver is a field initialised on construction, so it exists here; onDestroy
		// unregisters it.
		registerReceiver(refreshReceiver, intentFilter);
	}

	/**
	 * Shows the back-to-today button unless the selected date is today.
	 */
	final void updateBackTodayVisibility() {
		// The back-to-today button only makes sense away from today, so it is hidden on today.
		if (DateUtil.isToday(this.selectedDate)) {
			hideBackToday();
		} else {
			showBackToday();
		}
	}

	/**
	 * Filled when the activity is constructed from the application's strings; the order, personal
	 * first and patient second, is the order in which the menu shows them to
	 * ScheduleMenuClickListener.
	 */
	private final String[] addTodoOptions = new String[] {
			MFileApplication.getInstance().getString(
					R.string.add_personal_todo),
			MFileApplication.getInstance().getString(
					R.string.add_patient_todo) };

	/**
	 * Keeps the dialog in addTodoDialog so that goToTypeDialog and openAddPersonalTodo can dismiss
	 * it. Both need this method to have run first.
	 */
	final void showAddTodoDialog() {
		addTodoDialog = DialogUtils.showMenuDialog(
				this,
				DateUtil.formatDateAuto(this.calendar.getSelectedDate()),
				addTodoOptions, new ScheduleMenuClickListener(this));
		addTodoDialog.show();
	}

	final void goToTypeDialog() {
		// Must follow showAddTodoDialog; with no dialog created yet, addTodoDialog is null and
		// this call throws.
		addTodoDialog.dismiss();
		showTypeDialog();
	}

	final void openAddPersonalTodo() {
		addTodoDialog.dismiss();
		Intent toAdd = new Intent(this, AddPersonalCustomTodoActivity.class);
		// The selected calendar date is passed as the "date" extra so the add screen opens on that
		// day.
		toAdd.putExtra("date",
				this.calendar.getSelectedDate());
		startActivity(toAdd);
	}

	private void initActionBar() {
		// Replaces the standard bar with a custom layout; the home icon and title are turned off
		// so only the custom view shows.
		ActionBar ab = this.getActionBar();
		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		View actionbarView = this.getLayoutInflater().inflate(
				R.layout.schedule_action_bar, null);
		ab.setCustomView(actionbarView, lp);

		ab.setDisplayShowHomeEnabled(false);
		ab.setDisplayShowTitleEnabled(false);
		ab.setDisplayShowCustomEnabled(true);

		backTodayView = (TextView) actionbarView.findViewById(R.id.tv_back_today);
		currentDateText = (TextView) actionbarView.findViewById(R.id.tv_current_date);

		// Needs currentDateText, which is bound two lines above; initCalendar later replaces this
		// with the calendar's selected date.
		showCurrentDate(new Date());

		LinearLayout llLeftClick = (LinearLayout) actionbarView.findViewById(R.id.ll_arrow_left);
		LinearLayout llRightClick = (LinearLayout) actionbarView.findViewById(R.id.ll_arrow_right);
		LinearLayout llCloseClick = (LinearLayout) actionbarView.findViewById(R.id.ll_back);

		llAdd = (LinearLayout) actionbarView.findViewById(R.id.ll_add);

		this.llAdd.setOnClickListener(new ScheduleAddMenuClickListener(this));
		/**
		 * Bind toolbar listener.
		 */
		llCloseClick.setOnClickListener(new ScheduleCloseClickListener(this));
		backTodayView.setOnClickListener(new ScheduleBackTodayClickListener(
				this));
		llLeftClick.setOnClickListener(new SchedulePreviousClickListener(
				this));
		llRightClick
				.setOnClickListener(new ScheduleNextClickListener(this));

	}

	final void showAddMenu() {
		View contentView = getLayoutInflater().inflate(
				R.layout.menu_add_custom_todo, null);
		TextView menuOfAddPersonal = (TextView) contentView
				.findViewById(R.id.tv_add_personal_todo);
		TextView menuOfAddPatientTodo = (TextView) contentView
				.findViewById(R.id.tv_add_patient_todo);
		// The popup is 160 by 96 dp, converted to pixels for the current screen density.
		addTodoMenu = new PopupWindow(contentView,
				DensityUtils.dipToPx(this, 160.0F),
				DensityUtils.dipToPx(this, 96.0F));
		addTodoMenu.setOutsideTouchable(true);
		addTodoMenu.setFocusable(true);
		// An empty bitmap background is set because a PopupWindow without a background may not
		// close on outside touches.
		addTodoMenu.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		addTodoMenu.showAsDropDown(this.llAdd);
		menuOfAddPersonal
				.setOnClickListener(new DismissAndAddPersonalTodoClickListener(this));
		menuOfAddPatientTodo
				.setOnClickListener(new DismissAndShowTodoTypesClickListener(this));
	}

	AlertDialog typeDialog;

	private void setDialogWidth() {
		Display display = this.getWindowManager().getDefaultDisplay();
		android.view.WindowManager.LayoutParams p = typeDialog.getWindow()
				.getAttributes();
		// Sets the type dialog to 70 percent of the screen width; typeDialog must already be
		// assigned.
		p.width = (int) (display.getWidth() * 0.7);
		typeDialog.getWindow().setAttributes(p);
	}

	private void initCalendar() {
		calendar.setDateHasEventListener(new ScheduleDateMarkPredicate(this));
		// Seeds selectedDate and the header from the calendar before the date change listener is
		// attached.
		selectedDate = calendar.getSelectedDate();
		showCurrentDate(selectedDate);
		this.updateBackTodayVisibility();
		calendar.addDateChangeListener(this.eventDateListener);
		calendar.setLongClickListener(new ScheduleCalendarLongClickListener(this));
		calendar.setDoubleClickListener(new ScheduleCalendarTapListener(this));
	}

	public void showCurrentDate(Date date) {
		currentDateText.setText(this.dateFormat.format(date));
	}

	/**
	 * Reload comes first so the calendar marks use the new dates before the day views redraw.
	 */
	public void refreshSchedule() {
		reloadEvents();
		for (ScheduleDayView each : this.pageRefreshers.values()) {
			each.refresh();
		}
	}

	public void reloadEvents() {
		eventDates = scheduleManager.getTodoDates();
		// Clears the calendar's drawers so the date marks are redrawn for the new eventDates.
		calendar.resetDrawers();
	}

	public Date getSelectedDate() {
		return selectedDate;
	}

	public void backToToday() {
		calendar.resetToToday();
	}

	public void showPrevious() {
		calendar.animateToPrevious();
	}

	public void showNext() {
		calendar.animateToNext();
	}

	public void hideBackToday() {
		this.backTodayView.setVisibility(View.GONE);
	}

	public void showBackToday() {
		this.backTodayView.setVisibility(View.VISIBLE);
	}

	protected void openAddTodoForResult() {
		Intent toAdd = new Intent(this, AddPersonalCustomTodoActivity.class);
		toAdd.putExtra("date",
				getSelectedDate());
		// Uses request code 0; unlike openAddPersonalTodo, this path waits for a result.
		this.startActivityForResult(toAdd, 0);
	}

	public void showTypeDialog() {
		typeDialog = DialogUtils.showMenuDialogWithListeners(this,
				this.getString(R.string.select_patient_todo_type), new String[] {
						this.getString(R.string.fill_archive_schedule),
						this.getString(R.string.return_schedule),
						this.getString(R.string.normal_schedule) }, new View.OnClickListener[] {
						new CreateArchiveTodoClickListener(this),
						new CreateReturnTodoClickListener(this),
						new CreatePatientTodoClickListener(this) });
		// Runs after typeDialog is assigned, since setDialogWidth reads its window.
		setDialogWidth();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The order matters: the action bar must exist before initCalendar shows the date,
		// findViewsAndRegisterReceiver binds the calendar and pager that initCalendar and
		// initPager use, and initPager creates scheduleManager before refreshSchedule needs it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_month);
		initActionBar();
		findViewsAndRegisterReceiver();
		initCalendar();
		initPager();
		refreshSchedule();
	}

		/**
		 * Assigned during construction, so it is non-null when findViewsAndRegisterReceiver registers it.
		 */
		private final BroadcastReceiver refreshReceiver = new ScheduleRefreshReceiver(
				this);

		@Override
		public void onDestroy() {
			// Unregisters before the superclass teardown, matching the registration in findViewsAndRegisterReceiver.
			unregisterReceiver(refreshReceiver);
			super.onDestroy();
		}

	}
