/*
 * Orders contacts by name for the sort in ContactsLoadTask. Each name is turned into pinyin and
 * lowercased with Locale.CHINESE, and the two strings are compared through NameObjForSort.
 */
package com.rendator.doctor.doctormanagement.subact;

import com.rendator.doctor.common.model.NameObjForSort;
import com.rendator.doctor.common.util.PinyinUtil;
import com.rendator.doctor.doctormanagement.model.LocalContactorModel;

import java.util.Comparator;
import java.util.Locale;

class ContactNameComparator implements Comparator<Object> {
	final ContactsLoadTask loader;

	ContactNameComparator(ContactsLoadTask contactsLoadTask) {
		loader = contactsLoadTask;
	}

	@Override
	public int compare(Object s1, Object s2) {
		// Both arguments are cast to LocalContactorModel, so any other element type throws
		// ClassCastException. The pinyin conversion is redone on every comparison.
		String name1 = PinyinUtil.toPinyin(
				((LocalContactorModel) s1).getName()).toLowerCase(
				Locale.CHINESE);

		String name2 = PinyinUtil.toPinyin(
				((LocalContactorModel) s2).getName()).toLowerCase(
				Locale.CHINESE);

		NameObjForSort nfs1 = new NameObjForSort(name1);
		NameObjForSort nfs2 = new NameObjForSort(name2);
		return nfs1.compareTo(nfs2);
	}
}
