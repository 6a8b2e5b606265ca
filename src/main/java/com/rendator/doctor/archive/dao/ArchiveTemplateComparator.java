/*
 * Orders archive templates by the pinyin form of their names, falling back to the template id when
 * two names give the same pinyin. ArchiveTemplateDao sorts its template lists with it.
 */
package com.rendator.doctor.archive.dao;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.util.PinyinUtil;

import java.util.Comparator;

class ArchiveTemplateComparator implements Comparator<ArchiveTemplate> {

    final ArchiveTemplateDao owner;

    ArchiveTemplateComparator(ArchiveTemplateDao owner) {
        this.owner = owner;
    }

    public int compareByNameThenId(ArchiveTemplate s1, ArchiveTemplate s2) {
        String p1 = PinyinUtil.toPinyin(s1.getArchiveTemplateName());
        String p2 = PinyinUtil.toPinyin(s2.getArchiveTemplateName());

        int diff = p1.compareTo(p2);
        if (diff == 0) {
            // Ids are compared as text, so id 10 sorts before id 9.
            diff = String.valueOf(s1.getArchiveTemplateId())
                    .compareTo(String.valueOf(s2.getArchiveTemplateId()));
        }

        return diff;
    }

    @Override
    public int compare(ArchiveTemplate lhs, ArchiveTemplate rhs) {
        return compareByNameThenId(lhs, rhs);
    }

}
