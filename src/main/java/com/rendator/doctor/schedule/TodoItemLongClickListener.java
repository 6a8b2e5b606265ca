/*
 * Row long-press handler that opens the day view's to-do menu for a stored position and consumes
 * the event by returning true.
 */
package com.rendator.doctor.schedule;

import android.view.View;

class TodoItemLongClickListener implements View.OnLongClickListener {
    final ScheduleDayTodoListAdapter owner;
    private final int position;

    TodoItemLongClickListener(ScheduleDayTodoListAdapter owner,int position){
    this.owner=owner;
    this.position=position;
    }

	@Override
	public boolean onLongClick(View v) {

		owner.owner.showTodoMenu(position);
		return true;
	}

}
