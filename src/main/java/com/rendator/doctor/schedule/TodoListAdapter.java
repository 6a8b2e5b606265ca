/*
 * Shows to-dos grouped by day: the constructor numbers each to-do within its day, and getView uses
 * that number to show a date heading on a day's first to-do and a divider on the rest. Each row
 * also shows the title, a coloured status label for statuses 1 and 2, a colour bar by to-do type,
 * and either the time or a whole-day label. Only adjacent to-dos are compared, so the list must
 * already be ordered by date for each day to form one group, and grouping runs once, so later list
 * changes are not renumbered.
 */
package com.rendator.doctor.schedule;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.schedule.model.Todo;
import com.rendator.widgets.util.DateUtil;

import java.util.List;

public class TodoListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<Todo> todos;
    private final Context context;

    public TodoListAdapter(Context context, List<Todo> todos) {
        this.inflater = LayoutInflater.from(context);
        this.todos = todos;
        this.context = context;
        if (todos != null) {
            buildDateSections();
        }
    }

    /**
     * 日程分组
     */
    private void buildDateSections() {
        String preDate = "";
        Todo tempTodo;
        String tempDate;
        int index = 1;
        for (int i = 0; i < todos.size(); ++i) {
            tempTodo = todos.get(i);
            // Parsing and reformatting as yyyy-MM-dd drops the time part, so two to-dos on the
            // same day at different hours get the same key and share a group.
            tempDate = DateUtil.formatDate(
                    DateUtil.parseDate(tempTodo.getTodoTime(), "yyyy-MM-dd"), "yyyy-MM-dd");
            // A new day restarts the count; to-dos on days A, A, B get child indexes 1, 2, 1.
            if (!TextUtils.equals(preDate, tempDate)) {
                preDate = tempDate;
                index = 1;
                tempTodo.setChildIndex(index);
            } else {
                index++;
                tempTodo.setChildIndex(index);
            }
        }
    }

    public Todo getTodo(int position) {
        return todos.get(position);
    }

    @Override
    public int getCount() {
        return todos.size();
    }

    @Override
    public Object getItem(int position) {
        return getTodo(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        TodoViewHolder holder = null;
        // Views are looked up only when a row is first inflated; a recycled row brings its holder
        // in the tag.
        if (v == null) {
            holder = new TodoViewHolder();
            v = inflater.inflate(R.layout.patient_patientinfo_todo_item, null);
            holder.dateSectionView = (TextView) v.findViewById(R.id.tv_date_section);
            holder.dividerView = v.findViewById(R.id.v_section_divider);
            holder.colorView = v.findViewById(R.id.v_todo_type_color);
            holder.statusView = (TextView) v.findViewById(R.id.tv_todo_status);
            holder.titleView = (TextView) v.findViewById(R.id.tv_todo_title);
            holder.timeView = (TextView) v.findViewById(R.id.tv_todo_time);
            v.setTag(holder);
        } else {
            holder = (TodoViewHolder) v.getTag();
        }

        Todo t = getTodo(position);

        // Index 1 marks the first to-do of its day, which shows the date heading and hides the
        // divider; later to-dos of that day do the reverse.
        if (t.getChildIndex() == 1) {
            holder.dateSectionView.setVisibility(View.VISIBLE);
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dateSectionView.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        // The heading text is set even when hidden, using the same yyyy-MM-dd key as the grouping.
        holder.dateSectionView
                .setText(DateUtil.formatDate(
                        DateUtil.parseDate(t.getTodoTime(), "yyyy-MM-dd"), "yyyy-MM-dd"));
        holder.titleView.setText(t.getTodoTitle());
        // Only statuses 1 and 2 get a label, in the agree and refuse colours; any other status
        // clears the text so a recycled row shows no old label.
        if (t.getTodoStatus() == 1) {
            holder.statusView.setText(Todo.getDisplayStatusByTodoTypeAndStatus(t.getTodoType(), t.getTodoStatus()));
            holder.statusView.setTextColor(context.getResources().getColor(R.color.schedule_agree_color));
        } else if (t.getTodoStatus() == 2) {
            holder.statusView.setText(Todo.getDisplayStatusByTodoTypeAndStatus(t.getTodoType(), t.getTodoStatus()));
            holder.statusView.setTextColor(context.getResources().getColor(R.color.schedule_refuse_color));
        } else {
        	holder.statusView.setText("");
        	holder.statusView.setTextColor(context.getResources().getColor(R.color.common_item_hint));
        }
        // 归档和复查日程背景显示
        if (t.getTodoType() == 2) {
            // Type 2 takes the archive colour and type 1 the return colour; any other type, 0
            // included, falls to the normal colour.
            holder.colorView.setBackgroundColor(context.getResources().getColor(R.color.archive_schedule_color));
        } else if (t.getTodoType() == 1) {
            holder.colorView.setBackgroundColor(context.getResources().getColor(R.color.return_schedule_color));
        } else {
            holder.colorView.setBackgroundColor(context.getResources().getColor(R.color.normal_schedule_color));
        }
        if (t.isArchiveSchedule()) {
            holder.timeView.setText(context.getString(R.string.whole_day));
        } else {
            holder.timeView.setText(DateUtil.extractTime(t.getTodoTime()));
        }
        return v;
    }

}
