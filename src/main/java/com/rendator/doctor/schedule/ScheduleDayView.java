package com.rendator.doctor.schedule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.schedule.model.Todo;
import com.rendator.doctor.schedule.service.TodoService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ScheduleDayView {
	private final View rootView;
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINESE);
	private ListView scheduleList;
	final Date date;
	private LinearLayout noScheduleTipsLayout = null;
	private TextView noMessageText;
	private Button firstAddButton;
	final Context context;

	private final PatientRepository personalInfoStore;

	/**
	 * Assigned each time the type menu opens; CreateNormalTodoClickListener and resizeTypeDialog
	 * use it without a null check.
	 */
	AlertDialog todoTypeDialog;

	final TodoService todoManager;

	/**
	 * Replaced on every refresh; showTodoMenu indexes into it by position, so positions must match
	 * the current list.
	 */
	List<Todo> todos;

	private Button addPersonalButton;

	private ScheduleDayTodoListAdapter todoAdapter;

	/**
	 * Holds the most recent to-do menu; menu actions check it for null before dismissing it.
	 */
	AlertDialog todoMenuDialog = null;

	/**
	 * Order matters: initViews creates the adapter, bindListeners needs the bound buttons, and
	 * refresh calls notifyDataSetChanged on that adapter.
	 */
	public ScheduleDayView(View view, Context context, Date date) {
		this.date = date;
		this.rootView = view;

		this.context = context;
		personalInfoStore = new PatientRepository(context);
		todoManager = new TodoService(context);

		initViews();

		bindListeners();
		refresh();

	}

	private View.OnClickListener createBrowseArchiveListener(Todo todo) {
		return new BrowseArchiveClickListener(this, todo);
	}

	/**
	 * The title uses the doctor's own real name for personal to-dos and the patient name
	 * otherwise, followed by the to-do title.
	 */
	void showTodoMenu(final int todoPosition) {
		final Todo todo = todos.get(todoPosition);
		String title = todo.getInteractionType() == Todo.INTERACTION_TYPE_PERSONAL ? MFileApplication.getInstance()
				.getPersonalModel().getRealName()
				+ " "
				+ todo.getTodoTitle()
				: todo.getPatientName() + " " + todo.getTodoTitle();

		final String deleteText = context.getString(R.string.menu_todo_list_delete_todo);
		final View.OnClickListener deleteListener = createDeleteListener(todo);

		final View.OnClickListener browseArchiveListener = createBrowseArchiveListener(todo);
		// The browse text is non-empty only when the to-do has a record id and the record is
		// committed.
		final String browseArchiveText = todo.hasArchiveRecordId() && todo.archiveHasCommitted() ? context
				.getString(R.string.menu_todo_list_browse_archive_record) : "";

		List<String> menuEntries = new ArrayList<String>();
		List<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();

		// Entries and listeners are added in pairs, so menu index i runs listener i: a committed
		// record gives [browse, delete], otherwise just [delete].
		if (!TextUtils.isEmpty(browseArchiveText)) {
			menuEntries.add(browseArchiveText);
			listeners.add(browseArchiveListener);
		}
		menuEntries.add(deleteText);
		listeners.add(deleteListener);

		todoMenuDialog = DialogUtils.showMenuDialogWithListeners(context, title,
				menuEntries.toArray(new String[menuEntries.size()]),
				listeners.toArray(new View.OnClickListener[listeners.size()]));

	}

	private View.OnClickListener createDeleteListener(Todo todo) {
		return new DeleteTodoClickListener(this, todo);
	}

	private void initViews() {
		scheduleList = (ListView) rootView.findViewById(R.id.schedule_list);

		noMessageText = (TextView) rootView.findViewById(R.id.tv_no_message);
		noScheduleTipsLayout = (LinearLayout) rootView.findViewById(R.id.ll_no_schedule_tips);
		firstAddButton = (Button) rootView.findViewById(R.id.btn_first_add_schedule);
		addPersonalButton = (Button) rootView.findViewById(R.id.btn_add_personal_schedule);

		todoAdapter = new ScheduleDayTodoListAdapter(this);
		scheduleList.setAdapter(todoAdapter);

	}

	private void bindListeners() {
		scheduleList.setClickable(true);
		firstAddButton.setOnClickListener(new TodoTypeMenuClickListener(this));

		addPersonalButton.setOnClickListener(new AddPersonalTodoClickListener(this));
	}

	/**
	 * 调整 编辑类型 弹出框宽度
	 */
	final void resizeTypeDialog() {
		// The dialog is set to 70% of the display width, so a 1080-pixel-wide display gives a
		// 756-pixel dialog.
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = todoTypeDialog.getWindow().getAttributes();
		p.width = (int) (display.getWidth() * 0.7);
		todoTypeDialog.getWindow().setAttributes(p);
	}

	public void refresh() {
		todos = todoManager.getTodosByDate(date);

		// A zero total selects the first-use state before the day's list is checked; a nonzero
		// total with a null or empty day list selects the empty-day state.
		long totalTodsCount = todoManager.getTodoCount();

		if (totalTodsCount == 0) {

			showFirstUseState();
		} else if (todos == null || todos.size() == 0) {
			showNoTodoState();

		} else {
			showTodosState();

		}

		todoAdapter.notifyDataSetChanged();
	}

	public View getRootView() {
		return rootView;
	}

	/**
	 * First-use state shows the tips, the message and both add buttons.
	 */
	public void showFirstUseState() {
		noMessageText.setText(context.getString(R.string.schedule_first_use));
		noMessageText.setVisibility(View.VISIBLE);
		noScheduleTipsLayout.setVisibility(View.VISIBLE);
		addPersonalButton.setVisibility(View.VISIBLE);
		firstAddButton.setVisibility(View.VISIBLE);
	}

	public void showNoTodoState() {
		noMessageText.setText(context.getString(R.string.schedule_main_no_todo));
		noMessageText.setVisibility(View.VISIBLE);
		firstAddButton.setVisibility(View.GONE);
		addPersonalButton.setVisibility(View.GONE);
		noScheduleTipsLayout.setVisibility(View.VISIBLE);
	}

	public void showTodosState() {
		noMessageText.setVisibility(View.GONE);
		noScheduleTipsLayout.setVisibility(View.GONE);
		firstAddButton.setVisibility(View.GONE);
		addPersonalButton.setVisibility(View.GONE);
	}

}
