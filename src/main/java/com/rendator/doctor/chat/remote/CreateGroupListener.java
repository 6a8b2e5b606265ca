/*
 * Handles the server reply to a create-group request by parsing it into a CreateChatGroupResult.
 * When that works, a local ChatGroup is built from the original request plus the id the server
 * assigned, saved to the store, and both refresh broadcasts are sent before the caller receives
 * the parsed result.
 */
package com.rendator.doctor.chat.remote;

import android.content.Intent;

import com.android.volley.Response;
import com.rendator.doctor.chat.model.ChatGroup;
import com.rendator.doctor.chat.model.CreateChatGroupParam;
import com.rendator.doctor.chat.model.CreateChatGroupResult;
import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import org.json.JSONObject;

class CreateGroupListener implements Response.Listener<JSONObject> 
{
	final ChatGroupService service;
	/**
	 * The request that was sent; it is combined with the server-assigned id to build the stored
	 * group.
	 */
	private final CreateChatGroupParam param;
	private final ResponseCallback callback;
	
	CreateGroupListener(ChatGroupService service, CreateChatGroupParam param, ResponseCallback callback)
	{
		this.service = service;
		this.param = param;
		this.callback = callback;
	}
	
	@Override
	public void onResponse(JSONObject response) 
	{
		this.handleCreated(response);	
	}
    
    public void handleCreated(JSONObject response) 
    {
    	CreateChatGroupResult result = new ResultParser<CreateChatGroupResult>().parseResult(response.toString(), CreateChatGroupResult.class);
        // When parseResult returns null, nothing is saved or broadcast and the caller gets an
        // empty failure message.
        if (result != null) 
        { 
        	ChatGroup chatGroup = new ChatGroup(param,result.getChatGroupId());
        	
            this.service.store.saveGroup(chatGroup);
            
            // 通知本地刷新群组列表
            this.service.context.sendBroadcast(new Intent().setAction("com.rendator.doctor.chatgroup.info.pull"));
            // 通知本地刷新群组成员列表
            this.service.context.sendBroadcast(new Intent().setAction("com.rendator.doctor.chatgroup.member.pull"));
            this.callback.onSuccess(result);            
        } 
        else 
        {
        	this.callback.onFailure("");
        } 
    }
}
