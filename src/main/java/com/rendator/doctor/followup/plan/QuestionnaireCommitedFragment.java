/*
 * Shows one patient's submitted follow-up forms in pages of 10, read through
 * ArchiveRecordController. The patient comes from the host activity's patient extra. reloadData
 * fills the shared items list from page 0, and LoadMoreListener and the search listener work
 * through the package-visible fields and helpers. A broadcast receiver for the follow-up and to-do
 * refresh actions is registered in onCreateView and removed in onDestroyView.
 */
package com.rendator.doctor.followup.plan;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.followup.form.FollowUpReviewAdapter;
import com.rendator.doctor.followup.form.model.FollowUpListItem;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者已提交的随访表（每页10条，上拉加载更多），可搜索；随访或待办变化时重新加载
 */
public class QuestionnaireCommitedFragment extends Fragment {

    /**
     * The adapter is built over this list, so it must be cleared and refilled in place, never
     * replaced.
     */
    final List<FollowUpListItem> items = new ArrayList<FollowUpListItem>();
    FollowUpReviewAdapter adapter;
    XListView listView;
    int page = 0;
    Patient patient;
    ArchiveRecordController recordLoader;
    private TextView emptyText;
    private QuestionnaireCommitedReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.questionnaire_commited_fragment, container, false);
        patient = (Patient) getActivity().getIntent().getSerializableExtra("patient");
        recordLoader = new ArchiveRecordController(getActivity());
        listView = (XListView) view.findViewById(R.id.lv_followup_form);
        emptyText = (TextView) view.findViewById(R.id.tv_empty);
        view.findViewById(R.id.search_view).setOnClickListener(new SearchFormClickListener(this));
        adapter = new FollowUpReviewAdapter(items, getActivity());
        listView.setAdapter(adapter);
        // Pull-to-refresh is off; only loading more at the bottom is used, through
        // LoadMoreListener.
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(new LoadMoreListener(this));
        receiver = new QuestionnaireCommitedReceiver(this);
        IntentFilter filter = new IntentFilter("com.rendator.doctor.followup.refresh");
        filter.addAction("com.rendator.doctor.schedule.todo.refresh");
        // Registered on the activity, so it has to be unregistered in onDestroyView or the
        // activity keeps a reference to this fragment.
        getActivity().registerReceiver(receiver, filter);
        reloadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    /**
     * 从第一页重新加载
     */
    void reloadData() {
        // Resets page so that later loads continue from the first page.
        page = 0;
        items.clear();
        items.addAll(recordLoader.getSubmittedFollowUpItemsByPatient(page, 10, patient.getPatientId()));
        adapter.notifyDataSetChanged();
        // A full page of 10 means more rows may exist, so load-more is enabled; a short page, e.g.
        // 7 rows, turns it off.
        listView.setPullLoadEnable(items.size() == 10);
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Lets the helper classes reach the host activity.
     */
    Context getHostContext() {
        return getActivity();
    }

    void startSearchActivity(Intent intent) {
        startActivity(intent);
    }
}
