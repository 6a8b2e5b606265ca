/*
 * Captures the generic type List<ArchiveRecord> so QueryRecordDetailsListener can give the result
 * parser a full parameterised Type.
 */
package com.rendator.doctor.archive.common.controller;

import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.archive.common.model.ArchiveRecord;

import java.util.List;

/**
 * Subclassing TypeToken keeps the type argument available at runtime.
 */
class ArchiveRecordListTypeToken extends TypeToken<List<ArchiveRecord>> {

    final QueryRecordDetailsListener listener;

    ArchiveRecordListTypeToken(QueryRecordDetailsListener listener) {
        super();
        this.listener = listener;
    }
}
