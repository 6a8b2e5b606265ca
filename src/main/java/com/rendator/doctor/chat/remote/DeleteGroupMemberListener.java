/*
 * Handles the server reply to a remove-member request. On success it broadcasts the member-pull
 * action, marks the removed member as deleted in the local store and reports true; otherwise it
 * reports failure with an empty message.
 */
package com.rendator.doctor.chat.remote;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.chat.model.AddOrDeleteGroupMemberParam;
import com.rendator.doctor.chat.model.ChatGroupMember;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class DeleteGroupMemberListener implements Response.Listener<JSONObject> 
{
	final ChatGroupService service;
	private final AddOrDeleteGroupMemberParam param;
	private final ResponseCallback callback;
	
	DeleteGroupMemberListener(ChatGroupService service, AddOrDeleteGroupMemberParam param, ResponseCallback callback)
	{
		this.service = service;
		this.param = param;
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) 
	{
		this.handleMemberDeleted(response);
	}
	
	public void handleMemberDeleted(JSONObject response)
	{
		ResultParser<Object> requestResultParser = new ResultParser<Object>(); 
		if(requestResultParser.isSuccess(response.toString()))
		{
			// Only the first entry of the request's member list is marked, so the request is
			// expected to name one member. An empty list would make get(0) throw after this
			// broadcast has already been sent.
			service.context.sendBroadcast(new Intent().setAction("com.rendator.doctor.chatgroup.member.pull"));
			// 本地数据库更新del flag，而不是删除本地该成员的数据库记录
			this.service.store.updateMemberDelFlag(this.param.getChatGroupId(), this.param.getChatGroupMembers().get(0).getMemberId(), 1);	
			this.callback.onSuccess(true);
		} 
		else
		{
			this.callback.onFailure("");
		}
	}
}
