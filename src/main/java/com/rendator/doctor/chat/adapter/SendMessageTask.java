/*
 * Runnable that uploads the image file whose local path is the message content, sends the returned
 * URL in a chat message body to the target over XMPP, and reports the outcome to the adapter's
 * handler. The handler gets what 0 on success and what 1 on failure, each carrying the message row
 * id.
 */
package com.rendator.doctor.chat.adapter;

import android.os.Message;

import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.chat.model.SmackMessageBody;
import com.rendator.doctor.chat.remote.XmppManager;
import com.rendator.doctor.common.network.ServerApi;

import java.io.File;

class SendMessageTask implements Runnable {
  final ResendConfirmListener sender;

  private final ChatMessage message;
  private final String target;

  SendMessageTask(final ResendConfirmListener sender, final ChatMessage message, final String target) {
    this.sender = sender;
    this.message = message;
    this.target = target;
  }

  @Override
  public void run() {
    File img = new File(message.getContent());
    // 上传图片
    String url = ServerApi.uploadChatImage(img, true);

    // The send is only tried once the upload returned a non-empty URL, so a null or empty upload
    // result and a false send both report failure.
    if (url == null || url.equals("") || !XmppManager.getInstance().sendChatMessage(target,
        new SmackMessageBody(message.getType(), message.getChatType(), message.getDate(), url, message.getUuidFrom(),
            message.getUuidTo()))) {
      Message failMsg = new Message();
      failMsg.what = 1;
      failMsg.obj = message.getRowId();
      sender.resendListener.adapter.handler.sendMessage(failMsg);
    } else {
      Message succMsg = new Message();
      succMsg.what = 0;
      succMsg.obj = message.getRowId();
      sender.resendListener.adapter.handler.sendMessage(succMsg);
    }
  }
}
