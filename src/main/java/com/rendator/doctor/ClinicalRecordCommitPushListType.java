/*
 * Gson TypeToken subclass that captures the generic type ArrayList<ClinicalRecordCommitPush>, so
 * Gson can deserialize a JSON array into that list despite type erasure.
 */
package com.rendator.doctor;

import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.common.model.push.ClinicalRecordCommitPush;

import java.util.ArrayList;

class ClinicalRecordCommitPushListType extends TypeToken<ArrayList<ClinicalRecordCommitPush>> {
    final OpenFireService service;

    ClinicalRecordCommitPushListType(final OpenFireService service) {
        this.service = service;
    }
}
