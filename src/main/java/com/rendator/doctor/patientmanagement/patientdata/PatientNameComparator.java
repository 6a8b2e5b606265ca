/*
 * Sorts Patient objects by the lowercased pinyin of their display name and leaves the final
 * ordering to NameObjForSort's compareTo. Both arguments are cast to Patient, so any other element
 * type throws ClassCastException.
 */
package com.rendator.doctor.patientmanagement.patientdata;

import com.rendator.doctor.common.model.NameObjForSort;
import com.rendator.doctor.common.util.PinyinUtil;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.Comparator;
import java.util.Locale;

class PatientNameComparator implements Comparator<Object> {
    final PatientDao patientDao;

    PatientNameComparator(PatientDao patientDao) {
        this.patientDao = patientDao;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Lowercasing with a fixed locale makes the order ignore letter case and stay the same
        // whatever the device's default locale is.
        String py1 = PinyinUtil.toPinyin(((Patient) lhs).getDisplayName()).toLowerCase(Locale.CHINESE);
        String py2 = PinyinUtil.toPinyin(((Patient) rhs).getDisplayName()).toLowerCase(Locale.CHINESE);
        NameObjForSort name1 = new NameObjForSort(py1);
        NameObjForSort name2 = new NameObjForSort(py2);
        return name1.compareTo(name2);
    }
}
