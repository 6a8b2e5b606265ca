/*
 * Loads the device contacts for AddDoctorFromLocalContactorActivity and cleans them up. run sorts
 * by name, normalizes numbers and drops contacts with no usable number, then removes repeated
 * numbers. It stores the result in models and posts message 0 to the activity's handler. All steps
 * work on one list in place, and deduplication must follow normalization because it compares the
 * rewritten numbers.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.text.TextUtils;

import com.rendator.doctor.common.util.PhoneFormatUtil;
import com.rendator.doctor.doctormanagement.model.LocalContactorModel;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class ContactsDedupeTask implements Runnable {
	final AddDoctorFromLocalContactorActivity activity;

	ContactsDedupeTask(
			AddDoctorFromLocalContactorActivity addDoctorFromLocalContactorActivity) {
		activity = addDoctorFromLocalContactorActivity;
	}

	private List<LocalContactorModel> getContacts() {
		return activity.localContactorLoader.loadLocalContacts();
	}

	private void sortContacts(List<LocalContactorModel> contacts) {
		Collections.sort(contacts, new ContactSortComparator(this));
	}

	private List<LocalContactorModel> normalizeNumbers(
			List<LocalContactorModel> contacts) {
		Iterator<LocalContactorModel> it = contacts.iterator();
		while (it.hasNext()) {
			LocalContactorModel model = it.next();
			String phoneNumber = PhoneFormatUtil.normalizePhone(model
					.getFormatedPhoneNumber());
			if (TextUtils.isEmpty(phoneNumber)) {
				it.remove();
			} else if (phoneNumber.length() == 11) {
				model.setFormatedPhoneNumber(PhoneFormatUtil
						.formatPhone(phoneNumber));
			}
		}

		return contacts;
	}

	private List<LocalContactorModel> removeDuplicates(
			List<LocalContactorModel> contacts) {
		// The list was sorted first, so when two contacts share a number the one whose name sorts
		// first is kept. j counts down, so a removal never shifts an entry still to be checked.
		for (int i = 0; i < contacts.size(); i++) {
			for (int j = contacts.size() - 1; j > i; j--) {
				if (contacts.get(i).getFormatedPhoneNumber()
						.equals(contacts.get(j).getFormatedPhoneNumber())) {
					contacts.remove(j);
				}
			}
		}

		return contacts;
	}

	@Override
	public void run() {
		List<LocalContactorModel> contacts = getContacts();
		sortContacts(contacts);
		contacts = normalizeNumbers(contacts);
		contacts = removeDuplicates(contacts);

		activity.models = contacts;
		activity.handler.sendEmptyMessage(0);
	}
}
