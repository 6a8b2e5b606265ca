/*
 * Receives packets passed by NormalMessageFilter, so always Message instances, and forwards each
 * one to the service's handlePushMessage.
 */
package com.rendator.doctor;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

class NormalPacketListener implements PacketListener {
	final OpenFireLoginTask task;

	NormalPacketListener(OpenFireLoginTask task) {
		this.task = task;
	}

	public void processPacket(Packet packet) {
		Message message = (Message) packet;
		this.task.service.handlePushMessage(message);
	}
}
