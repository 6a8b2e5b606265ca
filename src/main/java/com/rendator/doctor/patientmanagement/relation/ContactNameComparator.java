/*
 * Orders contacts by name for ContactLoadTask. Each name is converted to pinyin, lowercased with
 * the Chinese locale and wrapped in NameObjForSort, and that class's compareTo gives the result.
 * The raw Comparator type makes compare cast both arguments, so any element that is not a
 * LocalContactorModel throws ClassCastException. The task field is stored but not read here.
 */
package com.rendator.doctor.patientmanagement.relation;

import com.rendator.doctor.common.model.NameObjForSort;
import com.rendator.doctor.common.util.PinyinUtil;
import com.rendator.doctor.doctormanagement.model.LocalContactorModel;

import java.util.Comparator;
import java.util.Locale;

class ContactNameComparator implements Comparator {
	final ContactLoadTask task;

	ContactNameComparator(ContactLoadTask task) {
		this.task = task;
	}

	
	public int compareByName(LocalContactorModel contactor1, LocalContactorModel contactor2) {
		String name1 = PinyinUtil.toPinyin(contactor1.getName()).toLowerCase(
				Locale.CHINESE);
		String name2 = PinyinUtil.toPinyin(contactor2.getName()).toLowerCase(
				Locale.CHINESE);

		NameObjForSort nameObj1 = new NameObjForSort(name1);
		NameObjForSort nameObj2 = new NameObjForSort(name2);

		return nameObj1.compareTo(nameObj2);
	}

	
	@Override
	public int compare(Object lhs, Object rhs) {
		LocalContactorModel lhsContactor = (LocalContactorModel) lhs;
		LocalContactorModel rhsContactor = (LocalContactorModel) rhs;
		return compareByName(lhsContactor, rhsContactor);
	}
}
