/*
 * Opens the to-do type menu with three entries (archive, return visit and normal), each paired by
 * index with its creation listener. It stores the dialog on the owner, then widens it to 70% of
 * the screen.
 */
package com.rendator.doctor.schedule;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;

class TodoTypeMenuClickListener implements View.OnClickListener {
    final ScheduleDayView owner;

    TodoTypeMenuClickListener(ScheduleDayView owner){
    this.owner=owner;
    }

	@Override
	public void onClick(View view) {

		owner.todoTypeDialog = DialogUtils.showMenuDialogWithListeners(
                owner.context,
                owner.context.getString(R.string.select_patient_todo_type),
				new String[] { owner.context.getString(R.string.fill_archive_schedule),
                        owner.context.getString(R.string.return_schedule),
                        owner.context.getString(R.string.normal_schedule) },
				new View.OnClickListener[] { new ScheduleDayCreateArchiveTodoClickListener(owner),
                        new ScheduleDayCreateReturnTodoClickListener(owner), new CreateNormalTodoClickListener(owner) });

		owner.resizeTypeDialog();

	}

}
