package com.rendator.doctor;

import android.util.Log;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

class NonNormalMessageFilter implements PacketFilter {
	final OpenFireLoginTask task;

	NonNormalMessageFilter(OpenFireLoginTask paramOpenFireLoginTask) {
		this.task = paramOpenFireLoginTask;
	}

	/**
	 * Accepts every Message whose type is not normal and logs the sender. This is the complement
	 * of NormalMessageFilter.
	 */
	public boolean accept(Packet paramPacket) {
		boolean bool;
		if ((paramPacket instanceof Message)
				&& (((Message) paramPacket).getType() != Message.Type.normal)) {
			Log.i("openfire", paramPacket.getFrom());
			bool = true;
		} else {
			bool = false;
		}
		return bool;
	}
}
