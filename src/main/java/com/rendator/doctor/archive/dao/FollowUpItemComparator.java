/*
 * Orders FollowUpListItem objects by ascending follow-up form id, for sorting lists of follow-up
 * entries.
 */
package com.rendator.doctor.archive.dao;

import com.rendator.doctor.followup.form.model.FollowUpListItem;

import java.util.Comparator;

class FollowUpItemComparator implements Comparator {
    FollowUpItemComparator() {
    }

    @Override
    public int compare(Object o, Object t1) {
        // The raw Comparator takes Object, so an element of any other type fails here with
        // ClassCastException.
        FollowUpListItem followUpListModelA = (FollowUpListItem) o;
        FollowUpListItem followUpListModelB = (FollowUpListItem) t1;
        return compareFormIds(followUpListModelA, followUpListModelB);
    }

    public int compareFormIds(FollowUpListItem followUpListModelA, FollowUpListItem followUpListModelB) {
        // A null form id on the first item would throw NullPointerException.
        return followUpListModelA.getFollowUpFormId().compareTo(followUpListModelB.getFollowUpFormId());
    }
}
