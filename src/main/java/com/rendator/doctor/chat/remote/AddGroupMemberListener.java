/*
 * Handles the server reply to an add-member request made by ChatGroupService. When the reply
 * parses as a success, it broadcasts the member-pull action so group members are fetched again,
 * then reports true to the caller's callback. Any other reply reports failure with an empty
 * message.
 */
package com.rendator.doctor.chat.remote;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class AddGroupMemberListener implements Response.Listener<JSONObject> 
{
	final ChatGroupService service;
	private final ResponseCallback callback;
	
	AddGroupMemberListener(ChatGroupService service, ResponseCallback callback)
	{
		this.service = service;
		this.callback = callback;
	}
	
	@Override
	public void onResponse(JSONObject response)
	{
		this.handleMemberAdded(response);	
	}
	
	public void handleMemberAdded(JSONObject response)
	{
		ResultParser<Object> requestResultParser = new ResultParser<Object>();
		if(requestResultParser.isSuccess(response.toString()))
		{
			service.context.sendBroadcast(new Intent("com.rendator.doctor.chatgroup.member.pull"));
			this.callback.onSuccess(true);
		}
		else
		{
			this.callback.onFailure("");
		}
	}
}
