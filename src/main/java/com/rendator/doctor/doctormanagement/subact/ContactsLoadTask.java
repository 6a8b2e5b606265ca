/*
 * Builds the contact list for LocalPhoneListForAddDoctorActivity on the worker thread started by
 * loadContacts. It replaces the activity's contacts with the loaded list, sorts it by name,
 * rewrites or drops each number and removes repeated numbers. Last it posts message 0, which
 * ContactsLoadedHandler turns into an adapter.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.text.TextUtils;

import com.rendator.doctor.doctormanagement.model.LocalContactorModel;

import java.util.Collections;
import java.util.Iterator;

class ContactsLoadTask implements Runnable {
	final LocalPhoneListForAddDoctorActivity activity;

	ContactsLoadTask(
			LocalPhoneListForAddDoctorActivity localPhoneListForAddDoctorActivity) {
		activity = localPhoneListForAddDoctorActivity;
	}

	private void removeDuplicates() {
		// This runs after normalization, so entries that differed only in prefix or separators now
		// match. The earlier, name-sorted entry is kept, and j counts down so removals skip
		// nothing.
		for (int i = 0; i < activity.contacts.size(); i++) {
			for (int j = activity.contacts.size() - 1; j > i; j--) {

				if (activity.contacts
						.get(i)
						.getFormatedPhoneNumber()
						.equals(activity.contacts.get(j)
								.getFormatedPhoneNumber())) {
					activity.contacts.remove(j);
				}
			}
		}
	}

	private void normalizeNumbers() {
		Iterator<LocalContactorModel> it = activity.contacts
				.iterator();
		while (it.hasNext()) {
			LocalContactorModel model = it.next();
			String phoneNumber = activity
					.normalizePhoneNumber(model
							.getFormatedPhoneNumber());
			if (TextUtils.isEmpty(phoneNumber)) {
				it.remove();
			} else if (phoneNumber.length() == 11) {
				model.setFormatedPhoneNumber(phoneNumber.substring(0, 3)
						+ " " + phoneNumber.substring(3, 7) + " "
						+ phoneNumber.substring(7, 11));
			}
		}
	}

	private void loadAndSortContacts() {
		activity.contacts = activity.contactsProvider
				.loadLocalContacts();
		Collections.sort(activity.contacts,
				new ContactNameComparator(this));
	}

	@Override
	public void run() {
		/**
		 * 初始化联系人列表
		 */
		loadAndSortContacts();

		 //过滤非 1 字头的 11 位手机号码并格式化
		normalizeNumbers();

		removeDuplicates();

		activity.handler.sendEmptyMessage(0);
	}
}
