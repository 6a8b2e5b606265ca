/*
 * Acknowledges one received message by its packet id and passes it to the service's
 * handleChatMessage only when sendAck reports success, so an unacknowledged message is not
 * processed here.
 */
package com.rendator.doctor;

import org.jivesoftware.smack.packet.Message;

import com.rendator.doctor.chat.remote.XmppManager;

class PacketAckTask implements Runnable {
	private final Message packet;
	final OpenFireService service;

	PacketAckTask(OpenFireService service, Message packet) {
		this.service = service;
		this.packet = packet;
	}

	public void run() {
		boolean bool = XmppManager.getInstance().sendAck(this.packet.getPacketID());
		if (bool)
			this.service.handleChatMessage(this.packet);
	}
}
