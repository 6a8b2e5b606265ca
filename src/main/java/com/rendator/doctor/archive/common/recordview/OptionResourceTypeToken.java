/*
 * Gson TypeToken subclass that captures the generic type ArrayList of OptionResourceType0Data so
 * JSON can be parsed into that list.
 */
package com.rendator.doctor.archive.common.recordview;

import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.archive.common.model.OptionResourceType0Data;

import java.util.ArrayList;

class OptionResourceTypeToken extends TypeToken<ArrayList<OptionResourceType0Data>> {
	final ArchiveRecordEditor editor;

	OptionResourceTypeToken(ArchiveRecordEditor archiveRecordEditor) {
		editor = archiveRecordEditor;
	}
}
