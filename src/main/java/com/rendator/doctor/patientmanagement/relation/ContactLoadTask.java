/*
 * Builds the invite screen's contact list. run loads the phone contacts, sorts them by the pinyin
 * of their names and normalizes the numbers. It then drops contacts whose number is empty,
 * reformats 11-digit numbers and removes later contacts that share an earlier contact's formatted
 * number. The result is stored in allContactors, and message 0 is sent to contactorHandler.
 * Because duplicates are compared after formatting, 11-digit numbers whose normalized forms match
 * compare equal, and because sorting comes first, the contact that sorts first keeps the number.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.text.TextUtils;

import com.rendator.doctor.common.util.PhoneFormatUtil;
import com.rendator.doctor.doctormanagement.model.LocalContactorModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

class ContactLoadTask implements Runnable {
	final InvitePatientActivity activity;

	ContactLoadTask(InvitePatientActivity activity) {
		this.activity = activity;
	}

	//获取手机通讯的联系人
	private List<LocalContactorModel> loadContacts() {
		return activity.contactorLoader.loadLocalContacts();
	}

	//姓名排序
	private void sortByName(List<LocalContactorModel> contacts) {
		Comparator<LocalContactorModel> comparator = new ContactNameComparator(this);

		Collections.sort(contacts, comparator);
	}
	
	
	
	//整理手机分割改相连
	private List<LocalContactorModel> formatPhoneNumbers(List<LocalContactorModel> contacts) {
		Iterator<LocalContactorModel> iterator = contacts.iterator();
		while (iterator.hasNext()) {
			LocalContactorModel contact = iterator.next();
			String normalizedPhone = PhoneFormatUtil.normalizePhone(contact
					.getFormatedPhoneNumber());

			//为空去掉
			if (TextUtils.isEmpty(normalizedPhone)) {
				iterator.remove();
			}
			//11位手机号格式化
			else if (normalizedPhone.length() == 11) {
				// Only 11-digit normalized numbers are rewritten; other numbers keep their
				// original formatted value, even when normalization would have changed it.
				contact.setFormatedPhoneNumber(PhoneFormatUtil
						.formatPhone(normalizedPhone));
			}
		}

		return contacts;
	}
	
	

	private List<LocalContactorModel> removeDuplicates(
			List<LocalContactorModel> contacts) {
		//去除重复的联系人
		for (int i = 0; i < contacts.size(); ++i) {
			//从后往前与i比较
			for (int j = contacts.size() - 1; j > i; --j) {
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
		List<LocalContactorModel> contacts = loadContacts();
		sortByName(contacts);
		contacts = formatPhoneNumbers(contacts);
		contacts = removeDuplicates(contacts);
		this.activity.allContactors = contacts;
		// InvitePatientLoadHandler acts only on what == 0 and then copies allContactors, so the
		// list must be assigned before the message is sent.
		this.activity.contactorHandler.sendEmptyMessage(0);
	}
}
