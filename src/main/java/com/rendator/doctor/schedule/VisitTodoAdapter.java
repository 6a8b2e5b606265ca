package com.rendator.doctor.schedule;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.schedule.model.Todo;
import com.rendator.widgets.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

class VisitTodoAdapter extends BaseAdapter {
    final VisitTodoOfMemberActivity activity;

    VisitTodoAdapter(VisitTodoOfMemberActivity activity){
    this.activity=activity;
    }

	@Override
	public int getCount() {
		return activity.todos.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VisitTodoViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new VisitTodoViewHolder();
			convertView = View.inflate(activity, R.layout.visit_todo_item_task, null);

			viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_return_visit_todo_date);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_return_visit_todo_title);
			viewHolder.descView = (TextView) convertView.findViewById(R.id.tv_return_visit_todo_desc);
			viewHolder.yearView = (TextView) convertView.findViewById(R.id.tv_return_visit_todo_year);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (VisitTodoViewHolder) convertView.getTag();
		}

		Todo t = activity.todos.get(position);
		// The stored time must match yyyy-MM-dd HH:mm:ss; the same parsed date feeds the month-day
		// text, the year and the clock label below.
		Date date = DateUtil.parseDate(t.getTodoTime(), "yyyy-MM-dd HH:mm:ss");

		String dayString = DateUtil.formatDate(date, "MM-dd");

		viewHolder.dateView.setText(dayString);

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int year = calendar.get(Calendar.YEAR);

		viewHolder.yearView.setText(year + "");

		// A time of exactly 00:00 is shown as the all-day label instead of a clock, so 14:30 shows
		// as "14:30   title" and midnight as the all-day label plus the title.
		if (TextUtils.equals(DateUtil.formatDate(date, "HH:mm"), "00:00")) {
			viewHolder.titleView.setText("全天" + "   " + t.getTodoTitle());
		} else {
			viewHolder.titleView.setText(DateUtil.formatDate(date, "HH:mm") + "   " + t.getTodoTitle());
		}

		viewHolder.descView.setText(t.getFormatFormNameFromTodo());

		return convertView;
	}

}
