/*
 * Runnable whose run does one thing: it logs out of the XmppManager singleton's chat session.
 */
package com.rendator.doctor;

import com.rendator.doctor.chat.remote.XmppManager;

class ChatConnectionCloser implements Runnable {
    final OpenFireService service;

    ChatConnectionCloser(final OpenFireService service) {
        this.service = service;
    }

    @Override
    public void run() {
        XmppManager.getInstance().logout();
    }
}
