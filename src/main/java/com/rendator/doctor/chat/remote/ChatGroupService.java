/*
 * Fronts chat-group operations in two ways: reads go straight to the local ChatGroupDao, while
 * changes are posted to the server through ApiRequest, each with its own listener that updates the
 * store and sends refresh broadcasts on success. The context and store fields are package-visible
 * so those listeners can reach them. The caller's ResponseCallback is handed both to the listener
 * and to ApiRequest as its error handler. Group-change notices only trigger refresh broadcasts
 * when the sender is not found locally.
 */
package com.rendator.doctor.chat.remote;

import android.content.Context;
import android.content.Intent;

import com.rendator.doctor.chat.db.ChatGroupDao;
import com.rendator.doctor.chat.model.AddOrDeleteGroupMemberParam;
import com.rendator.doctor.chat.model.ChatGroup;
import com.rendator.doctor.chat.model.ChatGroupInfo;
import com.rendator.doctor.chat.model.ChatGroupListItemInfo;
import com.rendator.doctor.chat.model.ChatGroupMember;
import com.rendator.doctor.chat.model.CreateChatGroupParam;
import com.rendator.doctor.chat.model.ModifyChatGroupNameRequestModel;
import com.rendator.doctor.chat.model.QuitChatGroupParam;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.network.ApiRequest;

import java.util.List;

public class ChatGroupService
{
    /**
     * Used by the listeners to send the member-pull and info-pull broadcasts.
     */
    final Context context;
    
    final ChatGroupDao store;

    public ChatGroupService(Context context)
    {
        this.context = context;
        this.store = new ChatGroupDao();
    }
    
    public ChatGroupInfo getChatGroup(long chatGroupId)
    {
        return store.getGroup(chatGroupId);
    }
    
    public List<ChatGroupListItemInfo> getChatGroupList()
    {
        return store.getGroupList();
    }
    
    public void addGroupMember(AddOrDeleteGroupMemberParam reqModel, ResponseCallback responseCallback)
    {
        // Success is reported as true after the member-list refresh is broadcast; no local row is
        // written on this path.
        new ApiRequest(reqModel).post("chat/group/member/add", new AddGroupMemberListener(this, responseCallback), responseCallback);
    }
    
    public void createChatGroup(CreateChatGroupParam reqModel, ResponseCallback responseCallback)
    {
        new ApiRequest(reqModel).post("chat/group/create", new CreateGroupListener(this, reqModel, responseCallback), responseCallback);
    }
    
    public void updateGroupName(ModifyChatGroupNameRequestModel reqModel, ResponseCallback responseCallback)
    {
        new ApiRequest(reqModel).post("chat/group/info/updatename", new UpdateGroupNameListener(this, responseCallback, reqModel), responseCallback);
    }
    
    public void quitGroup(QuitChatGroupParam reqModel, ResponseCallback responseCallback)
    {
        new ApiRequest(reqModel).post("chat/group/member/quit", new QuitGroupListener(this, reqModel, responseCallback), responseCallback);
    }
    
    public void notifyGroupChanged(String uuidTo, String groupId)
    {
        //只要本地数据库中有这个人，就不用拉群成员和群信息
        if (!store.isMember(uuidTo, groupId))
        {
        	//如果本地数据库没有，则拉群成员
        	context.sendBroadcast(new Intent().setAction("com.rendator.doctor.chatgroup.member.pull"));
        	//如果本地数据库没有，则拉群信息
        	context.sendBroadcast(new Intent().setAction("com.rendator.doctor.chatgroup.info.pull"));
        }
    }
    
    /**
     * Builds the group with only the members the store returns as active, and returns null when
     * the group id is not stored. The cast requires getGroup to hand back a ChatGroup instance,
     * otherwise it throws ClassCastException.
     */
    public ChatGroup getChatGroupWithMembers(long chatGroupId)
    {
    	ChatGroupInfo chatGroupInfo = this.store.getGroup(chatGroupId);
    	ChatGroup chatGroup = null;
        if (chatGroupInfo != null) 
        {
            chatGroup =  (ChatGroup)chatGroupInfo;
            chatGroup.setChatGroupMembers(this.store.getActiveGroupMembers(chatGroupId));
        }
        return chatGroup;
    }
    
    public ChatGroupMember getChatGroupMember(String memberUuid, String chatGroupId)
    {
    	return this.store.getMember(memberUuid, chatGroupId);
    }

    public void deleteGroupMember(AddOrDeleteGroupMemberParam model, ResponseCallback responseCallback)
    {
        new ApiRequest(model).post("chat/group/member/delete", new DeleteGroupMemberListener(this, model, responseCallback), responseCallback);
    }

	/**
	 * Same as getChatGroupWithMembers, but fills the list from getAllGroupMembers instead of
	 * getActiveGroupMembers. Members removed through the delete and quit listeners stay in the
	 * store with their del flag set to 1 rather than being deleted.
	 */
	public ChatGroup getChatGroupWithAllMembers(long chatGroupId) {
		ChatGroupInfo chatGroupInfo = this.store.getGroup(chatGroupId);
    	ChatGroup chatGroup = null;
        if (chatGroupInfo != null) 
        {
            chatGroup =  (ChatGroup)chatGroupInfo;
            chatGroup.setChatGroupMembers(this.store.getAllGroupMembers(chatGroupId));            
        }
        return chatGroup;
	}
	
	//判断某个人的uuid是不是在群成员列表里面
	public boolean hasChatGroupMember(String memberUuid, String chatGroupId)
    {
    	return this.store.isMember(memberUuid, chatGroupId);
    }
}
