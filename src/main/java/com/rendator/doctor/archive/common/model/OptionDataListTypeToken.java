/*
 * Subclasses Gson's TypeToken so ArrayList<OptionResourceType0Data> keeps its generic type at
 * runtime for Gson deserialization.
 */
package com.rendator.doctor.archive.common.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class OptionDataListTypeToken extends TypeToken<ArrayList<OptionResourceType0Data>> {

	final ArchiveRecordItem archiveRecordItem;
	
	/**
	 * Only stores the given record item.
	 */
	OptionDataListTypeToken(ArchiveRecordItem archiveRecordItem) {
		super();
		this.archiveRecordItem = archiveRecordItem;
	}
	
}
