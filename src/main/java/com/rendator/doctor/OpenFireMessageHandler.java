package com.rendator.doctor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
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

/**
 * 7000 raises a chat notification, 8000 a relation notification, and 5000 shows the
 * signed-in-elsewhere toast and opens login. Other codes are ignored.
 */
class OpenFireMessageHandler implements Handler.Callback {
	final OpenFireService service;

	OpenFireMessageHandler(OpenFireService paramOpenFireService) {
		this.service = paramOpenFireService;
	}

	private void showRelationNotification(Message paramMessage) {
		RelationOperation localRelationOperation = (RelationOperation) paramMessage.obj;
		// Operations without a broker id produce nothing.
		if (!localRelationOperation.noBrokerId()) {
			Doctor localDoctor = this.service.doctorManager.getDoctor(localRelationOperation.getBrokerId());
			// When the broker doctor is not known locally, a confirmed-doctor pull is broadcast
			// and no notification is shown for this operation.
			if (localDoctor == null)
				this.service.sendBroadcast(
						new Intent().setAction("com.rendator.doctor.pull.confirmeddoctors"));
			else {
				MFileApplication.getInstance().playMessageComeSound();
				Notification.Builder localBuilder = new Notification.Builder(
						this.service.getApplicationContext());
				localBuilder.setContentTitle(localDoctor.getDisplayName());
				Intent localIntent = new Intent(this.service.getApplicationContext(),
						UnconfirmedPatientListActivity.class);
				PendingIntent loclaPendingInten = PendingIntent.getActivity(
						this.service.getApplicationContext(), 0, localIntent,
						268435456);
				localBuilder.setContentIntent(loclaPendingInten)
						.setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis())
						.setAutoCancel(true);
				localBuilder.setContentText("给你推荐一个患者^-^");

				Notification localNotification = localBuilder.getNotification();
				localNotification.defaults = 2;
				localNotification.ledARGB = -16711936;
				localNotification.ledOffMS = 1000;
				localNotification.ledOnMS = 1000;
				localNotification.flags = (0x1 | localNotification.flags);
				setNotificationAvatar(localDoctor.getAvatar(), localNotification, false);
				NotificationManager localNotificationManager = (NotificationManager) this.service
						.getSystemService("notification");
				// Relation notifications use id 2 and chat notifications id 0, so each kind
				// replaces its previous one instead of stacking.
				localNotificationManager.notify(2, localNotification);
			}
		}
	}

	/**
	 * The avatar address is the cloud storage host, then the avatar path, then "_s". For example,
	 * host "h/" and avatar "a1" give "h/a1_s". Group chats always get the fixed group avatar.
	 * Others get the bitmap only when the cache returns one; otherwise the layout's default image
	 * stays.
	 */
	private void setNotificationAvatar(String paramString, Notification paramNotification,
			boolean paramBoolean) {
		Bitmap localBitmap = null;
		if (paramString != null) {
			String str1 = MFileApplication.getInstance().getSystemConfig()
					.getCloudStorageHost() + paramString + "_s";
			Bitmap localBitmap1 = ImageCache.getInstance().loadImageSync(str1);
			localBitmap = localBitmap1;
		}
		RemoteViews localRemoteViews = paramNotification.contentView;
		int i = localRemoteViews.getLayoutId();
		// The content view's layout is inflated only to find the id of its ImageView.
		View loclaiew = LayoutInflater.from(this.service.getApplicationContext()).inflate(i,
				null);
		if (loclaiew != null) {
			ImageView localImageView = OpenFireService.findImageView(loclaiew);
			if (paramBoolean)
				paramNotification.contentView.setImageViewResource(localImageView.getId(),
						R.drawable.chat_group_avatar);
			else if ((localImageView != null) && (localBitmap != null))
				paramNotification.contentView.setImageViewBitmap(localImageView.getId(),
						localBitmap);
		}
	}

	/**
	 * Suppresses the notification for the conversation currently open. For patient or doctor chats
	 * (types 0 and 1) the sender is compared with uuidChatNow. For group chats (type 2) the
	 * recipient, which is the group id, is compared.
	 */
	private void showChatNotification(Message paramMessage) {
		ChatMessage localChatMessage = (ChatMessage) paramMessage.obj;
		// 不提醒当前聊天对象的消息
		if ((((localChatMessage.getChatType() != 1) && (localChatMessage.getChatType() != 0))
				|| (!localChatMessage.getUuidFrom()
						.equals(MFileApplication.getInstance().getUuidChatNow())))
				&& ((localChatMessage.getChatType() != 2) || (!localChatMessage.getUuidTo().equals(
						MFileApplication.getInstance().getUuidChatNow())))) {
			MFileApplication.getInstance().playMessageComeSound();
			Notification.Builder localBuilder = new Notification.Builder(
					this.service.getApplicationContext());
			Intent localIntent = new Intent(this.service.getApplicationContext(),
					ChatMsgActivity.class);
			String str = null;
			// Type 0 is a patient, type 1 a doctor, and type 2 a group whose uuidTo parses as a
			// long group id.
			if (localChatMessage.getChatType() == 0) {
				Patient localPatient = this.service.patientManager
						.getPatientById(localChatMessage.getUuidFrom());
				localBuilder.setContentTitle(localPatient.getDisplayName());
				localIntent.putExtra("patientId", localChatMessage.getUuidFrom());
				str = localPatient.getDisplayAvatar();
			} else if (localChatMessage.getChatType() == 1) {
				Doctor localDoctor = this.service.doctorManager.getDoctor(localChatMessage.getUuidFrom());
				localBuilder.setContentTitle(localDoctor.getDisplayName());
				localIntent.putExtra("doctorId", localChatMessage.getUuidFrom());
				str = localDoctor.getAvatar();
			} else {
				// Other types return here, after the sound at the top has already played.
				if (localChatMessage.getChatType() != 2)
					return;
				localBuilder.setContentTitle(this.service.chatManager
						.getChatGroup(Long.valueOf(localChatMessage.getUuidTo()).longValue())
						.getChatGroupNameWithProgress());
				localIntent.putExtra("chatGroupId",
						Long.valueOf(localChatMessage.getUuidTo()));
			}
			// Always sent alongside exactly one of patientId, doctorId or chatGroupId.
			localIntent.putExtra("chatType", localChatMessage.getChatType());
			PendingIntent localPendingIntent = PendingIntent.getActivity(
					this.service.getApplicationContext(), 0, localIntent, 268435456);
			localBuilder.setContentIntent(localPendingIntent)
					.setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis())
					.setAutoCancel(true);
			// Types 1–3 set text, image or voice labels. Any other type leaves the notification
			// without text.
			if (localChatMessage.getType() == 1)
				localBuilder.setContentText(localChatMessage.getContent());
			else if (localChatMessage.getType() == 2)
				localBuilder.setContentText("[图片]");
			else if (localChatMessage.getType() == 3)
				localBuilder.setContentText("[语音]");
			Notification localNotification = localBuilder.getNotification();
			localNotification.defaults = 2;
			localNotification.ledARGB = -16711936;
			localNotification.ledOffMS = 1000;
			localNotification.ledOnMS = 1000;
			localNotification.flags |= 1;
			setNotificationAvatar(str, localNotification,
					localChatMessage.getChatType() == 2);
			NotificationManager loclaNotificationManager = (NotificationManager) this.service
					.getSystemService("notification");
			loclaNotificationManager.notify(0, localNotification);
		}
	}

	public boolean handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		default:
			break;
		case 7000:
			showChatNotification(paramMessage);
			break;
		case 8000:
			showRelationNotification(paramMessage);
			break;
		case 5000:
			Toast.makeText(this.service,
					MFileApplication.getInstance()
							.getString(R.string.account_have_loginon_other_device), 1)
					.show();
			Intent localIntent = new Intent(this.service, LoginActivity.class);
			this.service
					.startActivity(localIntent.addFlags(268468224));
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
