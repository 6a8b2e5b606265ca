package com.rendator.doctor.common.model;

import android.content.Context;

import com.rendator.doctor.common.database.TodoMessageDao;

import java.util.List;

public class TodoMessageService {
	private Context context;

	private TodoMessageDao todoMessageDbUtil;

	public TodoMessageService(Context context) {
		this.context = context;
		todoMessageDbUtil = new TodoMessageDao(this.context);
	}

	public void deleteFromDb(Integer messageId) {
		// The id is unboxed here, so messageId must be non-null.
		todoMessageDbUtil.deleteMessage(messageId.intValue());
	}

	public List<TodoMessageModel> queryNotReadReviewFollowFollowUpFrom() {
		return todoMessageDbUtil.getUnreadMessages(TodoMessageModel.TODO_TYPE_ARCHIVE,
				TodoMessageModel.MESSAGE_TYPE_ARCHIVE_CAN_REVIEW);
	}

	public void updateHasReadFromDb(Integer messageId) {
		todoMessageDbUtil.markAsRead(messageId);
	}

}
