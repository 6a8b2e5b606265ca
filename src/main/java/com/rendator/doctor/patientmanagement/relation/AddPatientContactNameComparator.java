/*
 * Orders LocalContactorModel contacts by name for AddPatientContactLoadTask. Each name is
 * converted to pinyin, lower-cased with the Chinese locale, wrapped in NameObjForSort and compared
 * through its compareTo. compare only casts its raw arguments, so an element that is not a
 * LocalContactorModel fails with ClassCastException.
 */
package com.rendator.doctor.patientmanagement.relation;

import com.rendator.doctor.common.model.NameObjForSort;
import com.rendator.doctor.common.util.PinyinUtil;
import com.rendator.doctor.doctormanagement.model.LocalContactorModel;

import java.util.Comparator;
import java.util.Locale;

class AddPatientContactNameComparator implements Comparator {
    final AddPatientContactLoadTask task;
    
    AddPatientContactNameComparator(AddPatientContactLoadTask task) {
        this.task = task;
    }

    public int compareByName(LocalContactorModel fc, LocalContactorModel sc) {
        String firstPinYin = PinyinUtil.toPinyin( fc.getName()).toLowerCase(Locale.CHINESE);
        String secondPinYin = PinyinUtil.toPinyin( sc.getName()).toLowerCase(Locale.CHINESE); 
        return new NameObjForSort(firstPinYin).compareTo(new NameObjForSort(secondPinYin));
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByName((LocalContactorModel) o1, (LocalContactorModel) o2);
    }
}
