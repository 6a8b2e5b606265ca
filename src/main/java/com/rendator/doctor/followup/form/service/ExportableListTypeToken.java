/*
 * Gson reads the type argument of a TypeToken subclass at runtime. ExportableListListener builds
 * one per response and passes its getType() to ResultParser.
 */
package com.rendator.doctor.followup.form.service;

import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.followup.form.model.FollowUpFormCanExportListResponse;

import java.util.ArrayList;

// Captures the generic list type for Gson deserialization.
class ExportableListTypeToken extends TypeToken<ArrayList<FollowUpFormCanExportListResponse>> {
    final ExportableListListener owner;

    ExportableListTypeToken(ExportableListListener owner) {
        this.owner = owner;
    }
}
