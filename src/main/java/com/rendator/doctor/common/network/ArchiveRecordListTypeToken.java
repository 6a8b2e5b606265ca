/*
 * Gson type token that captures List<ArchiveRecord> for deserializing archive record lists.
 */
package com.rendator.doctor.common.network;

import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.archive.common.model.ArchiveRecord;

import java.util.List;

class ArchiveRecordListTypeToken extends TypeToken<List<ArchiveRecord>> {
}
