/*
 * Handles the server reply to a rename-group request. On success it passes the new name to the
 * callback, renames the group in the local store and broadcasts the info-pull action; otherwise it
 * reports failure with an empty message.
 */
package com.rendator.doctor.chat.remote;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.chat.model.ModifyChatGroupNameRequestModel;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class UpdateGroupNameListener implements Response.Listener<JSONObject> {

	final ChatGroupService service;
	private final ResponseCallback callback;
	private final ModifyChatGroupNameRequestModel model;
	
	UpdateGroupNameListener(ChatGroupService service, ResponseCallback callback, ModifyChatGroupNameRequestModel model)
	{
		this.service = service;
		this.callback = callback;
		this.model = model;
	}
	@Override
	public void onResponse(JSONObject response) 
	{
		this.handleNameUpdated(response);
	}
	public void handleNameUpdated(JSONObject response)
	{
		ResultParser<Object> requestResultParser = new ResultParser<Object>();
		if(requestResultParser.isSuccess(response.toString()))
		{
			// The callback runs before the local rename, so code that reads the store from within
			// onSuccess still sees the old name.
			this.callback.onSuccess(model.getChatGroupName());
			//1: 本地名称改掉
			this.service.store.renameGroup(model.getChatGroupName(), model.getChatGroupId());
			//2：通知刷新群信息
			this.service.context.sendBroadcast(new Intent("com.rendator.doctor.chatgroup.info.pull"));
		}
		else
		{
			this.callback.onFailure("");
		}
	}

}
