package com.rendator.doctor;

import com.google.gson.Gson;
import com.rendator.doctor.chat.model.SmackMessageBody;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

class ChatPacketListener implements PacketListener {
	final OpenFireLoginTask task;

	ChatPacketListener(OpenFireLoginTask paramOpenFireLoginTask) {
		this.task = paramOpenFireLoginTask;
	}

	/**
	 * Type 1 updates doctor relations, type 0 patient relations, and type 2 the group chat. Other
	 * types skip this bookkeeping.
	 */
	private void dispatchChatMessage(SmackMessageBody smackMessageBody) {
		if (smackMessageBody.getChatType() == 1)
			this.task.service.doctorRelationManager.notifyIfNotConfirmed(smackMessageBody.getUuidFrom());
		else if (smackMessageBody.getChatType() == 0)
			this.task.service.relationManager.pullPatientIfMissing(smackMessageBody.getUuidFrom());
		else {
			if (smackMessageBody.getChatType() != 2)
				return;
			this.task.service.chatManager.notifyGroupChanged(smackMessageBody.getUuidFrom(), smackMessageBody.getUuidTo());
		}
	}

	/**
	 * The body is parsed as JSON. Relation and chat bookkeeping runs before the message is handed
	 * to the service.
	 */
	public void processPacket(Packet paramPacket) {
		Message paramChat = (Message) paramPacket;
		Gson gson = new Gson();
		SmackMessageBody smackMessageBody = (SmackMessageBody) gson.fromJson(paramChat.getBody(),
				SmackMessageBody.class);
		dispatchChatMessage(smackMessageBody);
		this.task.service.processMessageAsync(paramChat);

	}
}
