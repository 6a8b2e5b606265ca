/*
 * Sleeps 1500 ms, then sets the application's messageComeSoundEnable; an interrupt leaves the flag
 * unchanged, and the sleep means this must run off the main thread.
 */
package com.rendator.doctor;

class SoundEnableTask implements Runnable {
	final MFileApplication application;

	SoundEnableTask(MFileApplication application) {
		this.application = application;
	}

	public void run() {
		try {
			Thread.sleep(1500L);
			this.application.messageComeSoundEnable = true;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
