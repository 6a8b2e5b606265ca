/*
 * Screen for starting a chat. It lists confirmed doctors that are checked or unchecked by tapping,
 * with a header row for existing chat groups and, when the intent asks for it, one for choosing a
 * patient. The finish menu reads the checked doctors: none shows a toast, one opens or returns a
 * one-to-one chat, and two or more create a group through ChatGroupService. A patient picked in
 * SelectOnePatientToChat comes back through onActivityResult and opens a patient chat. onCreate
 * must run initViews, bindListeners and initData in that order, because the header views and the
 * list exist only after initViews.
 */
package com.rendator.doctor.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.chat.db.ChatMessageDao;
import com.rendator.doctor.chat.model.ChatGroupMember;
import com.rendator.doctor.chat.model.CreateChatGroupParam;
import com.rendator.doctor.chat.remote.ChatGroupService;
import com.rendator.doctor.chat.remote.ChatMessageManager;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.widgets.AlphabetSideBar;
import com.rendator.doctor.doctormanagement.UnConfirmedDoctorListActivity;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.adapter.DoctorFriendListAdapter;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.ArrayList;
import java.util.List;

public class CreateChatDoctorFriendListActivity extends CustomActionBarActivity {
	ListView contactListView;
	
	private LinearLayout noFriendTipsView;
	private Button addDoctorButton;
	private View groupHeaderView;
	private View patientHeaderView;
	private TextView groupTitleView;
	private TextView patientTitleView;
	private View groupSectionView;
	private View patientSectionView;
	/**
	 * Read from the intent; decides whether a single chosen doctor opens a chat here or is handed
	 * back to the caller.
	 */
	boolean fromMainPage = false;
	private AlphabetSideBar sideBar;
	DoctorFriendListAdapter adapter;
	private DoctorManager doctorManager;
	ChatMessageManager recentChatManager;
	ChatMessageDao chatManager;
	/**
	 * Backing list handed to the adapter; initData clears and refills it in place, so the adapter
	 * keeps the same list.
	 */
	private final List<Doctor> doctors = new ArrayList<Doctor>();
	TextView fastPositionView;
	private boolean patientHeaderFlag;

	/**
	 * Builds one ChatGroupMember per selected doctor from its uuid and real name and asks the
	 * server to create a group with an empty name. The same member list goes to
	 * CreateChatGroupCallback, which receives the reply.
	 */
	private void createChatGroup(List<Doctor> selectedDoctors) {
		// Not cancelable, so the progress cannot be dismissed while the request is pending.
		mfileLoadingProgress.setCancelable(false);
		mfileLoadingProgress.show();
		final List<ChatGroupMember> members = new ArrayList<ChatGroupMember>();
		for (Doctor doctor : selectedDoctors) {
			ChatGroupMember member = new ChatGroupMember();
			member.setMemberId(doctor.getUuid());
			member.setMemberName(doctor.getRealName());
			members.add(member);
		}
		CreateChatGroupParam param = new CreateChatGroupParam(
				MFileApplication.getInstance().getUuidToken());
		param.setChatGroupMembers(members);
		param.setChatGroupName("");
		new ChatGroupService(this).createChatGroup(param,
				new CreateChatGroupCallback(this, members));
	}

	private void initViews() {
		sideBar = (AlphabetSideBar) findViewById(R.id.fast_scroller);
		noFriendTipsView = (LinearLayout) findViewById(R.id.ll_no_friend_tips);
		addDoctorButton = (Button) findViewById(R.id.btn_add_doctor);
		addDoctorButton.setVisibility(View.GONE);
		fastPositionView = (TextView) findViewById(R.id.fast_position);
		contactListView = (ListView) findViewById(R.id.contactLikeList);
		
		// Both headers come from the same layout; only the title text and its click listener
		// differ.
		patientHeaderView = getLayoutInflater().inflate(R.layout.chat_fragment_header, null);
		groupHeaderView = getLayoutInflater().inflate(R.layout.chat_fragment_header, null);
		
		patientTitleView = (TextView)patientHeaderView.findViewById(R.id.tv_item);
		patientTitleView.setText(getString(R.string.chat_with_patient));
		
		groupTitleView = (TextView)groupHeaderView.findViewById(R.id.tv_item);
		groupTitleView.setText(getString(R.string.select_exit_chat_group));
		
		patientSectionView = patientHeaderView.findViewById(R.id.tv_section);
		groupSectionView = groupHeaderView.findViewById(R.id.tv_section);
		
		// setOnClickListener(null) still marks the section views clickable, so taps on them are
		// consumed there and do not reach the list.
		patientSectionView.setOnClickListener(null);
		groupSectionView.setOnClickListener(null);
		
		// Only the group header is added here; the patient header is added in initData, and both
		// go in before createAdapter sets the adapter.
		contactListView.addHeaderView(groupHeaderView);
	}

