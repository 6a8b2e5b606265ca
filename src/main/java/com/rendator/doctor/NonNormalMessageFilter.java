/*
 * Accepts every XMPP Message whose type is not normal, logging its sender, and rejects all other
 * packets. OpenFireLoginTask pairs it with ChatPacketListener, as the counterpart of
 * NormalMessageFilter.
 */
package com.rendator.doctor;

import android.util.Log;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

class NonNormalMessageFilter implements PacketFilter {
	final OpenFireLoginTask task;

	NonNormalMessageFilter(OpenFireLoginTask task) {
		this.task = task;
	}

	public boolean accept(Packet packet) {
		boolean bool;
		if ((packet instanceof Message)
				&& (((Message) packet).getType() != Message.Type.normal)) {
			Log.i("openfire", packet.getFrom());
			bool = true;
		} else {
			bool = false;
		}
		return bool;
	}
}
