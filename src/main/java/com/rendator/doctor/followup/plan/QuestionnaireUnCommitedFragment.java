/*
 * Lists a patient's follow-up forms that are not yet submitted, so the patient can be reminded to
 * fill each one. Up to 1000 items are loaded at once from ArchiveRecordController, for the patient
 * in the host activity's patient extra. UncommitedFormListAdapter gets this fragment, so it can
 * use the remind dialog, the never-remind state and the date format kept here. A receiver for the
 * follow-up and to-do refresh broadcasts is registered while the view exists.
 */
package com.rendator.doctor.followup.plan;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.followup.form.model.FollowUpListItem;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 患者还没提交的随访表，可逐个提醒患者填写；随访或待办变化时重新加载
 */
public class QuestionnaireUnCommitedFragment extends Fragment {

    static final int STATE_UNCHECKED = 0;
    static final int STATE_CHECKED = 1;

    /**
     * 按状态取图：STATE_UNCHECKED未选，STATE_CHECKED已选（“不再提示”）
     */
    final int[] neverRemindImages = { R.drawable.selecter_unselected_icon, R.drawable.selecter_selected_icon };
    /**
     * Index into neverRemindImages, so only STATE_UNCHECKED and STATE_CHECKED are valid.
     */
    int neverRemindState = STATE_UNCHECKED;
    AlertDialog remindDialog;
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private Patient patient;
    private ListView listView;
    private TextView emptyText;
    private QuestionnaireUnCommitedReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.questionnaire_uncommited_fragment, container, false);
        patient = (Patient) getActivity().getIntent().getSerializableExtra("patient");
        listView = (ListView) view.findViewById(R.id.listview);
        emptyText = (TextView) view.findViewById(R.id.tv_empty);
        receiver = new QuestionnaireUnCommitedReceiver(this);
        IntentFilter filter = new IntentFilter("com.rendator.doctor.followup.refresh");
        filter.addAction("com.rendator.doctor.schedule.todo.refresh");
        // Balanced by unregisterReceiver in onDestroyView. Unregistering a receiver that was never
        // registered throws, so the two calls must stay paired.
        getActivity().registerReceiver(receiver, filter);
        reloadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    void reloadData() {
        // Page 0 with size 1000 loads everything up to that count in one call; this list has no
        // paging.
        List<FollowUpListItem> items = new ArchiveRecordController(getActivity())
                .getFollowUpItemsFiltered(0, 1000, patient.getPatientId());
        // A new adapter is built on each reload, so nothing is shared between loads.
        listView.setAdapter(new UncommitedFormListAdapter(this, items));
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
