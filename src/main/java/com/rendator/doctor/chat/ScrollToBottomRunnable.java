/*
 * Runnable that jumps the message list to its last row, counted by getCount, which includes any
 * header views.
 */
package com.rendator.doctor.chat;

class ScrollToBottomRunnable implements Runnable {
		final ChatMsgActivity activity;

		ScrollToBottomRunnable(ChatMsgActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.messageList.setSelection(activity.messageList.getCount() - 1);
		}

}
