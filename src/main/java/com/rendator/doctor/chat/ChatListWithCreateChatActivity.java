/*
 * Lists the doctor's recent chats under a "create chat" header so a patient or medical records can
 * be shared into a conversation. onCreate builds the list, then reads the intent extras (request
 * code, anonymous flag, patient, record ids) that later shape the shared payload. When the
 * group-creation flow returns, onActivityResult picks the target, buildMessage serializes a share
 * model with Gson into a ChatMessage, and openChatActivity opens ChatMsgActivity and closes this
 * screen.
 */
package com.rendator.doctor.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.chat.adapter.ChatRecentListAdapter;
import com.rendator.doctor.chat.model.AssistManagePatientModel;
import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.chat.model.ChatMsgRecentEntity;
import com.rendator.doctor.chat.model.ShareRecordModel;
import com.rendator.doctor.chat.remote.ChatMessageManager;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatListWithCreateChatActivity extends CustomActionBarActivity
{
	private List<ChatMsgRecentEntity> recentEntities = new ArrayList<ChatMsgRecentEntity>();
	private ChatMessageManager recentChatManager;
	private ChatRecentListAdapter chatAdapter;

	private ListView listView;
	private View headerView;
	
	private Patient patient;
	private List<Long> recordIds;
	/**
	 * Selects the payload in buildMessage: 101 shares a patient, 102 and 103 share records;
	 * defaults to 101 when the extra is absent.
	 */
	private int requestCode;
	/**
	 * A value of 1 makes payloads use the patient's share display content instead of base info;
	 * read from the "anonymouseFlag" key, so callers must send that exact key.
	 */
	private int anonymousFlag;

	/**
	 * onActivityResult handles only this code; results for other codes are ignored.
	 */
	private static final int REQUEST_CODE_GROUP_CREATE = 104;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_list_with_create_layout);

		initView();
		readExtrasAndLoadRecentChats();
	}

	private void initView()
	{
		// 设置标题
		defineActionBar(getString(R.string.share), 1);

		listView = (ListView) findViewById(R.id.listview);
		headerView = getLayoutInflater().inflate(
				R.layout.chat_list_with_create_header_view, null);
		// The header is added before setAdapter runs in readExtrasAndLoadRecentChats, the order
		// older ListView versions require; it also shifts item positions by one.
		listView.addHeaderView(headerView);
		headerView.setOnClickListener(new CreateChatClickListener(this));
		listView.setOnItemClickListener(new RecentChatItemClickListener(this));
	}

	private void readExtrasAndLoadRecentChats()
	{
		recentChatManager = new ChatMessageManager(this);
		requestCode = getIntent().getIntExtra("requestCode", 101);
		anonymousFlag = getIntent().getIntExtra("anonymouseFlag", 0);
		patient = (Patient) getIntent().getSerializableExtra("patient");
		recordIds = (List<Long>) getIntent().getSerializableExtra("record_id");
		// Loads one page from offset 0 with a limit of 100000.
		recentEntities = recentChatManager.getRecentMessagesPaged(0, 100000);
		chatAdapter = new ChatRecentListAdapter(recentEntities, this);
		listView.setAdapter(chatAdapter);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case REQUEST_CODE_GROUP_CREATE:
				ChatMessage chatMessage;
				// A missing chatType defaults to 2, a group; any other value is sent to a doctor
				// with chat type 1.
				int chatType = data.getIntExtra("chatType", 2);
				if(chatType == 2){
					long chatGroupId = data.getLongExtra("chatGroupId", -1);
					chatMessage = buildMessage(String.valueOf(chatGroupId), 2);
				}else{
					String doctorId = data.getStringExtra("doctorId");
					chatMessage = buildMessage(doctorId, 1);
				}
				openChatActivity(chatMessage);
				break;
			}
		}
	}
	
	/**
	 * Maps the chat type to the extra ChatMsgActivity receives: 0 gives patientId, 1 or -1 gives
	 * doctorId, 2 gives a numeric chatGroupId; other types carry only chatType and the message.
	 */
	void openChatActivity(ChatMessage chatMessage){
		Intent intent = new Intent(ChatListWithCreateChatActivity.this, ChatMsgActivity.class);
		if(chatMessage.getChatType() == 0){
			intent.putExtra("patientId", chatMessage.getUuidTo());
		}else if(chatMessage.getChatType() == 1 || chatMessage.getChatType() == -1){ 
			intent.putExtra("doctorId", chatMessage.getUuidTo());
		}else if(chatMessage.getChatType() == 2){
			// uuidTo must be numeric here, e.g. group 57 arrives as "57" from String.valueOf and
			// parses back to 57L.
			intent.putExtra("chatGroupId", Long.parseLong(chatMessage.getUuidTo()));
		}
		intent.putExtra("chatType", chatMessage.getChatType());
		intent.putExtra("chatMessage", chatMessage);
		startActivity(intent);
		// Closes this picker so going back skips it.
		finish();
	}
	
	/**
	 * Needs patient set from the extras for every handled request code, since each case reads its
	 * id and display content.
	 */
	ChatMessage buildMessage(String uuidTo,int chatType){
		ChatMessage message = null;
		switch (this.requestCode) {
		case 101:
			AssistManagePatientModel assistPatient = new AssistManagePatientModel();
			assistPatient.setAnonymousFlag(anonymousFlag);
			assistPatient.setDisplayTitle(getString(R.string.patient_share));
	        assistPatient.setDoctorId(MFileApplication.getInstance().getUuidToken().getUuid());
	        assistPatient.setPatientId(patient.getPatientId());
	        assistPatient.setDisplayContent(anonymousFlag == 1 ? patient.getShareDisplayContent() : patient.getBase3ItemInfo());
	        message = createMessage(uuidTo,new Gson().toJson(assistPatient), 101);
			break;
		case 102:
			ShareRecordModel medicalRecord = new ShareRecordModel();
			medicalRecord.setAnonymousFlag(anonymousFlag);
			medicalRecord.setDisplayTitle(getString(R.string.chat_with_medical_records));
	        medicalRecord.setDoctorId(MFileApplication.getInstance().getUuidToken().getUuid());
	        medicalRecord.setPatientId(patient.getPatientId());
	        medicalRecord.setRecordIdList(recordIds);
	        if(anonymousFlag == 1){
	        	medicalRecord.setDisplayContent(patient.getShareDisplayContent());
	        }else{
	        	medicalRecord.setDisplayContent(patient.getBase3ItemInfo());
	        }
	        message = createMessage(uuidTo,new Gson().toJson(medicalRecord), 102);
			break;
		case 103:
			ShareRecordModel label = new ShareRecordModel();
			label.setAnonymousFlag(anonymousFlag);
			label.setDisplayTitle(getString(R.string.chat_with_medical_records));
	        label.setDoctorId(MFileApplication.getInstance().getUuidToken().getUuid());
	        label.setPatientId(patient.getPatientId());
	        label.setRecordIdList(recordIds);
	        if(anonymousFlag == 1){
	        	label.setDisplayContent(patient.getShareDisplayContent());
	        }else{
	        	label.setDisplayContent(patient.getBase3ItemInfo());
	        }
	        // Request 103 builds the same record payload as 102 and is also sent with message type
	        // 102.
	        message = createMessage(uuidTo, new Gson().toJson(label), 102);
			break;
		default:
			break;
		}
		// Set here because createMessage leaves the chat type unset.
		message.setChatType(chatType);
		return message;
	}
	
	/**
	 * Stamps the current time, uses the logged-in doctor's uuid as sender and starts the message
	 * at status 0.
	 */
	private ChatMessage createMessage(String uuidTo, String content,int type) {
		ChatMessage msg = new ChatMessage();
		msg.setDate(DateUtil.currentTimestamp());
		msg.setUuidFrom(MFileApplication.getInstance().getUuidToken().getUuid());
		msg.setUuidTo(uuidTo);
		msg.setContent(content);
		msg.setType(type);
		msg.setStatus(0);
		return msg;
	}
}
