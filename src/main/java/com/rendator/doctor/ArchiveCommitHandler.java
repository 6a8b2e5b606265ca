/*
 * Uploads archive records that a looper thread hands over as messages. A message with what 0 takes
 * every pending record from the owner's archiveRecordStore, and what 1 takes the single record in
 * message.obj. The list goes through collectUploadableRecords, is split into first-visit and
 * follow-up records, and each group is committed to the server with its own update time. Any
 * returned results are applied to the store and a refresh broadcast is sent; otherwise the
 * service's onCommitFailed runs. Each message decrements the owner handler's messageCount, whether
 * or not anything was uploaded.
 */
package com.rendator.doctor;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.archive.common.model.ArchiveRecordCommitParam;
import com.rendator.doctor.archive.common.model.ArchiveRecordCommitResult;
import com.rendator.doctor.common.network.ServerApi;

import java.util.ArrayList;
import java.util.List;

/**
 * handleMessage holds this instance's lock for the whole upload, so calls on the same instance run
 * one at a time.
 */
class ArchiveCommitHandler implements Handler.Callback {
	final MessageLooperThread owner;

	ArchiveCommitHandler(MessageLooperThread owner) {
		this.owner = owner;
	}

	public boolean handleMessage(Message message) {
		List<ArchiveRecord> pendArchiveRecordList = new ArrayList<ArchiveRecord>();
		synchronized (this) {
			switch (message.what) {
			// Case 1 falls through to default, which only breaks; any other code leaves the list
			// empty.
			case 0:
				pendArchiveRecordList.addAll(this.owner.service.archiveRecordStore
						.getPendingRecords());
				break;
			case 1:
				pendArchiveRecordList.add((ArchiveRecord) message.obj);
			default:
				break;
			}
			List<ArchiveRecord> filledArchiveRecordList = this.owner.service.collectUploadableRecords(
					pendArchiveRecordList);
			// A null or empty result skips both server calls but still reaches the counter
			// decrement at the end.
			if ((filledArchiveRecordList != null)
					&& (filledArchiveRecordList.size() > 0)) {
				List<ArchiveRecord> clinicalArchiveRecordList = new ArrayList<ArchiveRecord>();
				List<ArchiveRecord> followUpArchiveRecordList = new ArrayList<ArchiveRecord>();
				for (ArchiveRecord item : filledArchiveRecordList) {
					// Only a follow-up flag equal to 0 counts as a first visit; null or any other
					// value goes to the follow-up list, so flags 0, 1 and null give one clinical
					// record and two follow-up records.
					if ((item.getFollowUpFlag() != null)
							&& (item.getFollowUpFlag().intValue() == 0))
						clinicalArchiveRecordList.add(item);
					else {
						followUpArchiveRecordList.add(item);
					}
				}
				// 首诊
				ArchiveRecordCommitParam clinicalArchiveRecordCommitParam = new ArchiveRecordCommitParam();
				// Both commits run even when one list is empty, and each carries the current token
				// and the store's update time for its own kind.
				clinicalArchiveRecordCommitParam
						.setArchiveRecords(clinicalArchiveRecordList);
				clinicalArchiveRecordCommitParam
						.setUuidToken(MFileApplication.getInstance().getUuidToken());
				clinicalArchiveRecordCommitParam
						.setUpdateTime(this.owner.service.archiveRecordStore.getClinicalUpdateTime());
				List<ArchiveRecordCommitResult> clinicalArchiveRecordCommitResultList = ServerApi
						.commitClinicalRecords(clinicalArchiveRecordCommitParam);

				// 复诊
				ArchiveRecordCommitParam followUpArchiveRecordCommitParam = new ArchiveRecordCommitParam();
				followUpArchiveRecordCommitParam
						.setArchiveRecords(followUpArchiveRecordList);
				followUpArchiveRecordCommitParam
						.setUuidToken(MFileApplication.getInstance().getUuidToken());
				followUpArchiveRecordCommitParam
						.setUpdateTime(this.owner.service.archiveRecordStore.getFollowUpUpdateTime());
				List<ArchiveRecordCommitResult> followUpArchiveRecordCommitResultList = ServerApi
						.commitFollowUpRecords(followUpArchiveRecordCommitParam);

				// The two result lists are merged into one, with a null from either side counting
				// as no results, so success means at least one result from either call.
				if (clinicalArchiveRecordCommitResultList == null)
					clinicalArchiveRecordCommitResultList = new ArrayList<ArchiveRecordCommitResult>();
				if (followUpArchiveRecordCommitResultList != null) {
					clinicalArchiveRecordCommitResultList
							.addAll(followUpArchiveRecordCommitResultList);
				}
				if ((clinicalArchiveRecordCommitResultList != null)
						&& (clinicalArchiveRecordCommitResultList.size() > 0)) {
					// The store receives the full uploadable list, not one group, together with
					// the merged results.
					this.owner.service.archiveRecordStore.applyCommitResults(
							filledArchiveRecordList,
							clinicalArchiveRecordCommitResultList);
					this.owner.service.sendBroadcast(new Intent(
							"com.rendator.doctor.archive.record.refresh"));
				} else {
					this.owner.service.onCommitFailed();
				}
			}

			// This runs for every message, including ones that uploaded nothing; returning false
			// lets the Handler's own handleMessage run as well.
			this.owner.handler.messageCount--;
			return false;
		}
	}
}
