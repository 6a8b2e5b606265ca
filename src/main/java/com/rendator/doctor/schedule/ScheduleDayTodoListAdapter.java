package com.rendator.doctor.schedule;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.schedule.model.Todo;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.util.DateUtil;

public class ScheduleDayTodoListAdapter extends BaseAdapter {
    final ScheduleDayView owner;

    public ScheduleDayTodoListAdapter(ScheduleDayView owner){
    this.owner=owner;
    }

	final void openTodoDetail(Todo todo) {
		if (todo.getInteractionType() == Todo.INTERACTION_TYPE_PERSONAL) {
			Intent intent = new Intent(owner.context, EditPersonalCustomTodoActivity.class);
			intent.putExtra("model", todo);
			owner.context.startActivity(intent);
		} else {
			Intent intent = new Intent(owner.context, BrowsePatientTodoActivity.class);
			intent.putExtra("todo", todo);
			owner.context.startActivity(intent);
		}

	}

	/**
	 * Listeners are set again on every bind because a recycled row still holds the previous row's
	 * listeners. The new ones capture this row's to-do and position.
	 */
	private void bindItemListeners(Todo todo, ScheduleDayTodoViewHolder viewHolder, int position) {
		viewHolder.contentLayout.setOnClickListener(new TodoItemClickListener(this, todo));

		viewHolder.contentLayout.setLongClickable(true);
		viewHolder.contentLayout.setOnLongClickListener(new TodoItemLongClickListener(this, position));
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a row.
		return owner.todos == null ? 0 : owner.todos.size();
	}

	@Override
	public Object getItem(int position) {
		// Matches the null handling in getCount. With a list present, a position out of range
		// still throws from List.get.
		return owner.todos == null ? null : owner.todos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the row position, so it does not stay with a to-do when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No null check is made here, because getCount returns 0 for a null list and no row is
		// then requested.
		Todo todo = owner.todos.get(position);
		ScheduleDayTodoViewHolder viewHolder;
		// New rows inflate and cache their children in a holder stored as the tag. Recycled rows
		// reuse that holder.
		if (convertView == null) {
			viewHolder = new ScheduleDayTodoViewHolder();
			convertView = View.inflate(owner.context, R.layout.schedule_item_one_day_page, null);

			viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_row_section_except_avatar);
			viewHolder.colorView = convertView.findViewById(R.id.v_todo_type_color);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_todo_time);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_todo_title);

			viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
			viewHolder.statusView = (TextView) convertView.findViewById(R.id.tv_todo_status);
			// The layout's original status colours are kept in the status view's tag so a later
			// bind can restore them. Without this, a recycled row would keep the colour set for
			// status 1 or 2.
			viewHolder.statusView.setTag(viewHolder.statusView.getTextColors());

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ScheduleDayTodoViewHolder) convertView.getTag();
		}

		// Personal rows always show the time, the user's own avatar and a fixed colour.
		if (todo.getInteractionType() == Todo.INTERACTION_TYPE_PERSONAL) {
			viewHolder.timeView.setText(DateUtil.extractTime(todo.getTodoTime()));

			ImageCache.getInstance().displayThumb(MFileApplication.getInstance().getPersonalModel().getAvatar(),
                    viewHolder.avatarView);

			viewHolder.colorView.setBackgroundColor(owner.context.getResources().getColor(R.color.personal_schedule_color));
		} else {

			ImageCache.getInstance().displayThumb(todo.getPatientAvatar(), viewHolder.avatarView);

			// Type 2 gets the archive colour, type 1 the return colour, and any other type the
			// normal colour. Every branch sets a colour, so a recycled row never keeps the last
			// one.
			if (todo.getTodoType() == 2) {
				viewHolder.colorView.setBackgroundColor(owner.context.getResources().getColor(R.color.archive_schedule_color));
			} else if (todo.getTodoType() == 1) {
				viewHolder.colorView.setBackgroundColor(owner.context.getResources().getColor(R.color.return_schedule_color));
			} else {
				viewHolder.colorView.setBackgroundColor(owner.context.getResources().getColor(R.color.normal_schedule_color));
			}

			// Archive to-dos show the whole-day label instead of a clock time.
			if (todo.isArchiveSchedule()) {
				viewHolder.timeView.setText(owner.context.getString(R.string.whole_day));
			} else {
				viewHolder.timeView.setText(DateUtil.extractTime(todo.getTodoTime()));
			}

		}

		viewHolder.titleView.setText(todo.getTodoTitle());

		// The status text comes from the type and status pair. Statuses 1 and 2 set its
		// colour; any other status restores the layout's default colour.
		if (todo.getTodoStatus() == 1) {
			viewHolder.statusView.setTextColor(owner.context.getResources().getColor(R.color.schedule_agree_color));
		} else if (todo.getTodoStatus() == 2) {
			viewHolder.statusView.setTextColor(owner.context.getResources().getColor(R.color.schedule_refuse_color));
		} else {
			viewHolder.statusView.setTextColor((ColorStateList) viewHolder.statusView.getTag());
		}

		viewHolder.statusView.setText(Todo.getDisplayStatusByTodoTypeAndStatus(todo.getTodoType(), todo.getTodoStatus()));


		bindItemListeners(todo, viewHolder, position);

		return convertView;
	}
}
