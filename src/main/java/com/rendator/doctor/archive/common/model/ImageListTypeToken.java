/*
 * Subclasses Gson's TypeToken so the generic type ArrayList<ImageBean> survives erasure and Gson
 * can read a JSON array into that list.
 */
package com.rendator.doctor.archive.common.model;

import com.google.gson.reflect.TypeToken;
import com.rendator.widgets.photo.ImageBean;

import java.util.ArrayList;

class ImageListTypeToken extends TypeToken<ArrayList<ImageBean>> {

	final ArchiveRecordItem archiveRecordItem;
	
	/**
	 * Holds the given record item; the captured list type does not depend on it.
	 */
	ImageListTypeToken(ArchiveRecordItem archiveRecordItem) {
		super();
		this.archiveRecordItem = archiveRecordItem;
	}
	
}
