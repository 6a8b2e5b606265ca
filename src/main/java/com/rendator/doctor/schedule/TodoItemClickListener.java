/*
 * Row tap handler that passes its bound to-do to the adapter's openTodoDetail; the to-do is fixed
 * when the listener is created.
 */
package com.rendator.doctor.schedule;

import android.view.View;

import com.rendator.doctor.schedule.model.Todo;

class TodoItemClickListener implements View.OnClickListener {
    final ScheduleDayTodoListAdapter owner;
    private final Todo todo;

    TodoItemClickListener(ScheduleDayTodoListAdapter owner,Todo todo){
    this.owner=owner;
    this.todo=todo;
    }

	@Override
	public void onClick(View v) {

		owner.openTodoDetail(todo);

	}

}
