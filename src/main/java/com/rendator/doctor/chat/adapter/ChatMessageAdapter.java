/*
 * Backs a chat ListView: each position in the messages list becomes a freshly inflated row, either
 * a system tip (type -1), an empty placeholder, or a left or right bubble whose time, avatar,
 * content and send status are bound by helper methods. Click and long-click behaviour is handed to
 * small listener objects that hold this adapter and use its package-private fields (context,
 * inflater, DAOs, dialogs, handler). Send results come back through handler, whose
 * MessageStatusCallback updates both the DAO row and the in-memory message before refreshing.
 * createMessage and addMessage append locally generated system tips, such as the not-a-friend
 * notice from checkCanSend.
 */
package com.rendator.doctor.chat.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.chat.model.AssistManagePatientModel;
import com.rendator.doctor.chat.model.ChatGroupMember;
import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.chat.model.ChatToInfo;
import com.rendator.doctor.chat.model.ShareRecordModel;
import com.rendator.doctor.chat.db.ChatMessageDao;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.richeditview.RichTextView;
import com.rendator.widgets.util.DateUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Timestamp;
import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {

	final Context context;
	final ChatMessageDao chatDao;
	final LayoutInflater inflater;
	/**
	 * The caller's list itself, not a copy: addMessage and MessageStatusCallback change it in
	 * place, and getCount and getView read it directly.
	 */
	final List<ChatMessage> messages;
	AnimationDrawable rightVoiceAnimation = null;
	AnimationDrawable leftVoiceAnimation = null;
	ImageView playingVoiceView = null; 
	// 定义信息发送成功/失败的handler
    Handler handler = null;
    final DoctorManager doctorManager;
    final PatientDao patientManager;
    int chatType = 0;//0:Patient-Doctor;1:Doctor-Doctor;2:Group-chat
	/**
	 * Emoji rules JSON read from the facerules.json asset in the constructor; stays empty if
	 * reading fails, and is handed to every text bubble.
	 */
	private String faceRules = "";
	private final ChatToInfo chatTo;
	/**
	 * Hold the latest resend-confirm and copy-menu dialogs, assigned by ResendClickListener and
	 * CopyTextLongClickListener; ResendConfirmListener dismisses resendDialog through this field.
	 */
	AlertDialog resendDialog; 
	AlertDialog menuDialog; 

	public ChatMessageAdapter(Context c, List<ChatMessage> msgArray, ChatToInfo ctInfo, int chatType) {
		this.messages = msgArray;
		this.chatType = chatType;
		this.context = c;
		doctorManager = new DoctorManager(context);
		patientManager = new PatientDao(context);
		try {
			faceRules = readStream(context.getAssets().open("facerules.json"));
		} catch (IOException e) {
			e.printStackTrace();
		}

		this.chatTo = ctInfo;
		chatDao = new ChatMessageDao(c);
		inflater = LayoutInflater.from(c);
		leftVoiceAnimation = (AnimationDrawable) c.getResources()
				.getDrawable(R.drawable.left_voice_playing_animation);
		rightVoiceAnimation = (AnimationDrawable) c.getResources()
				.getDrawable(R.drawable.right_voice_playing_animation);
		// Handler(Callback) binds to the Looper of the thread running this constructor, so results
		// posted by background send threads are applied on that thread.
		initHandler();

	}
	
	/**
	 * Linear scan of the chat's group members by id; returns the first match, or null when the
	 * uuid is not a member.
	 */
	ChatGroupMember findGroupMember(String uuid) {
		ChatGroupMember groupMember = null;
		for (ChatGroupMember member : chatTo.getChatGroupMembers()) {
			if (member.getMemberId().equals(uuid)) {
				groupMember = member;
				break;
			}
		}
		return groupMember;
	}
	
	/**
	 * Builds an outgoing message to the current chat partner with status 0 (sending) and the
	 * adapter's chat type, persists it through chatDao, and keeps the returned row id so later
	 * status updates can find it by rowId.
	 */
	private ChatMessage createMessage(String mContent, int type) {
		ChatMessage message = new ChatMessage();		
		message.setDate(DateUtil.currentTimestamp());
		message.setUuidFrom(MFileApplication.getInstance().getUuidToken().getUuid());
		message.setUuidTo(chatTo.getUuid());
		message.setContent(mContent);
		message.setType(type);
		message.setStatus(0);
		message.setChatType(chatType);
		long newid = chatDao.insertMessage(message, 1);
		message.setRowId(newid);
		return message;
	}
	
    private void initHandler() {
        handler = new Handler(new MessageStatusCallback(this));
    }
    
    /**
     * Hides the time when the previous message is under one minute older: 30 s apart gives 30000
     * ms < 60000, so hidden; 90 s apart gives 90000 ms and the formatted time shows. The first row
     * always shows it. Dates must be in Timestamp.valueOf format or parsing throws.
     */
    private void bindSendTime(int position, View view, ChatMessage msg) {
		TextView msgTime = (TextView) view.findViewById(R.id.tv_sendtime);
		String currentTime = msg.getDate();
		long currentTimeLong = Timestamp.valueOf(currentTime).getTime();

		if ((position != 0) && (messages.get(position - 1) != null)
				&& ((currentTimeLong - Timestamp.valueOf(messages.get(position - 1).getDate()).getTime()) < (1 * 60 * 1000))) {
			msgTime.setVisibility(View.GONE);
		} else {
			msgTime.setText(DateUtil.formatTimestamp(currentTime));
		}
	}
    
    /**
     * Status 0 shows the sending indicator, 2 shows the error icon and makes it a resend button;
     * status 1 (sent) shows neither.
     */
    private void bindSendStatus(View view, ChatMessage msg) {
		if (msg.getStatus() == 0) {
			view.findViewById(R.id.sending).setVisibility(View.VISIBLE);
		} else if (msg.getStatus() == 2) {
			ImageView faileImage = (ImageView) view.findViewById(R.id.error);
			faileImage.setVisibility(View.VISIBLE);
			View sendingView = view.findViewById(R.id.sending);
			setResendListener(msg, faileImage, sendingView);
		}
	}
    
    private void setResendListener(final ChatMessage chatMsg, ImageView faileImage, final View sendingView) {
    	faileImage.setOnClickListener(new ResendClickListener(this, chatMsg, sendingView));
	}
    
	private void setImageClickListener(ChatMessage msg, ImageView imageView, String imgUrl) {
		imageView.setOnClickListener(new ImagePreviewClickListener(this, msg, imgUrl));
	}

	private void setAvatarClickListener(ChatMessage msg, boolean isSelf, ImageView view) {
		view.setOnClickListener(new AvatarClickListener(this, msg, isSelf));
	}

	/**
	 * Returns false when a group message's sender is not in the member list, which makes getView
	 * substitute an empty View; own avatars use the personal profile, one-to-one partners use
	 * chatTo's avatar.
	 */
	private boolean bindAvatar(View view, ChatMessage msg, boolean isSelf) {
		ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
		if (isSelf) {
			PersonalModel personalInfo = MFileApplication.getInstance().getPersonalModel();
			ImageCache.getInstance().displayThumb(personalInfo.getAvatar(), avatar);
		} else {
			if(msg.getChatType()==2){
				ChatGroupMember groupMember = findGroupMember(msg.getUuidFrom());
				if(groupMember==null){
					return false;
				}else
					ImageCache.getInstance().displayThumb(groupMember.getMemberAvatar(), avatar);
			}else
				ImageCache.getInstance().displayThumb(chatTo.getAvatar(), avatar);
		}
		setAvatarClickListener(msg, isSelf, avatar);
		return true;
	}

	/**
	 * Only doctor-to-doctor messages are checked. Doctor status 3 or 4 marks the message failed in
	 * the database only (the in-memory status is left as it was), appends the not-friend system
	 * tip (type -1, later given a clickable add-friend link) and returns false, so no resend is
	 * offered.
	 */
	boolean checkCanSend(ChatMessage msg) {
		boolean flag = true;
		if (msg.getChatType() == 1) {
			DoctorManager doctorManager = new DoctorManager(context);
			Doctor doctor = doctorManager.getDoctor(msg.getUuidTo());
			if (doctor.getStatus() == 3 || doctor.getStatus() == 4) {
				chatDao.updateMessageStatus(2, msg.getRowId());
				String mContent = context.getString(R.string.tips_of_chat_when_not_friend);
				ChatMessage systemMsg = createMessage(mContent, -1);
				addMessage(systemMsg);
				flag = false;
			}
		}
		return flag;
	}

	/**
	 * Shows only the content view for this message's type: 1 text with emoji rules and copy on
	 * long press, 2 image thumbnail with preview, 3 voice icon with playback, 101 and 102 a share
	 * card; other types leave the bubble empty.
	 */
	private void bindContent(View view, ChatMessage msg, boolean isSelf) {
		switch (msg.getType()) {
		case 1:
			RichTextView txtView = (RichTextView) view.findViewById(R.id.text);
			txtView.setFaceRules(faceRules);
			txtView.setText(msg.getContent());
			txtView.setVisibility(View.VISIBLE);
			txtView.setOnLongClickListener(new CopyTextLongClickListener(this, msg));
			break;
		case 2:
			ImageView imageView = (ImageView) view.findViewById(R.id.image);
			imageView.setVisibility(View.VISIBLE);
			String url = msg.getContent();
			ImageCache.getInstance().displayThumbDefault(url, imageView);
			setImageClickListener(msg, imageView, url);
			break;
		case 3:
			ImageView voiView = (ImageView) view.findViewById(R.id.voice);
			voiView.setVisibility(View.VISIBLE);
			setVoiceClickListener(msg, isSelf, voiView);
			break;
        case 101:
        	bindShareLayout(view, msg, isSelf);
        	break;
        case 102:
        	bindShareLayout(view, msg, isSelf);
        	break;
		}
	}

	private void addMessage(ChatMessage msg) {
		messages.add(msg);
		notifyDataSetChanged();
	}
	
	private void setVoiceClickListener(ChatMessage msg, boolean isSelf, ImageView voiView) {
		voiView.setOnClickListener(new VoicePlayClickListener(this, isSelf, msg));
	}
	
	/**
	 * Plain text for ordinary system tips; only a tip exactly equal to the not-friend string gets
	 * the clickable add-friend span.
	 */
	private SpannableStringBuilder buildContentText(ChatMessage msg) {
		SpannableStringBuilder tipMsg = new SpannableStringBuilder(msg.getContent());

		if (msg.getContent().equals(context.getString(R.string.tips_of_chat_when_not_friend))) {
			tipMsg = buildAddFriendTip(msg);
		}
		return tipMsg;
	}
	
	/**
	 * The content is JSON: type 101 parses as an assist-manage-patient share and 102 as a
	 * shared-record share, each filling the same title, text and icon views and opening its own
	 * screen on tap.
	 */
	private void bindShareLayout(View view, ChatMessage msg, boolean isSelf) {
		View shareLayout = view.findViewById(R.id.share_layout);
		shareLayout.setVisibility(View.VISIBLE);
		TextView titleText = (TextView) view.findViewById(R.id.title);
		TextView patientInfoText = (TextView) view.findViewById(R.id.patient_info);
		ImageView patientAvatarImage = (ImageView) view.findViewById(R.id.patient_avatar);
		String shareMsg = msg.getContent();
		switch (msg.getType()) {
		case 101:
			AssistManagePatientModel assistManagePatient = new Gson().fromJson(shareMsg, AssistManagePatientModel.class);
			titleText.setText(assistManagePatient.getDisplayTitle());
			patientInfoText.setText(assistManagePatient.getDisplayContent());
			patientAvatarImage.setImageResource(R.drawable.chat_patient);
			shareLayout.setOnClickListener(new PatientInfoClickListener(this, assistManagePatient));
			break;
		case 102:
			ShareRecordModel shareRecord = new Gson().fromJson(shareMsg, ShareRecordModel.class);
			titleText.setText(shareRecord.getDisplayTitle());
			patientInfoText.setText(shareRecord.getDisplayContent());
			patientAvatarImage.setImageResource(R.drawable.chat_course);
			shareLayout.setOnClickListener(new ShareRecordClickListener(this, shareRecord));
			break;
		}
	}
	
	private SpannableStringBuilder buildAddFriendTip(ChatMessage msg) {

		SpannableStringBuilder content = new SpannableStringBuilder(msg.getContent());
		String tipMessage = context.getString(R.string.tips_of_chat_when_not_friend);
		// Offsets come from the resource string, which matches because buildContentText only calls
		// this when the content equals that string. The phrase must occur in it; both spans cover
		// its four characters.
		int addFriendStart = tipMessage.indexOf("点击添加");
		content.setSpan(new AddDoctorSpan(this, msg), addFriendStart, addFriendStart + 4,
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		content.setSpan(
				new ForegroundColorSpan(context.getResources().getColor(R.color.highlight)),
				addFriendStart, addFriendStart + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

		return content;
	}

	/**
	 * Copies the stream byte by byte until read returns -1, closes it, and decodes the bytes with
	 * the platform default charset.
	 */
	public String readStream(InputStream is) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		int i = is.read();
		while (i != -1) {
			bo.write(i);
			i = is.read();
		}
		is.close();
		return bo.toString();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return null;// 忽略此函数，我们设计的Adapter方便了数据保持在messages数组中，如果想获取当前位置的消息内容，只需要通过messages.get(position)获取
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Inflates a new row on every call and ignores convertView, so each bind step starts from the
	 * layout's initial state. A null entry becomes an empty placeholder View.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 获取当前消息
		ChatMessage msg = messages.get(position);
		View view = null;
		if (msg == null) {
			view = new View(context);
		} else if (msg.getType()==-1) {
			view = inflater.inflate(R.layout.chat_message_main_item_system, parent, false);
			TextView tipMessageView = (TextView) view.findViewById(R.id.tv_tips);
			tipMessageView.setText(buildContentText(msg));
			tipMessageView.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			boolean isSelf = false;
			if (msg.isSelfMessage()) {
				isSelf = true;
			}
			if (isSelf) {
				view = inflater.inflate(R.layout.chat_message_main_item_text_right, parent, false);
			} else {
				view = inflater.inflate(R.layout.chat_message_main_item_text_left, parent, false);
			}
			bindSendTime(position, view, msg);
			if(!bindAvatar(view, msg, isSelf)){
				view = new View(context);
			}else{
				bindContent(view, msg, isSelf);
				bindSendStatus(view, msg);
			}
		}
		return view;
	}
}
