package com.rendator.doctor.archive.common.recordview;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Captures ArrayList<String> for Gson, exactly like StringListTypeToken. The editor field plays no
 * part in it.
 */
class StringListTypeToken2 extends TypeToken<ArrayList<String>> {
	final ArchiveRecordEditor editor;

	StringListTypeToken2(ArchiveRecordEditor archiveRecordEditor) {
		editor = archiveRecordEditor;
	}
}
