/*
 * Accepts only XMPP Messages of type normal, the exact complement of NonNormalMessageFilter among
 * messages, so each message reaches exactly one of the two listeners.
 */
package com.rendator.doctor;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

class NormalMessageFilter implements PacketFilter {
	final OpenFireLoginTask task;

	NormalMessageFilter(OpenFireLoginTask task) {
		this.task = task;
	}

	public boolean accept(Packet packet) {
		return (packet instanceof Message)
				&& (((Message) packet).getType() == Message.Type.normal);
	}
}
