/*
 * Handles the server reply to a quit-group request. On success it sets the leaving user's del flag
 * in the local store, broadcasts the member-pull action and reports true to the callback.
 */
package com.rendator.doctor.chat.remote;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.chat.model.QuitChatGroupParam;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class QuitGroupListener implements Response.Listener<JSONObject> 
{
	final ChatGroupService service;
	private final QuitChatGroupParam param;
	private final ResponseCallback callback;
	
	QuitGroupListener(ChatGroupService service, QuitChatGroupParam param, ResponseCallback callback)
	{
		this.service = service;
		this.param = param;
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response)
	{
		this.handleQuit(response);
	}
	
	public void handleQuit(JSONObject response) 
	{
		ResultParser<Object> requestResultParser = new ResultParser<Object>();
		// Only a success reply is acted on; any other reply neither touches the store nor invokes
		// the callback.
		if(requestResultParser.isSuccess(response.toString()))
		{
			// 更新DEL_FLAG，而不是删除该记录
			this.service.store.updateMemberDelFlag(this.param.getChatGroupId(), this.param.getUuid(), 1);
			service.context.sendBroadcast(new Intent("com.rendator.doctor.chatgroup.member.pull"));
			this.callback.onSuccess(true);	
		}
	}
}
