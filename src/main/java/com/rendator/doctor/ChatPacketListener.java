package com.rendator.doctor;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.rendator.doctor.chat.model.SmackMessageBody;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

class ChatPacketListener implements PacketListener {
	final OpenFireLoginTask task;

	ChatPacketListener(OpenFireLoginTask task) {
		this.task = task;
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
	 * The body is parsed as JSON. A missing or non-JSON body is dropped unacknowledged, as ChatMessage
	 * could not store it; otherwise relation and chat bookkeeping runs before the message is handed
	 * to the service.
	 */
	public void processPacket(Packet packet) {
		Message message = (Message) packet;
		Gson gson = new Gson();
		SmackMessageBody smackMessageBody;
		try {
			smackMessageBody = gson.fromJson(message.getBody(),
					SmackMessageBody.class);
		} catch (JsonParseException e) {
			return;
		}
		if (smackMessageBody == null)
			return;
		dispatchChatMessage(smackMessageBody);
		this.task.service.processMessageAsync(message);

	}
}
