/*
 * Gson type token that captures ArrayList<ArchiveRecord> at runtime through this subclass's
 * generic superclass.
 */
package com.rendator.doctor.common.network;

import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.archive.common.model.ArchiveRecord;

import java.util.ArrayList;

class ArchiveRecordArrayListTypeTokenA extends TypeToken<ArrayList<ArchiveRecord>> {
}
