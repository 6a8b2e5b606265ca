/*
 * Gson type token that captures List<ArchiveRecordRemark>, so remark lists keep their element
 * type.
 */
package com.rendator.doctor.common.network;

import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;

import java.util.List;

class ArchiveRecordRemarkListTypeToken extends TypeToken<List<ArchiveRecordRemark>> {
}
