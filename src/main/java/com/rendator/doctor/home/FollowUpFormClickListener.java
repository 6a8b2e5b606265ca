package com.rendator.doctor.home;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.followup.form.ArchiveTemplateListOfShareActivity;
import com.rendator.doctor.followup.form.HaveCommitedFollowUpFormListActivity;
import com.rendator.doctor.schedule.CreateOrEditPatientTodoActivity;

class FollowUpFormClickListener implements OnClickListener {
    final FollowUpFormFragment fragment;

    FollowUpFormClickListener(FollowUpFormFragment followUpFormFragment) {
        this.fragment = followUpFormFragment;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed below fall through and do nothing.
        switch (v.getId()) {
            case R.id.tv_patient_form: // 已提交随访表列表
                Intent patientFormList = new Intent(fragment.getActivity(), HaveCommitedFollowUpFormListActivity.class);
                this.fragment.startActivity(patientFormList);
                break;
            case R.id.make: // 制作随访表
                // Labels and listeners are matched by array index, so adding or reordering an
                // entry means changing both arrays together.
                String[] menu = new String[]{this.fragment.getString(R.string.followup_form_add_new_form), this.fragment.getString(R.string.followup_form_copy_exists_form), this.fragment.getString(R.string.make_followup_form_by_customer_service)};
                OnClickListener[] listeners = new OnClickListener[]{new FormAddClickListener(this.fragment), new CopyFormClickListener(this.fragment), new ContactServiceClickListener(this.fragment)};
                // Storing the dialog here is what lets the copy and contact-service listeners
                // dismiss it when an item is chosen.
                this.fragment.warningDialog = DialogUtils.showMenuDialogNoTitle(this.fragment.getActivity(), menu, listeners);
                break;
            case R.id.ll_share: // 随访表分享
                Intent archiveTemplateListOfOD = new Intent(fragment.getActivity(), ArchiveTemplateListOfShareActivity.class);
                this.fragment.startActivity(archiveTemplateListOfOD);
                break;
            case R.id.ll_send: // 发送问卷
                Intent createOrEditTodo = new Intent(fragment.getActivity(), CreateOrEditPatientTodoActivity.class);
                createOrEditTodo.putExtra("todoType", 2);
                this.fragment.startActivity(createOrEditTodo);
                break;
        }
    }

}
