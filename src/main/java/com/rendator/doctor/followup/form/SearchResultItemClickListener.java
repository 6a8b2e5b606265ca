package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.archive.browse.BrowseRecordDetailsActivity;
import com.rendator.doctor.followup.form.model.FollowUpFormDoctorReviewModel;
import com.rendator.doctor.followup.form.model.FollowUpListItem;

class SearchResultItemClickListener implements OnItemClickListener {
	final SearchFollowUpFormActivity activity;
	
	SearchResultItemClickListener(SearchFollowUpFormActivity activity){
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		FollowUpListItem item=(FollowUpListItem) ((Adapter)parent.getAdapter()).getItem(position);
		// Only status 2 triggers the review call; items with any other status open the details
		// screen directly.
		if(item.getArchiveStatus()==2){
			// 提交阅读
			FollowUpFormDoctorReviewModel reviewModel=new FollowUpFormDoctorReviewModel();
			reviewModel.setUuidToken(MFileApplication.getInstance().getUuidToken());
			reviewModel.setTodoId(item.getTodoId());
			activity.scheduleDao.reviewArchivedTodo(reviewModel);
		}
		Intent intent=new Intent(activity,BrowseRecordDetailsActivity.class);
		intent.putExtra("archiveRecordId", item.getArchiveRecordId());
		activity.startActivity(intent);
	}

}
