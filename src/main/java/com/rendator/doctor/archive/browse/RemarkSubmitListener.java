/*
 * Sends a new remark for the record at adapter.pageIndex. It reads the comment input and skips
 * blank text. It then fills an AddRemarkRequestModel with the session uuid and token, the reply
 * target if one is pending, the text and the record id. Finally it keeps the request on the
 * adapter and passes it to the loader with an AddRemarkCallback, which reads that request back.
 */
package com.rendator.doctor.archive.browse;

import android.text.TextUtils;
import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.archive.browse.model.AddRemarkRequestModel;

class RemarkSubmitListener implements View.OnClickListener {
    final SearchMoreRecordAdapter adapter;
    RemarkSubmitListener(SearchMoreRecordAdapter adapter) {
        this.adapter = adapter;
    }
    public void onClick(View v) {
        adapter.keyword = adapter.commentInput.getText().toString();
        // Whitespace-only text, such as three spaces, trims to empty, so nothing is sent.
        if (!TextUtils.isEmpty(adapter.keyword.trim())) {
            AddRemarkRequestModel param = new AddRemarkRequestModel();
            param.setUuid(MFileApplication.getInstance()
                    .getUuidToken().getUuid());
            param.setToken(MFileApplication.getInstance()
                    .getUuidToken().getToken());
            // replyPending is cleared once used, so the next remark is not addressed to the same
            // person.
            if (adapter.replyPending) {
                param.setToUserId(adapter.sortKey);
                adapter.replyPending = false;
            }
            param.setRemarkContent(adapter.keyword);
            // record type 1 is a patient record, anything else a doctor record
            if (adapter.recordType == 1) {
                param.setArchiveRecordId(adapter.result.getPatientRecords()
                        .get(adapter.pageIndex).getArchiveRecordId());
            } else {
                param.setArchiveRecordId(adapter.result.getDoctorRecords()
                        .get(adapter.pageIndex).getArchiveRecordId());
            }
            param.setRemarkContentType(1);
            adapter.remarkRequest = param;
            adapter.loader.addRemark(param, new AddRemarkCallback(adapter));
        }
    }
}
