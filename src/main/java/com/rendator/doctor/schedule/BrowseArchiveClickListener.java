package com.rendator.doctor.schedule;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.browse.BrowseRecordDetailsActivity;
import com.rendator.doctor.followup.form.model.FollowUpFormDoctorReviewModel;
import com.rendator.doctor.schedule.model.Todo;

class BrowseArchiveClickListener implements View.OnClickListener {
    final ScheduleDayView owner;
    private final Todo todo;

    BrowseArchiveClickListener(ScheduleDayView owner,Todo todo){
        this.owner=owner;
    this.todo=todo;
    }

	@Override
	public void onClick(View v) {
        // The checks run in order, so a to-do that lacks both an id and a commit gets only the
        // missing-id toast.
        if (todo.noArchiveRecordId()) {
            Toast.makeText(owner.context, R.string.toast_no_archive_record_id_when_goto_browse_archive_in_todo_list_page, Toast.LENGTH_SHORT).show();
            if (owner.todoMenuDialog != null) {
            	owner.todoMenuDialog.dismiss();
            }
        } else if (!todo.archiveHasCommitted()) {
            Toast.makeText(owner.context,
                    R.string.toast_archive_record_not_committed_when_goto_browse_archive_in_todo_list_page,
                    Toast.LENGTH_SHORT).show();
            if (owner.todoMenuDialog != null) {
            	owner.todoMenuDialog.dismiss();
            }
        } else {
            // The review call is made before the details screen starts; any other status skips it
            // and only opens the record.
            if (todo.getArchiveStatus().intValue() == 2) {
                FollowUpFormDoctorReviewModel reviewModel = new FollowUpFormDoctorReviewModel();
                reviewModel.setUuidToken(MFileApplication.getInstance().getUuidToken());
                reviewModel.setTodoId(todo.getTodoId());
                owner.todoManager.reviewArchivedTodo(reviewModel);
            }
            Intent intent = new Intent(owner.context, BrowseRecordDetailsActivity.class);
            intent.putExtra("archiveRecordId", todo.getArchiveRecordId());
            owner.context.startActivity(intent);
            if (owner.todoMenuDialog != null) {
            	owner.todoMenuDialog.dismiss();
            }
        }
		
	}

}
