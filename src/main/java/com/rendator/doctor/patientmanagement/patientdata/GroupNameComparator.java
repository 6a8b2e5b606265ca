/*
 * Sorts GroupModel lists for PatientGroupDao. Both arguments are cast to GroupModel, so any other
 * element type throws ClassCastException.
 */
package com.rendator.doctor.patientmanagement.patientdata;

import com.rendator.doctor.common.util.PinyinUtil;
import com.rendator.doctor.patientmanagement.group.model.GroupModel;

import java.util.Comparator;

// Orders groups by the pinyin of their name, then by id.
class GroupNameComparator implements Comparator<Object> {
    final PatientGroupDao dao;

    GroupNameComparator(PatientGroupDao patientGroupDao) {
        dao = patientGroupDao;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        String py1 = PinyinUtil.toPinyin(((GroupModel) lhs).getGroupName());
        String py2 = PinyinUtil.toPinyin(((GroupModel) rhs).getGroupName());
        int value = py1.compareTo(py2);
        if (value == 0) {
            // Ties compare ids as strings rather than numbers: ids 10 and 9 give "10" and "9", and
            // "10" sorts first because '1' precedes '9'.
            value = String.valueOf(((GroupModel) lhs).getId()).compareTo(String.valueOf(((GroupModel) rhs).getId()));
        }
        return value;
    }
}
