/*
 * Handles the server reply to an add-remark request sent by RemarkSubmitListener. It builds a
 * local ArchiveRecordRemark from the reply's id and time, plus the text and target kept on the
 * adapter, and appends it to the record at adapter.pageIndex. It then clears the reply input and
 * refreshes the list. It relies on adapter.remarkRequest, pageIndex and filterText still holding
 * the values set when the request was sent.
 */
package com.rendator.doctor.archive.browse;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.archive.browse.model.AddRemarkResponseModel;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.util.callback.ResponseCallback;

import java.util.ArrayList;

class AddRemarkCallback extends ResponseCallback {
    final SearchMoreRecordAdapter adapter;
    AddRemarkCallback(SearchMoreRecordAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onSuccess(Object data) {
        AddRemarkResponseModel model = (AddRemarkResponseModel) data;
        ArchiveRecord record = adapter.getRecordAt(adapter.pageIndex);
        ArchiveRecordRemark remark = new ArchiveRecordRemark();
        remark.setRemarkId(model.getRemarkId());
        remark.setUpdateTime(model.getUpdateTime());
        remark.setRemarkContent(adapter.remarkRequest.getRemarkContent());
        remark.setRemarkContentType(1);
        remark.setFromUserId(adapter.remarkRequest.getUuid());
        remark.setToUserId(adapter.remarkRequest.getToUserId());
        remark.setToUserName(adapter.filterText);
        remark.setFromUserName(MFileApplication.getInstance().getPersonalModel()
                .getRealName());
        // A record with no remarks yet has a null list, so one is created before the new remark is
        // appended.
        if (record.getRemarks() == null) {
            record.setRemarks(new ArrayList<ArchiveRecordRemark>());
        }
        record.getRemarks().add(remark);
        adapter.clearReplyInput();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String errorMessage) {
    }
}
