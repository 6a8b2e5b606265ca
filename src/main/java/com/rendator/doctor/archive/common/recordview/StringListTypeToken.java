/*
 * Gson TypeToken subclass that captures ArrayList of String for parsing a JSON array of strings.
 */
package com.rendator.doctor.archive.common.recordview;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StringListTypeToken extends TypeToken<ArrayList<String>> {
	final ArchiveRecordEditor editor;

	StringListTypeToken(ArchiveRecordEditor archiveRecordEditor) {
		editor = archiveRecordEditor;
	}
}
