/*
 * Orders patients by the pinyin form of their display names. When those are equal, it falls back
 * to comparing patient ids, so namesakes still get a fixed order.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import com.rendator.doctor.common.util.PinyinUtil;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.Comparator;

class PatientDisplayNameComparator implements Comparator{

	final BrowseGroupActivity activity;

	PatientDisplayNameComparator(BrowseGroupActivity activity) {
		this.activity = activity;
	}

	public int comparePatients(Patient p1, Patient p2) {
		int result = PinyinUtil.toPinyin(p1.getDisplayName())
				.compareTo(
						PinyinUtil.toPinyin(p2
								.getDisplayName()));
		if (0 == result) {
			result = p1.getPatientId().compareTo(p2.getPatientId());
		}
		return result;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		// This is a raw Comparator: an argument that is not a Patient throws ClassCastException.
		return comparePatients((Patient) lhs, (Patient) rhs);
	}
}
