package com.rendator.doctor.archive.common.recordview;

import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.archive.common.model.OptionResourceType0Data;

import java.util.ArrayList;

/**
 * Captures the same ArrayList<OptionResourceType0Data> type as OptionResourceTypeToken. The editor
 * field is unused by Gson.
 */
class OptionResourceTypeToken2 extends TypeToken<ArrayList<OptionResourceType0Data>> {
	final ArchiveRecordEditor editor;

	OptionResourceTypeToken2(ArchiveRecordEditor archiveRecordEditor) {
		editor = archiveRecordEditor;
	}
}
