/*
 * Runs one conversation screen. onCreate reads chatType to choose the peer, loads the newest page
 * of stored messages, marks the conversation read and starts the UploadThread. It also registers a
 * receiver for incoming messages and group-member refreshes. Every outgoing message first goes
 * through storeMessage, which writes a row with status 0 and returns it with its row id. Text-like
 * messages are then sent by SendMessageTask on a new thread, and pictures on the upload thread;
 * the picture path reports its outcome to the handler. onResume and onPause publish or clear the
 * open conversation's uuid in the application.
 */
package com.rendator.doctor.chat;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.archive.dao.ArchiveRecordDao;
import com.rendator.doctor.chat.adapter.ChatMessageAdapter;
import com.rendator.doctor.chat.db.ChatMessageDao;
import com.rendator.doctor.chat.model.AssistManagePatientModel;
import com.rendator.doctor.chat.model.ChatGroup;
import com.rendator.doctor.chat.model.ChatGroupMember;
import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.chat.model.ChatToInfo;
import com.rendator.doctor.chat.model.ShareRecordModel;
import com.rendator.doctor.chat.model.SmackMessageBody;
import com.rendator.doctor.chat.remote.ChatGroupService;
import com.rendator.doctor.chat.remote.XmppManager;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.photo.ChatImageItem;
import com.rendator.widgets.photo.ImageBean;
import com.rendator.widgets.photo.PhotoPicker;
import com.rendator.widgets.richeditview.EditTextWithFace;
import com.rendator.widgets.richeditview.FacesViewPager;
import com.rendator.widgets.util.DateUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * The conversation with a patient (chatType 0, extra patientId), a doctor (1, doctorId) or a group
 * (2, chatGroupId as a long). Messages are stored first with status 0 and sent on a worker thread;
 * the handler then marks them sent (1) or failed (2).
 */
public class ChatMsgActivity extends CustomActionBarActivity {
	/**
	 * Page size used both for the first load and for the scroll-to-top check that starts loading
	 * older messages.
	 */
	private static final int PAGE_SIZE = 20;

	ListView messageList;
	ChatMessageAdapter chatAdapter;
	/**
	 * Shared with chatAdapter; additions here need notifyDataSetChanged before the list shows
	 * them.
	 */
	final List<ChatMessage> messages = new ArrayList<ChatMessage>();
	ChatToInfo chatInfo;
	ChatMessageDao chatMessageDao;
	int chatType;
	/** XMPP address of the other side: the patient's guardian, the doctor or the group. */
	String receiverId;
	AlertDialog dialog;
	Handler handler;
	/** true while the voice button replaces the text input. */
	boolean voiceMode = false;
	/**
	 * Set before a LoadMoreTask starts so that further onScroll calls at the top do not start a
	 * second one.
	 */
	boolean loadingMore = false;
	int pageOffset = 0;
	long startTime;
	Timer timer;
	EditTextWithFace inputEditText;
	FacesViewPager facesPager;
	LinearLayout moreLayout;
	Button recordVoiceButton;
	ImageView changeButton;
	ImageView volumeImage;
	View volumeLayout;
	private UploadThread uploadThread;
	/**
	 * Registered in onCreate for incoming messages and group-member refreshes, and unregistered in
	 * onDestroy.
	 */
	private final BroadcastReceiver messageReceiver = new ChatMsgReceiver(this);

