/*
 * Finishes a remark send for an ArchiveRecordAdapter list: on success the server's remark id and
 * update time, plus the adapter's pending request, become a local remark appended to the record at
 * selectedPosition, then the list redraws; both outcomes close the send progress dialog.
 */
package com.rendator.doctor.archive.browse;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.archive.browse.model.AddRemarkResponseModel;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.util.ArrayList;

class PatientRemarkSendCallback extends ResponseCallback {

    final ArchiveRecordAdapter adapter;

    PatientRemarkSendCallback(ArchiveRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object body) {
        AddRemarkResponseModel model = (AddRemarkResponseModel) body;
        ArchiveRecord record = adapter.getRecord(adapter.selectedPosition);

        ArchiveRecordRemark remark = new ArchiveRecordRemark();
        remark.setRemarkId(model.getRemarkId());
        remark.setUpdateTime(model.getUpdateTime());
        remark.setRemarkContent(adapter.pendingRemarkRequest.getRemarkContent());
        remark.setRemarkContentType(1);
        remark.setFromUserId(adapter.pendingRemarkRequest.getUuid());
        remark.setToUserId(adapter.pendingRemarkRequest.getToUserId());
        // The reply target's display name comes from the adapter's currentToken.
        remark.setToUserName(adapter.currentToken);
        remark.setFromUserName(MFileApplication.getInstance().getPersonalModel()
                .getRealName());

        // A record with no remark list gets an empty one first so the add cannot hit null.
        if (record.getRemarks() == null) {
            record.setRemarks(new ArrayList<ArchiveRecordRemark>());
        }

        record.getRemarks().add(remark);

        adapter.hideCommentInput();

        adapter.notifyDataSetChanged();

        ((CustomActionBarActivity)adapter.activity).mfileSendProgress.dismiss();
    }

    /**
     * Only the progress dialog closes; the record and the input are left as they were.
     */
    @Override
    public void onFailure(String message) {
        ((CustomActionBarActivity)adapter.activity).mfileSendProgress.dismiss();
    }
}