	private void initAdapter() {
		createAdapter();
	}
	
	/**
	 * The adapter gets the sidebar and the unread count of unconfirmed doctors, read once here.
	 */
	private void createAdapter() {
		adapter = new DoctorFriendListAdapter(this, doctors, sideBar,
				doctorManager.countUnconfirmedUnread());
		contactListView.setAdapter(adapter);
	}
	
	private void bindListeners() {
		sideBar.setOnTouchingLetterChangedListener(new ChatSearchListener(this));
		bindItemListener();
		patientTitleView.setOnClickListener(new SelectPatientClickListener(this));
		groupTitleView.setOnClickListener(new ChatGroupListClickListener(this));
	}

	private void bindItemListener() {
		contactListView.setOnItemClickListener(new DoctorCheckClickListener(this));
	}

	@Override
	public void initData() {
		doctors.clear();
		doctors.addAll(doctorManager.getConfirmedDoctors());
		Intent intent = getIntent();
		patientHeaderFlag = intent.getBooleanExtra("needPatientHeaderFlag", false);
		fromMainPage = intent.getBooleanExtra("fromMainPage", false);
		if(patientHeaderFlag){
			contactListView.addHeaderView(patientHeaderView);
		}
		initAdapter();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1001, the code SelectPatientClickListener uses, is handled. The patient
		// must arrive as a Serializable "patient" extra, and this screen finishes so Back does not
		// return to it.
		if(resultCode == RESULT_OK){
			switch(requestCode){
				case 1001:
					Intent intent = new Intent(this, ChatMsgActivity.class);
					intent.putExtra("chatType", 0);
					Patient patient = (Patient)data.getSerializableExtra("patient");
					intent.putExtra("patientId", patient.getPatientId());
					startActivity(intent);
					finish();
					break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_doctor_contactor_list);
		defineActionBar(getResources().getString(R.string.start_communicate),
				1);
		doctorManager = new DoctorManager(this);
		recentChatManager = new ChatMessageManager(this);
		chatManager = new ChatMessageDao(this);
		initViews();
		bindListeners();
		initData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.finish_only_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The checked doctors, taken from the adapter.
		List<Doctor> selectedDoctors = adapter.getCheckedDoctors();
		if (selectedDoctors.isEmpty()) {
			Toast.makeText(this, R.string.doctor_list_can_not_empty,
					Toast.LENGTH_SHORT).show();
		} else {
			// Example: three checked doctors go to createChatGroup and this screen stays open; one
			// checked doctor skips the group and this screen finishes below.
			if (1 < selectedDoctors.size()) {
				createChatGroup(selectedDoctors);
			} else {
				// From the main page a chat opens directly with chatType 1; otherwise the doctor's
				// uuid goes back to the caller in the result intent.
				if (fromMainPage) {
					Intent toChatMsg = new Intent(this, ChatMsgActivity.class);
					toChatMsg.putExtra("chatType", 1);
					toChatMsg.putExtra("doctorId", selectedDoctors.get(0)
							.getUuid());
					startActivity(toChatMsg);
				}else {
					Intent intent = new Intent();
					intent.putExtra("chatType", 1);
					intent.putExtra("doctorId", selectedDoctors.get(0)
							.getUuid());
					setResult(RESULT_OK, intent);
				}
				finish();
			}
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Public and taking a View, which is the signature a layout's android:onClick needs; opens the
	 * unconfirmed doctor list.
	 */
	public void showToBeConfirmedDoctors(View view) {
		Intent toUnconfirmedDoctorIntent = new Intent(this, UnConfirmedDoctorListActivity.class);
		startActivity(toUnconfirmedDoctorIntent);
	}
}
