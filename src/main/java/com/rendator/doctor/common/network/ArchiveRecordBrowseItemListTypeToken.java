/*
 * Gson type token that captures ArrayList<ArchiveRecordBrowseItem>, so lists of browse items can
 * be deserialized with their element type.
 */
package com.rendator.doctor.common.network;

import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.archive.browse.model.ArchiveRecordBrowseItem;

import java.util.ArrayList;

class ArchiveRecordBrowseItemListTypeToken extends TypeToken<ArrayList<ArchiveRecordBrowseItem>> {
}
