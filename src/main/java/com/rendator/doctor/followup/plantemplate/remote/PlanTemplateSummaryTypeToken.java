/*
 * Captures the generic type List<PlanTemplateSummaryModel> in a subclass, so the full type
 * survives at runtime for parsing the list reply.
 */
package com.rendator.doctor.followup.plantemplate.remote;

import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateSummaryModel;

import java.util.List;

class PlanTemplateSummaryTypeToken extends TypeToken<List<PlanTemplateSummaryModel>> {
    final QueryPlanTemplateListListener listener;

    PlanTemplateSummaryTypeToken(QueryPlanTemplateListListener listener) {
        this.listener = listener;
    }
}