	/**
	 * True when the raw screen point lies inside the view.
	 */
	static boolean isPointInView(View view, float rawX, float rawY) {
		// getLocationOnScreen gives the view's top-left corner in screen coordinates, the same
		// space as the raw touch point. For a view at (100, 200) that is 50 wide and 40 high, x
		// from 100 to 150 and y from 200 to 240 count as inside, edges included.
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return rawX >= location[0] && rawX <= location[0] + view.getWidth() && rawY >= location[1]
				&& rawY <= location[1] + view.getHeight();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_message_main);
		chatMessageDao = new ChatMessageDao(this);
		// Created on the main thread without an explicit looper, so the callback runs on the UI
		// thread even when worker threads send to it.
		handler = new Handler(new ChatHandlerCallback(this));
		// A missing extra defaults to 0, which opens a patient chat.
		chatType = getIntent().getIntExtra("chatType", 0);
		initChatInfo();
		initViews();
		// Page 0 holds the newest 20 messages; the DAO returns them oldest first, so they display
		// top to bottom in time order.
		messages.addAll(chatMessageDao.getChatMessages(chatInfo.getUuid(), chatType, 0, PAGE_SIZE));
		// Runs after loading, so the messages just shown count as read. The refresh broadcast
		// below lets the recent list drop their unread count.
		chatMessageDao.markAsRead(chatInfo.getUuid(), chatType);
		chatAdapter = new ChatMessageAdapter(this, messages, chatInfo, chatType);
		messageList.setAdapter(chatAdapter);
		uploadThread = new UploadThread(this);
		uploadThread.start();
		IntentFilter filter = new IntentFilter("com.rendator.doctor.openfire.message");
		filter.addAction("com.rendator.doctor.chat.chatgroupmember.refresh");
		registerReceiver(messageReceiver, filter);
		sendBroadcast(new Intent().setAction("com.rendator.doctor.openfire.refresh"));
		// A message prepared by the caller (a shared patient or record) is sent on first opening,
		// not again when the screen is recreated.
		ChatMessage prepared = (ChatMessage) getIntent().getSerializableExtra("chatMessage");
		if (prepared != null && savedInstanceState == null) {
			sendTextMessage(prepared.getContent(), prepared.getType());
		}
		// Posted, so the scroll happens after the list has taken the new adapter.
		scrollToBottom();
	}

	private void initChatInfo() {
		// The patient's guardian id becomes the XMPP receiver, while chatInfo still describes the
		// patient.
		if (chatType == 0) {
			Patient patient = new PatientDao(this).getPatientById(getIntent().getStringExtra("patientId"));
			chatInfo = new ChatToInfo(patient);
			receiverId = patient.getGuardianId();
			defineActionBar(chatInfo.getName(), 1);
		} else if (chatType == 1) {
			String doctorId = getIntent().getStringExtra("doctorId");
			chatInfo = new ChatToInfo(new DoctorManager(this).getDoctor(doctorId));
			receiverId = doctorId;
			defineActionBar(chatInfo.getName(), 1);
		} else {
			// The id is read as a long with -1 as default; group chats must be started with a long
			// extra.
			long chatGroupId = getIntent().getLongExtra("chatGroupId", -1);
			ChatGroup group = new ChatGroupService(this).getChatGroupWithMembers(chatGroupId);
			if (group == null) {
				// Not pulled yet: an empty group until the member refresh arrives.
				group = new ChatGroup();
				group.setChatGroupId(chatGroupId);
				group.setChatGroupMembers(new ArrayList<ChatGroupMember>());
			}
			chatInfo = new ChatToInfo(group);
			// For groups the XMPP receiver is the group id as text.
			receiverId = String.valueOf(chatGroupId);
			defineOneRightImageActionBar("", 1);
			llRight.setOnClickListener(new OpenGroupDetailClickListener(this));
			// Sets the title only if the group is now found; the placeholder above keeps chatInfo
			// usable until then.
			refreshGroupHeader(chatGroupId);
		}
	}

	private void initViews() {
		messageList = (ListView) findViewById(R.id.lv_messages);
		inputEditText = (EditTextWithFace) findViewById(R.id.et_input);
		facesPager = (FacesViewPager) findViewById(R.id.faces_pager);
		moreLayout = (LinearLayout) findViewById(R.id.ll_more);
		recordVoiceButton = (Button) findViewById(R.id.btn_record);
		changeButton = (ImageView) findViewById(R.id.iv_mode);
		volumeImage = (ImageView) findViewById(R.id.iv_volume);
		volumeLayout = findViewById(R.id.ll_volume);
		// If the face rules asset cannot be read, the error is printed and the screen opens
		// without face setup.
		try {
			inputEditText.initFaces(readAsset("facerules.json"), facesPager, moreLayout, 0);
		} catch (IOException e) {
			e.printStackTrace();
		}
		inputEditText.setOnInputShowListener(new InputShowListener(this));
		inputEditText.setOnClickListener(new InputClickListener(this));
		changeButton.setOnClickListener(new ChangeModeListener(this));
		recordVoiceButton.setOnTouchListener(new VoiceRecordTouchListener(this));
		findViewById(R.id.btn_send).setOnClickListener(new SendClickListener(this));
		findViewById(R.id.iv_more).setOnClickListener(new InputToggleClickListener(this));
		findViewById(R.id.tv_camera).setOnClickListener(new CameraClickListener(this));
		findViewById(R.id.tv_album).setOnClickListener(new ChooseImageClickListener(this));
		findViewById(R.id.tv_share_patient).setOnClickListener(new SendActionClickListener(this));
		findViewById(R.id.tv_share_record).setOnClickListener(new MedicalRecordClickListener(this));
		messageList.setOnTouchListener(new ChatListTouchListener(this));
		// A centred ProgressBar in its own layout, handed to each LoadMoreTask.
		RelativeLayout loadingHeader = new RelativeLayout(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		loadingHeader.addView(new ProgressBar(this), params);
		final RelativeLayout headerLayout = loadingHeader;
		messageList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Reaching the top of a full first page loads the page before it.
				if (firstVisibleItem == 0 && !loadingMore && messages.size() >= PAGE_SIZE) {
					loadingMore = true;
					new LoadMoreTask(ChatMsgActivity.this, headerLayout).execute();
				}
			}
		});
	}

	private String readAsset(String name) throws IOException {
		InputStream is = getAssets().open(name);
		byte[] data = new byte[is.available()];
		is.read(data);
		is.close();
		return new String(data, "UTF-8");
	}

	/**
	 * Reloads the group's name and members after a membership change.
	 */
	void refreshGroupHeader(long chatGroupId) {
		// Reloads the group from ChatGroupService. For example, a name part of "Ward 3" with 4
		// members not deleted gives the title "Ward 3(4)". A null group leaves the title and
		// members unchanged.
		ChatGroup group = new ChatGroupService(this).getChatGroupWithMembers(chatGroupId);
		if (group != null) {
			chatInfo.setChatGroupMembers(group.getChatGroupMembers());
			setCustomTitle(group.getChatGroupNameWithProgress() + "(" + chatInfo.getChatGroupMembersWithOutDeletedCount() + ")");
		}
	}

	void addMessageToList(ChatMessage message) {
		// Must run on the UI thread because it touches the adapter and the list view;
		// sendImageMessage therefore posts it with runOnUiThread.
		messages.add(message);
		chatAdapter.notifyDataSetChanged();
		scrollToBottom();
	}

	void scrollToBottom() {
		messageList.post(new ScrollToBottomRunnable(this));
	}

	/**
	 * Builds the message from the signed-in user to chatInfo's uuid, stamped with the current time
	 * and status 0.
	 */
	private ChatMessage storeMessage(String content, int type) {
		ChatMessage message = new ChatMessage();
		message.setDate(DateUtil.currentTimestamp());
		message.setUuidFrom(MFileApplication.getInstance().getUuidToken().getUuid());
		message.setUuidTo(chatInfo.getUuid());
		message.setContent(content);
		message.setType(type);
		message.setStatus(0);
		message.setChatType(chatType);
		// Stored with ifread 1, so the user's own messages never count as unread. The row id, or
		// -1 if the insert failed, is what later status updates target.
		message.setRowId(chatMessageDao.insertMessage(message, 1));
		return message;
	}

	/**
	 * Stores and sends a text (1), voice (3) or card (101, 102) message. Empty text is not sent.
	 */
	void sendTextMessage(String content, int type) {
		// Null, empty or whitespace-only content is dropped before anything is stored.
		if (content == null || content.trim().length() == 0) {
			return;
		}
		ChatMessage message = storeMessage(content, type);
		// Only plain text clears the input, so sending a card or a voice message leaves any typed
		// text in place.
		if (type == ChatMessage.TYPE_TEXT) {
			inputEditText.setText("");
		}
		addMessageToList(message);
		// Sending happens off the UI thread; the message is already in the list with status 0
		// while it is sent.
		new Thread(new SendMessageTask(this, message)).start();
		// Tells listeners such as the chat tab's list to reload their recent conversations.
		sendBroadcast(new Intent().setAction("com.rendator.doctor.openfire.refresh"));
	}

	/**
	 * Runs on the upload thread: stores the picture message, uploads the picture and sends its url.
	 */
	void sendImageMessage(String imagePath, String thumbnailPath, long imageSize) {
		// The stored content is the local picture path, while the uploaded url is what goes over
		// XMPP.
		final ChatMessage message = storeMessage(imagePath, ChatMessage.TYPE_IMAGE);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				addMessageToList(message);
			}
		});
		// The picture is sent only when the upload returns a non-empty url and the XMPP send
		// succeeds. Otherwise the status becomes 2 without a send attempt when the url is null or
		// empty.
		String url = ServerApi.uploadChatImage(new File(imagePath), true);
		boolean sent = url != null && !url.equals("") && XmppManager.getInstance().sendChatMessage(receiverId,
				new SmackMessageBody(message.getType(), chatType, message.getDate(), url, message.getUuidFrom(),
						message.getUuidTo()));
		// The handler receives what 1 with rowId, status and url, so it can update the stored row
		// and the shown message on the UI thread.
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("rowId", message.getRowId());
		result.put("status", sent ? 1 : 2);
		result.put("url", url);
		handler.sendMessage(handler.obtainMessage(1, result));
	}

	/**
	 * Picks a patient; the result is shared as a card (2110) or with the patient's (2113) or the
	 * doctor's (2114) records.
	 */
	void startPatientSelect(int requestCode) {
		// The request code chosen by the caller comes back to onActivityResult and decides the
		// kind of share.
		startActivityForResult(new Intent(this, SelectOnePatientToChat.class), requestCode);
	}

	private void queueImage(String path) {
		File file = new File(path);
		// The path serves as both image and thumbnail path. Messages on the upload thread's looper
		// are handled one after another, in the order queued.
		Message msg = uploadThread.handler.obtainMessage(1, new ChatImageItem(path, path, file.length()));
		uploadThread.handler.sendMessage(msg);
	}

	private void sharePatient(Patient patient) {
		AssistManagePatientModel card = new AssistManagePatientModel();
		card.setDisplayTitle(getString(R.string.patient_share));
		card.setDoctorId(MFileApplication.getInstance().getUuidToken().getUuid());
		card.setPatientId(patient.getPatientId());
		card.setDisplayContent(patient.getBase3ItemInfo());
		// The card is sent as JSON with type 101, shown by its title and the patient's summary
		// text.
		sendTextMessage(new Gson().toJson(card), 101);
	}

	private void shareRecords(Patient patient, boolean doctorRecords) {
		ArchiveRecordDao recordDao = new ArchiveRecordDao(this);
		// Empty search text, offset 0 and Integer.MAX_VALUE as size fetch all of the patient's
		// records of the chosen kind; only their ids go into the card.
		List<ArchiveRecord> records = doctorRecords ? recordDao.searchDoctorRecords("", patient.getPatientId(), 0,
				Integer.MAX_VALUE) : recordDao.searchPatientRecords("", patient.getPatientId(), 0, Integer.MAX_VALUE);
		List<Long> recordIds = new ArrayList<Long>();
		for (ArchiveRecord record : records) {
			recordIds.add(record.getArchiveRecordId());
		}
		ShareRecordModel share = new ShareRecordModel();
		share.setDisplayTitle(getString(R.string.chat_with_medical_records));
		share.setDoctorId(MFileApplication.getInstance().getUuidToken().getUuid());
		share.setPatientId(patient.getPatientId());
		share.setRecordIdList(recordIds);
		share.setDisplayContent(patient.getBase3ItemInfo());
		// Sent as JSON with type 102.
		sendTextMessage(new Gson().toJson(share), 102);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick returns here without sending anything.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		// The camera writes to PhotoPicker.cameraImagePath, so only that path is queued.
		case 1101:
			queueImage(PhotoPicker.cameraImagePath);
			break;
		case 1102:
			@SuppressWarnings("unchecked")
			List<ImageBean> images = (List<ImageBean>) data.getSerializableExtra("iamges");
			if (images != null) {
				for (ImageBean image : images) {
					queueImage(image.getPath());
				}
			}
			break;
		// 2110 shares the patient card, while 2113 and 2114 share the patient's or the doctor's
		// records for the picked patient.
		case 2110:
			sharePatient((Patient) data.getSerializableExtra("patient"));
			break;
		case 2113:
			shareRecords((Patient) data.getSerializableExtra("patient"), false);
			break;
		case 2114:
			shareRecords((Patient) data.getSerializableExtra("patient"), true);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Notifications for this conversation are not shown while it is open.
		MFileApplication.getInstance().setUuidChatNow(chatInfo.getUuid());
	}

	@Override
	protected void onPause() {
		// Clearing the uuid lets notifications for this conversation show again once the screen is
		// no longer in front.
		MFileApplication.getInstance().setUuidChatNow(null);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(messageReceiver);
		// The null check skips the quit if the upload thread has no handler. Quitting its looper
		// ends the thread's message loop, so queued pictures not yet handled are dropped.
		if (uploadThread.handler != null) {
			uploadThread.handler.getLooper().quit();
		}
		super.onDestroy();
	}
}
