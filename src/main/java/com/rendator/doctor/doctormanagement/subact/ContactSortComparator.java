/*
 * Orders contacts by the pinyin of their names for ContactsDedupeTask. compare casts both objects
 * and delegates to compareByName. compareByName lowercases each pinyin string with Locale.CHINESE
 * and compares them through NameObjForSort.
 */
package com.rendator.doctor.doctormanagement.subact;

import com.rendator.doctor.common.model.NameObjForSort;
import com.rendator.doctor.common.util.PinyinUtil;
import com.rendator.doctor.doctormanagement.model.LocalContactorModel;

import java.util.Comparator;
import java.util.Locale;

/**
 * The raw Comparator type means compare receives plain Objects, so a non-contact element fails
 * with ClassCastException.
 */
class ContactSortComparator implements Comparator {
	final ContactsDedupeTask task;

	ContactSortComparator(ContactsDedupeTask contactsDedupeTask) {
		task = contactsDedupeTask;
	}

	public int compareByName(LocalContactorModel s1, LocalContactorModel s2) {
		String name1 = PinyinUtil.toPinyin(s1.getName()).toLowerCase(
				Locale.CHINESE);

		String name2 = PinyinUtil.toPinyin(s2.getName()).toLowerCase(
				Locale.CHINESE);

		NameObjForSort nfs1 = new NameObjForSort(name1);
		NameObjForSort nfs2 = new NameObjForSort(name2);
		return nfs1.compareTo(nfs2);
	}

	@Override
	public int compare(Object o1, Object o2) {
		LocalContactorModel c1 = (LocalContactorModel) o1;
		LocalContactorModel c2 = (LocalContactorModel) o2;
		return compareByName(c1, c2);
	}
}
