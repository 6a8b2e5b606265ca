/*
 * Gson type token that captures ArrayList<ArchiveRecordCommitResult>, so commit result lists keep
 * their element type when deserialized.
 */
package com.rendator.doctor.common.network;

import com.google.gson.reflect.TypeToken;
import com.rendator.doctor.archive.common.model.ArchiveRecordCommitResult;

import java.util.ArrayList;

class ArchiveRecordCommitResultListTypeToken extends
        TypeToken<ArrayList<ArchiveRecordCommitResult>> {
}
