/*
 * Sends the text of the shared comment input as a remark on the currently selected record. A click
 * reads and checks the input, shows the activity's progress view, builds an AddRemarkRequestModel
 * from the user's uuid and token, and hands it to owner.archiveHelper with a
 * PatientRemarkSendCallback built on the owner.
 */
package com.rendator.doctor.archive.browse;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.archive.browse.model.AddRemarkRequestModel;
import com.rendator.doctor.common.activity.CustomActionBarActivity;

class RemarkSendClickListener implements View.OnClickListener
{

    RemarkSendClickListener(ArchiveRecordAdapter owner, Activity activity)
    {
        this.owner = owner;
        this.activity = activity;
    }

    public void onClick(View v)
    {
        // The untrimmed text is stored and sent as typed; only the blank check trims, so input of
        // "   " returns before any progress view or request.
        owner.titleText = owner.commentInput.getText().toString();
        if(TextUtils.isEmpty(owner.titleText.trim()))
            return;
        ((CustomActionBarActivity)activity).mfileSendProgress.show();
        AddRemarkRequestModel addRemark = new AddRemarkRequestModel();
        addRemark.setUuid(MFileApplication.getInstance().getUuidToken().getUuid());
        addRemark.setToken(MFileApplication.getInstance().getUuidToken().getToken());
        // A reply target applies to this one send only: currentUserId becomes toUserId and the
        // flag is reset.
        if(owner.isLoading)
        {
            addRemark.setToUserId(owner.currentUserId);
            owner.isLoading = false;
        }
        addRemark.setRemarkContent(owner.titleText);
        addRemark.setArchiveRecordId(owner.getRecord(owner.selectedPosition).getArchiveRecordId());
        addRemark.setRemarkContentType(1);
        // The request is kept on the owner before the asynchronous call starts, so it is already
        // set whenever the callback runs.
        owner.pendingRemarkRequest = addRemark;
        owner.archiveHelper.addRemark(addRemark, new PatientRemarkSendCallback(owner));
    }

    final ArchiveRecordAdapter owner;
    private final Activity activity;
}
