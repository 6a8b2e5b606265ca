package com.rendator.doctor;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

class NormalPacketListener implements PacketListener {
	final OpenFireLoginTask task;

	NormalPacketListener(OpenFireLoginTask paramOpenFireLoginTask) {
		this.task = paramOpenFireLoginTask;
	}

	/**
	 * The cast holds because the paired filter accepts only Message packets.
	 */
	public void processPacket(Packet paramPacket) {
		Message localMessage = (Message) paramPacket;
		this.task.service.handleGroupMessage(localMessage);
	}
}
