/*
 * Orders ArchiveRecordRemark objects by ascending remark id.
 */
package com.rendator.doctor.archive.dao;

import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;

import java.util.Comparator;

class RemarkComparator implements Comparator {
    RemarkComparator() {
    }

    @Override
    public int compare(Object o, Object t1) {
        // An element of any other type throws ClassCastException here.
        ArchiveRecordRemark topicModelA = (ArchiveRecordRemark) o;
        ArchiveRecordRemark topicModelB = (ArchiveRecordRemark) t1;

        return compareRemarkIds(topicModelA, topicModelB);
    }

    public int compareRemarkIds(ArchiveRecordRemark topicModelA, ArchiveRecordRemark topicModelB) {
        // Ids are compared rather than subtracted, so very large values cannot overflow into a
        // wrong sign; ids 3 and 7 give -1, ids 7 and 3 give 1, and equal ids give 0.
        return topicModelA.getRemarkId() < topicModelB.getRemarkId() ? -1
                : (topicModelA.getRemarkId() > topicModelB.getRemarkId() ? 1 : 0);
    }
}
