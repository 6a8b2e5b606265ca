/*
 * Lists the phone's contacts so the user can look up a doctor by mobile number. onCreate sets up
 * views, the handler and listeners, then starts ContactsLoadTask on a new thread. That task
 * replaces contacts and posts message 0, on which ContactsLoadedHandler installs the adapter.
 * Tapping a row stores selectedIndex and starts a lookup, and SearchFriendResultCallback turns the
 * reply into a BrowseDoctorActivity screen.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.widgets.AlphabetSideBar;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.actions.LocalContactsLoader;
import com.rendator.doctor.doctormanagement.adapter.LocalContactorAdapter;
import com.rendator.doctor.doctormanagement.model.LocalContactorModel;

import java.util.ArrayList;
import java.util.List;

public class LocalPhoneListForAddDoctorActivity extends
		CustomActionBarActivity {

	FrameLayout loadingLayout;
	ListView contactList;
	AlphabetSideBar sideBar;
	TextView loadingText;
	TextView positionText;

	LocalContactsLoader contactsProvider;
	DoctorManager searchApi;

	LocalContactorAdapter contactAdapter;
	Handler handler;

	/**
	 * Starts empty and is replaced by ContactsLoadTask with the loaded list. The adapter and the
	 * click callbacks all read it through this field.
	 */
	List<LocalContactorModel> contacts = new ArrayList<LocalContactorModel>();
	/**
	 * Set by ContactItemClickListener on each tap and read by SearchFriendResultCallback when a
	 * lookup fails.
	 */
	int selectedIndex;

	private void initViews() {
		loadingLayout = (FrameLayout) findViewById(R.id.fl_contactors_loading);
		contactList = (ListView) findViewById(R.id.lv_contacts);
		sideBar = (AlphabetSideBar) findViewById(R.id.alpha_index_fast_scroller);
		loadingText = (TextView) findViewById(R.id.tv_loading);
		positionText = (TextView) findViewById(R.id.alpha_index_fast_position);

		loadingText.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
	}

	private void bindListeners() {
		sideBar.setOnTouchingLetterChangedListener(new LetterSelectListener(this));
		contactList.setOnItemClickListener(new ContactItemClickListener(this));
	}

	// Strips +86, dashes and spaces; returns "" unless an 11-digit number starting with 1 remains
	public String normalizePhoneNumber(String phoneNumber) {
		phoneNumber = phoneNumber != null ? phoneNumber : "";
		phoneNumber = phoneNumber.replace("+86", "").replace("-", "")
				.replace(" ", "");
		// For example, "+86 138-0000-0000" becomes "13800000000" and is kept. "010-1234-5678"
		// becomes "01012345678", which has eleven characters but does not start with 1, so it
		// yields "".
		if (phoneNumber.length() == 11) {
			if (phoneNumber.charAt(0) != '1') {
				phoneNumber = "";
			}
		} else {
			phoneNumber = "";
		}

		return phoneNumber;
	}

	/**
	 * The no-argument Handler binds to the calling thread's looper, so calling this from onCreate
	 * puts message handling on the main thread.
	 */
	public void initHandler() {
		handler = new ContactsLoadedHandler(this);

	}

	protected void loadContacts() {

		new Thread(new ContactsLoadTask(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		defineActionBar(getString(R.string.title_invite_friends), 1);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.chat_doctor_local_phone_number_for_add_friend);
		contactsProvider = new LocalContactsLoader(this);
		searchApi = new DoctorManager(this);
		initViews();
		// The handler must exist before loadContacts starts the worker, which posts to it when
		// done.
		initHandler();
		bindListeners();
		loadContacts();
	}
}
