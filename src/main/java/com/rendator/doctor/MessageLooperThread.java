package com.rendator.doctor;

import android.os.Looper;

import com.rendator.widgets.CountingHandler;

class MessageLooperThread extends Thread {

    final DataLoadService service;
    /**
     * Stays null until run() assigns it, so it cannot be used right after start().
     */
    public CountingHandler handler;

    MessageLooperThread(DataLoadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // The handler is bound to this thread's own message loop.
        Looper.prepare();
        this.handler = new CountingHandler(new ArchiveCommitHandler(this));
        // Blocks here until the looper quits.
        Looper.loop();
    }
}
