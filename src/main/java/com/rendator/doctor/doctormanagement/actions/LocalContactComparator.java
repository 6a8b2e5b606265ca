/*
 * Orders local contacts by the pinyin form of their lowercased names; LocalContactsLoader uses it
 * to sort the merged contact list.
 */
package com.rendator.doctor.doctormanagement.actions;

import com.rendator.doctor.common.util.PinyinUtil;
import com.rendator.doctor.doctormanagement.model.LocalContactorModel;

import java.util.Comparator;

class LocalContactComparator implements Comparator<LocalContactorModel> {

    @Override
    public int compare(LocalContactorModel lhs, LocalContactorModel rhs) {
        String nameLhs = PinyinUtil.toPinyin(lhs.getName().toLowerCase());
        String nameRhs = PinyinUtil.toPinyin(rhs.getName().toLowerCase());
        return nameLhs.compareTo(nameRhs);
    }

}
