/*
 * Orders Doctor objects by the pinyin of realName, compared through NameObjForSort, and falls back
 * to uuid when names tie.
 */
package com.rendator.doctor.doctormanagement.actions;

import com.rendator.doctor.common.model.NameObjForSort;
import com.rendator.doctor.common.util.PinyinUtil;
import com.rendator.doctor.doctormanagement.model.Doctor;

import java.util.Comparator;

class NameComparator implements Comparator<Object> {
    final DoctorDao doctorDao;

    NameComparator(DoctorDao doctorDao2) {
        this.doctorDao = doctorDao2;
    }

    @Override // java.util.Comparator
    public int compare(Object a, Object b) {
        // Casts without a check, so the list being sorted must hold only Doctor objects.
        String aName = PinyinUtil.toPinyin(((Doctor) a).getRealName());
        String bName = PinyinUtil.toPinyin(((Doctor) b).getRealName());
        // Example: two doctors with the same real name give the same pinyin and a result of 0
        // here. They are then ordered by uuid, so distinct doctors always get a fixed relative
        // order.
        int nameComparisonResult = new NameObjForSort(aName).compareTo(new NameObjForSort(bName));
        if (nameComparisonResult != 0) {
            return nameComparisonResult;
        }
        return ((Doctor) a).getUuid().compareTo(((Doctor) b).getUuid());
    }
}
