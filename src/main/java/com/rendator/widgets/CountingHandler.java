package com.rendator.widgets;

import android.os.Handler;
import android.os.Message;

public class CountingHandler extends Handler {
	  public CountingHandler(Handler.Callback callback) {
	      super(callback);
	    }

	  public int messageCount = 0;

	  @Override
	  public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
	    // sendMessage, the delayed variants and post all pass through sendMessageAtTime, so each
	    // of them counts. ArchiveCommitHandler decreases it after each message it handles.
	    ++messageCount;
	    return super.sendMessageAtTime(msg, uptimeMillis);
	  }
	
}
