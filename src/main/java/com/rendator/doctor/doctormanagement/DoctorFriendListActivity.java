/*
 * Shows the confirmed doctor friends, with a synthetic first entry for pending requests. initData
 * rebuilds the list on every onResume and whenever DoctorFriendReceiver gets one of the two
 * refresh broadcasts. Listener objects are constructed with this activity, and its package-visible
 * fields and methods are within their reach.
 */
package com.rendator.doctor.doctormanagement;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.common.widgets.AlphabetSideBar;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.adapter.NewFriendListAdapter;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.doctormanagement.subact.AddDoctorStep1Activity;
import com.rendator.doctor.doctormanagement.subact.BrowseDoctorActivity;

import java.util.ArrayList;
import java.util.List;

public class DoctorFriendListActivity extends CustomActionBarActivity {

	NewFriendListAdapter adapter;
	ListView contactList;
	AlphabetSideBar sideBar;
	TextView positionText;
	LinearLayout emptyTips;
	private Button addButton;
	DoctorManager doctorManager;
	String selectedUuid;
    int selectedPosition;
    AlertDialog deleteDialog;
	AlertDialog secondDialog;
	AlertDialog trialDialog;
	
	/**
	 * Always modified in place; after initData, position 0 is the header entry, so list positions
	 * include it.
	 */
	final List<Doctor> doctors = new ArrayList<Doctor>();
	
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private final BroadcastReceiver refreshReceiver = new DoctorFriendReceiver(this);

	/**
	 * Passes the chosen Doctor as the serializable extra "model".
	 */
	void browseDoctor(int position) {
		Intent intent = new Intent(DoctorFriendListActivity.this,
				BrowseDoctorActivity.class);
		Doctor targetDoctor = doctors.get(position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("model", targetDoctor);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	/**
	 * Saves the uuid and position before showing the dialog so that its confirm listener can act
	 * on them later.
	 */
	final void showDeleteDialog(int position){
		this.selectedUuid = this.doctors.get(position).getUuid();
		this.selectedPosition = position;
		deleteDialog =DialogUtils.showClickableMessageDialog(
				this, doctors.get(position).getDisplayName(),
				getString(R.string.delete), new DeleteFriendConfirmClickListener(this));
	}
	
	private void registerRefreshReceiver(){
		/**
		 * registers the receiver for friend list refresh broadcasts
		 */
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.rendator.doctor.confirmeddoctor.refresh");
		filter.addAction("com.rendator.doctor.unconfirmeddoctor.refresh");
		// The highest priority puts this receiver first for ordered broadcasts.
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(refreshReceiver, filter);
	}
	
	private void findViews(){
		sideBar = (AlphabetSideBar) this
				.findViewById(R.id.fast_scroller);
		emptyTips = (LinearLayout) findViewById(R.id.ll_no_friend_tips);
		addButton = (Button)findViewById(R.id.btn_add_doctor);
		positionText = (TextView) this
				.findViewById(R.id.fast_position);
		contactList = (ListView) this
		.findViewById(R.id.contactLikeList);
	}
	
	private void refreshViews(){
		updateEmptyState();
		bindAdapter();
	}
	
	/**
	 * A new adapter is built on every refresh so that the unconfirmed unread count is read again.
	 */
	private void bindAdapter(){
		adapter = new NewFriendListAdapter(
				DoctorFriendListActivity.this, doctors, sideBar,doctorManager.countUnconfirmedUnread());
		contactList.setAdapter(adapter);
	}
	
	/**
	 * A size of 1 means only the header entry exists, so the empty tips replace the sidebar.
	 */
	private void updateEmptyState(){
		/**
		 * refresh tips of friend list
		 */
		if (doctors.size() == 1) {
			emptyTips.setVisibility(View.VISIBLE);
			sideBar.setVisibility(View.GONE);
		} else {
			emptyTips.setVisibility(View.GONE);
			sideBar.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * A personal status of 0 shows the trial dialog; any other status opens the add screen.
	 */
	final void onAddFriendClicked(){
		/**
		 * click add doctor friend button
		 */
		int state = MFileApplication.getInstance().getPersonalModel()
				.getStatus();
		if (state != 0) {
			openAddDoctor();
		} else {
			showTrialDialog();
		}
	}
	
	private void openAddDoctor(){
		Intent intent = new Intent(DoctorFriendListActivity.this,
				AddDoctorStep1Activity.class);
		startActivity(intent);
	}
	
	private void showTrialDialog(){
		trialDialog = DialogUtils.showOneMessageDialog(this,
				getString(R.string.prompt),
				getString(R.string.tips_of_trail_doctor), getResources()
						.getString(R.string.write_now), new PersonalInfoFromFriendListClickListener(this));
	}
	
	private void setListeners(){
		sideBar.setOnTouchingLetterChangedListener(new DoctorFriendSearchListener(this));
		setItemClickListener();
		setItemLongClickListener();
		addButton.setOnClickListener(new DoctorFriendListAddClickListener(this));
	}
	
	/**
	 * Added before the confirmed doctors so that it takes position 0.
	 */
	private void addHeaderItem(){
		/**
		 * add header item - "to be confirmed doctor"
		 */
		Doctor toBeConfirmDoctorModel = new Doctor();
		toBeConfirmDoctorModel.setRealName("#");
		toBeConfirmDoctorModel.setAvatar("drawable://2130837881");
		doctors.add(toBeConfirmDoctorModel);
	}
	
	private void setItemClickListener(){
		contactList
		.setOnItemClickListener(new DoctorFriendListItemClickListener(this));
	}
	
	private void setItemLongClickListener(){
		contactList
		.setOnItemLongClickListener(new DoctorFriendListItemLongClickListener(this));
	}
	
	@Override
	public void initData() {
		// Clearing first keeps repeated calls from onResume and the receiver from duplicating
		// entries.
		doctors.clear();
		addHeaderItem();
		doctors.addAll(doctorManager.getConfirmedDoctors());
		refreshViews();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_doctor_contactor_list);
		defineActionBar(getResources().getString(R.string.more_mydoctor_friends),1);

		// Created before the receiver is registered and before onResume, since both paths call
		// initData, which uses it.
		doctorManager = new DoctorManager(this);
		
		findViews();
		setListeners();
		registerRefreshReceiver();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = new MenuInflater(this);
		menuInflater.inflate(R.menu.add_friend_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(refreshReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Takes the same status check as the add button.
		case R.id.add_friend_menu:
			onAddFriendClicked();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		initData();
	}

	/**
	 * The public void (View) signature is the form that an android:onClick layout attribute
	 * requires.
	 */
	public void showToBeConfirmedDcotor(View c) {
		Intent intent = new Intent(DoctorFriendListActivity.this,
				UnConfirmedDoctorListActivity.class);
		startActivity(intent);
	}

	
}
