/*
 * Finishes a remark send from the search results list: on success it turns the server's id and
 * time, plus the adapter's pending request, into a local remark on the commented record and
 * redraws the list; both outcomes close the send progress dialog.
 */
package com.rendator.doctor.archive.browse;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.archive.browse.model.AddRemarkResponseModel;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.util.ArrayList;

class DoctorRemarkSendCallback extends ResponseCallback {

    final SearchResultAdapter adapter;

    DoctorRemarkSendCallback(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object body) {
        AddRemarkResponseModel model = (AddRemarkResponseModel) body;
        // Assumes commentPosition still points at the record the remark was sent for.
        ArchiveRecord record = adapter.getRecord(adapter.commentPosition);

        ArchiveRecordRemark remark = new ArchiveRecordRemark();
        remark.setRemarkId(model.getRemarkId());
        remark.setUpdateTime(model.getUpdateTime());
        remark.setRemarkContent(adapter.pendingRemarkRequest.getRemarkContent());
        remark.setRemarkContentType(1);
        remark.setFromUserId(adapter.pendingRemarkRequest.getUuid());
        remark.setToUserId(adapter.pendingRemarkRequest.getToUserId());
        remark.setToUserName(adapter.replyToUserName);
        remark.setFromUserName(MFileApplication.getInstance()
                .getPersonalModel().getRealName());

        if (record.getRemarks() == null) {
            record.setRemarks(new ArrayList<ArchiveRecordRemark>());
        }

        // The remark is appended before notifyDataSetChanged so the rebuilt row already shows it.
        record.getRemarks().add(remark);

        adapter.hideCommentInput();

        adapter.notifyDataSetChanged();

        ((CustomActionBarActivity)adapter.activity).mfileSendProgress.dismiss();
    }

    /**
     * No remark is added and the input is not hidden, so the typed text stays for another try.
     */
    @Override
    public void onFailure(String message) {
        ((CustomActionBarActivity)adapter.activity).mfileSendProgress.dismiss();
    }
}
