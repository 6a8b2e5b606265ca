/*
 * Turns messages posted to a Handler into user-facing output. Code 7000 carries a ChatMessage
 * shown as a chat notification, 8000 carries a RelationOperation shown as a patient-recommendation
 * notification, and 5000 shows a toast and restarts at the login screen. Both notifications use
 * the same build steps and fetch the sender's avatar through setNotificationAvatar, which patches
 * the notification's content view. Chat notifications use id 0 and relation notifications id 2, so
 * a new notification replaces the previous one of its kind.
 */
package com.rendator.doctor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.rendator.doctor.account.login.LoginActivity;
import com.rendator.doctor.chat.ChatMsgActivity;
import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.common.model.push.RelationOperation;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.patientmanagement.relation.UnconfirmedPatientListActivity;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.ImageCache;

class OpenFireMessageHandler implements Handler.Callback {
	final OpenFireService service;

	OpenFireMessageHandler(OpenFireService service) {
		this.service = service;
	}

	/**
	 * Operations without a broker id are ignored. An unknown broker doctor triggers a broadcast to
	 * pull confirmed doctors instead of a notification, so that operation shows nothing.
	 */
	private void showRelationNotification(Message message) {
		RelationOperation operation = (RelationOperation) message.obj;
		if (!operation.noBrokerId()) {
			Doctor doctor = this.service.doctorManager.getDoctor(operation.getBrokerId());
			if (doctor == null)
				this.service.sendBroadcast(
						new Intent().setAction("com.rendator.doctor.pull.confirmeddoctors"));
			else {
				MFileApplication.getInstance().playMessageComeSound();
				Notification.Builder builder = new Notification.Builder(
						this.service.getApplicationContext());
				builder.setContentTitle(doctor.getDisplayName());
				Intent intent = new Intent(this.service.getApplicationContext(),
						UnconfirmedPatientListActivity.class);
				// Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent of
				// this form, so a tap opens the unconfirmed patient list.
				PendingIntent pendingIntent = PendingIntent.getActivity(
						this.service.getApplicationContext(), 0, intent,
						PendingIntent.FLAG_CANCEL_CURRENT);
				builder.setContentIntent(pendingIntent)
						.setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis())
						.setAutoCancel(true);
				builder.setContentText("给你推荐一个患者^-^");

				Notification notification = builder.getNotification();
				// defaults 2 is DEFAULT_VIBRATE and flag 1 is FLAG_SHOW_LIGHTS, which gives
				// vibration and a green light blinking one second on and one second off.
				notification.defaults = 2;
				notification.ledARGB = Color.GREEN;
				notification.ledOffMS = 1000;
				notification.ledOnMS = 1000;
				notification.flags = (0x1 | notification.flags);
				setNotificationAvatar(doctor.getAvatar(), notification, false);
				NotificationManager notificationManager = (NotificationManager) this.service
						.getSystemService("notification");
				notificationManager.notify(2, notification);
			}
		}
	}

	/**
	 * Builds the avatar URL as the cloud storage host plus avatar plus "_s" and loads it with
	 * loadImageSync on the calling thread. A null avatar leaves the bitmap null, so a non-group
	 * chat keeps the layout's own image.
	 */
	private void setNotificationAvatar(String avatar, Notification notification,
			boolean isGroupChat) {
		Bitmap bitmap = null;
		if (avatar != null) {
			String str1 = MFileApplication.getInstance().getSystemConfig()
					.getCloudStorageHost() + avatar + "_s";
			Bitmap cachedBitmap = ImageCache.getInstance().loadImageSync(str1);
			bitmap = cachedBitmap;
		}
		RemoteViews contentView = notification.contentView;
		int i = contentView.getLayoutId();
		// The content view's layout is inflated only to find its ImageView id; the changes are
		// then made through the RemoteViews, not through the inflated view.
		View layoutView = LayoutInflater.from(this.service.getApplicationContext()).inflate(i,
				null);
		if (layoutView != null) {
			ImageView imageView = OpenFireService.findImageView(layoutView);
			// Group chats always get the fixed group avatar resource and ignore the bitmap; other
			// chats get the bitmap only when both the view and the image were found.
			if (isGroupChat)
				notification.contentView.setImageViewResource(imageView.getId(),
						R.drawable.chat_group_avatar);
			else if ((imageView != null) && (bitmap != null))
				notification.contentView.setImageViewBitmap(imageView.getId(),
						bitmap);
		}
	}

	/**
	 * Shows a notification unless the message belongs to the chat open now. That is a one-to-one
	 * message (type 0 or 1) whose sender equals getUuidChatNow, or a group message (type 2) whose
	 * group id uuidTo equals it. For example, with patient P's chat open, a message from P is
	 * skipped and a message from another patient is shown.
	 */
	private void showChatNotification(Message message) {
		ChatMessage chatMessage = (ChatMessage) message.obj;
		// 不提醒当前聊天对象的消息
		if ((((chatMessage.getChatType() != 1) && (chatMessage.getChatType() != 0))
				|| (!chatMessage.getUuidFrom()
						.equals(MFileApplication.getInstance().getUuidChatNow())))
				&& ((chatMessage.getChatType() != 2) || (!chatMessage.getUuidTo().equals(
						MFileApplication.getInstance().getUuidChatNow())))) {
			MFileApplication.getInstance().playMessageComeSound();
			Notification.Builder builder = new Notification.Builder(
					this.service.getApplicationContext());
			Intent intent = new Intent(this.service.getApplicationContext(),
					ChatMsgActivity.class);
			String str = null;
			// Type 0 takes its title from the patient, type 1 from the doctor, and type 2 from the
			// chat group, parsing uuidTo as a long id. Any other type returns before anything is
			// posted, after the sound has already played.
			if (chatMessage.getChatType() == 0) {
				Patient patient = this.service.patientManager
						.getPatientById(chatMessage.getUuidFrom());
				builder.setContentTitle(patient.getDisplayName());
				intent.putExtra("patientId", chatMessage.getUuidFrom());
				str = patient.getDisplayAvatar();
			} else if (chatMessage.getChatType() == 1) {
				Doctor doctor = this.service.doctorManager.getDoctor(chatMessage.getUuidFrom());
				builder.setContentTitle(doctor.getDisplayName());
				intent.putExtra("doctorId", chatMessage.getUuidFrom());
				str = doctor.getAvatar();
			} else {
				if (chatMessage.getChatType() != 2)
					return;
				builder.setContentTitle(this.service.chatManager
						.getChatGroup(Long.valueOf(chatMessage.getUuidTo()).longValue())
						.getChatGroupNameWithProgress());
				intent.putExtra("chatGroupId",
						Long.valueOf(chatMessage.getUuidTo()));
			}
			// The extras name the conversation for ChatMsgActivity; request code 0 with
			// FLAG_CANCEL_CURRENT makes the newest chat notification's extras the ones delivered.
			intent.putExtra("chatType", chatMessage.getChatType());
			PendingIntent pendingIntent = PendingIntent.getActivity(
					this.service.getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			builder.setContentIntent(pendingIntent)
					.setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis())
					.setAutoCancel(true);
			// Content text shows the message text for type 1 and placeholders for image (2) and
			// voice (3); any other type gets no text.
			if (chatMessage.getType() == 1)
				builder.setContentText(chatMessage.getContent());
			else if (chatMessage.getType() == 2)
				builder.setContentText("[图片]");
			else if (chatMessage.getType() == 3)
				builder.setContentText("[语音]");
			Notification notification = builder.getNotification();
			// Same vibration and green-light settings as the relation notification.
			notification.defaults = 2;
			notification.ledARGB = Color.GREEN;
			notification.ledOffMS = 1000;
			notification.ledOnMS = 1000;
			notification.flags |= 1;
			// Only the group flag selects the group avatar; str stays null for group chats.
			setNotificationAvatar(str, notification,
					chatMessage.getChatType() == 2);
			NotificationManager notificationManager = (NotificationManager) this.service
					.getSystemService("notification");
			// Id 0 makes each chat notification replace the previous one.
			notificationManager.notify(0, notification);
		}
	}

	/**
	 * Returns false so the Handler's own handleMessage still runs; codes other than 5000, 7000 and
	 * 8000 do nothing here.
	 */
	public boolean handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		case 7000:
			showChatNotification(message);
			break;
		case 8000:
			showRelationNotification(message);
			break;
		case 5000:
			Toast.makeText(this.service,
					MFileApplication.getInstance()
							.getString(R.string.account_have_loginon_other_device), Toast.LENGTH_LONG)
					.show();
			// NEW_TASK is required to start an activity from a service, and CLEAR_TASK drops the
			// existing task so the user lands only on the login screen.
			Intent intent = new Intent(this.service, LoginActivity.class);
			this.service
					.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		}
		return false;
	}
}
