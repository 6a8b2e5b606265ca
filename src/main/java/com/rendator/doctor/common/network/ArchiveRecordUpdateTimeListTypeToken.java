package com.rendator.doctor.common.network;

import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.archive.common.model.ArchiveRecord;

import java.util.List;

/**
 * Captures List<ArchiveRecord> for the records pulled by update time.
 */
class ArchiveRecordUpdateTimeListTypeToken extends TypeToken<List<ArchiveRecord>> {
}
