/*
 * Orders plan template summaries by the pinyin spelling of their names rather than by the raw
 * characters.
 */
package com.rendator.doctor.schedule.dao;

import com.rendator.doctor.common.util.PinyinUtil;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateSummaryModel;

import java.util.Comparator;

class PlanTemplateComparator implements Comparator<Object> {
    final FollowUpPlanDao planDao;

    PlanTemplateComparator(FollowUpPlanDao planDao) {
        this.planDao = planDao;
    }

    @Override
    public int compare(Object object1, Object object2) {
        // Both arguments must be PlanTemplateSummaryModel, or the casts throw ClassCastException.
        PlanTemplateSummaryModel model1 = (PlanTemplateSummaryModel) object1;
        PlanTemplateSummaryModel model2 = (PlanTemplateSummaryModel) object2;
        String name1 = PinyinUtil.toPinyin(model1.getTemplateName());
        String name2 = PinyinUtil.toPinyin(model2.getTemplateName());
        // Uses plain String.compareTo, so the order is case-sensitive and follows UTF-16 code
        // units.
        return name1.compareTo(name2);
    }
}
