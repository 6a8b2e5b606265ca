/*
 * Handles one incoming XMPP push message: it acknowledges the message by packet id, parses the
 * JSON body into a PushContent, logs it and routes it by type to a handler on OpenFireService.
 * Types not listed are acknowledged but otherwise dropped. Any exception is caught and printed, so
 * a bad message does not leave run with an error.
 */
package com.rendator.doctor;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rendator.doctor.chat.remote.XmppManager;
import com.rendator.doctor.common.model.push.PushContent;

import org.jivesoftware.smack.packet.Message;

class PushMessageDispatcher implements Runnable {
	final OpenFireService service;

	private final Message message;

	PushMessageDispatcher(OpenFireService service, Message message) {
		this.service = service;
		this.message = message;
	}

	@Override
	public void run() {
		try{
			// Parsing and dispatch happen only when sendAck reports success. A failed
			// acknowledgement drops the message without a log.
			if (XmppManager.getInstance().sendAck(message.getPacketID())) {
				PushContent pushContent = new Gson().fromJson(message.getBody(),PushContent.class);
				Gson gson = new GsonBuilder().setPrettyPrinting().create();
				String jsonstring = gson.toJson(pushContent);
				Log.i("openfire",jsonstring);
				// A null body makes fromJson return null, so getType throws here and the catch
				// below absorbs it.
				if(TextUtils.equals("SUBSCRIBE", pushContent.getType())){
					service.handleRelationPush(pushContent);
				}else if(TextUtils.equals("TODO_MESSAGE", pushContent.getType())){
					service.handleTodoPush(pushContent);
				}else if(TextUtils.equals("GROUP_CHAT", pushContent.getType())){
					service.handleChatGroupPush(pushContent);
				}else if(TextUtils.equals("SHARE_TEMPLATE", pushContent.getType())){
					/**
					 * 分享随访模板
					 */
					service.handleTemplateFollowupPush(pushContent);
				}else if (TextUtils.equals("SHARE_PLAN_TEMPLATE",pushContent.getType())) {
					service.handlePlanTemplatePush(pushContent);
				} else if (TextUtils.equals("ARCHIVE_REMARK",pushContent.getType())||TextUtils.equals("CLINIC_REMARK",pushContent.getType())) {
					service.handleArchiveRemark(pushContent);
				} else if (TextUtils.equals("CLINIC_RECORD", pushContent.getType())) {
					service.handleArchiveRecordPush(pushContent);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		 
	}
}
