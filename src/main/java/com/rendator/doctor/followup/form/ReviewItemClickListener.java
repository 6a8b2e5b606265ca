/*
 * Opens BrowseRecordDetailsActivity with the clicked item's archive record id.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.archive.browse.BrowseRecordDetailsActivity;
import com.rendator.doctor.followup.form.model.FollowUpFormDoctorReviewModel;
import com.rendator.doctor.followup.form.model.FollowUpListItem;

class ReviewItemClickListener implements View.OnClickListener {
	final FollowUpReviewAdapter adapter;
	private final FollowUpListItem item;

	ReviewItemClickListener(FollowUpReviewAdapter adapter, FollowUpListItem item){
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (item.getArchiveStatus() == 2) {
			FollowUpFormDoctorReviewModel model = new FollowUpFormDoctorReviewModel();
			model.setUuidToken(MFileApplication.getInstance().getUuidToken());
			model.setTodoId(item.getTodoId());
			adapter.reviewApi.reviewArchivedTodo(model);
		}

		Intent intent = new Intent(adapter.context,
				BrowseRecordDetailsActivity.class);
		intent.putExtra("archiveRecordId",
				item.getArchiveRecordId());
		adapter.context.startActivity(intent);
	}
}
