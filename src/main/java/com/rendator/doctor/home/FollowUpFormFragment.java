package com.rendator.doctor.home;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.common.util.DensityUtils;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.followup.form.service.FollowUpFormService;
import com.rendator.doctor.followup.form.service.TemplateFacade;
import com.rendator.doctor.followup.form.model.DeleteBeSharedFormRequestModel;
import com.rendator.doctor.followup.form.model.DeleteFollowUpTableRequestModel;
import com.rendator.widgets.BadgeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 随诊表模板
 */
public class FollowUpFormFragment extends Fragment {
    private View headerView;
    private BadgeView badge;
    private ListView listView;
    private View patientFormView;
    private DoctorManager doctorManager;
    private FollowUpFormService formManager;
    List<Doctor> doctorList;
    private List<ArchiveTemplate> templateList = new ArrayList<ArchiveTemplate>();
    FollowUpFormAdapter adapter;
    private int unreadCount = 0;
    private final BroadcastReceiver refreshReceiver = new FollowUpFormRefreshReceiver(this);
    AlertDialog alertDialog;
    AlertDialog deleteDialog;
    AlertDialog warningDialog;
    AlertDialog optionsDialog;
    /**
     * Set in onCreateView and never cleared. getInstance returns null until a view is first
     * created, then the most recent fragment.
     */
    private static FollowUpFormFragment instance = null;

    public static FollowUpFormFragment getInstance() {
        return instance;
    }

    private void addHeader() {
        listView.addHeaderView(headerView);
    }

    private void initAdapter() {
        adapter = new FollowUpFormAdapter(this, getActivity(), templateList);
        listView.setAdapter(adapter);
    }

    private void initListeners() {
        listView.setOnItemClickListener(new FormItemClickListener(this));
        listView.setOnItemLongClickListener(new FormItemLongClickListener(this));
    }

    private void initBadge() {
        badge = new BadgeView(getActivity(), patientFormView);
        badge.setBadgeMargin(DensityUtils.dipToPx(getActivity(), 12.0F), 6);
        badge.setBadgePosition(6);
    }

    /**
     * Counts above 99 show the badge_more_count text instead of the number. A count of zero or
     * less hides the badge.
     */
    private void refreshBadge() {
        unreadCount = formManager.countPendingTodos();
        if (unreadCount > 0) {
            if (unreadCount > 99) {
                badge.setText(getString(R.string.badge_more_count));
            } else {
                badge.setText(String.valueOf(unreadCount));
            }
            badge.show();
        } else {
            badge.hide();
        }
    }

    /**
     * This replaces templateList with a new list. It must run before initAdapter so the adapter
     * holds that same list.
     */
    private void loadDoctorsAndTemplates() {
        doctorManager = new DoctorManager(getActivity());
        doctorList = doctorManager.getConfirmedDoctors();
        formManager = new FollowUpFormService(getActivity());
        templateList = formManager.listAccessibleTemplates(MFileApplication.getInstance().getPersonalModel().getUuid());
    }

    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.rendator.doctor.archive.template.followup.refresh");
        filter.addAction("com.rendator.doctor.followup.refresh");
        filter.addAction("com.rendator.doctor.schedule.todo.refresh");
        getActivity().registerReceiver(refreshReceiver, filter);
    }

    private void bindClickListeners(View view) {
        FollowUpFormClickListener listener = new FollowUpFormClickListener(this);
        headerView.findViewById(R.id.make).setOnClickListener(listener);
        headerView.findViewById(R.id.ll_send).setOnClickListener(listener);
        headerView.findViewById(R.id.ll_share).setOnClickListener(listener);
        headerView.findViewById(R.id.tv_patient_form).setOnClickListener(listener);
        headerView.findViewById(R.id.section_below_history).setOnClickListener(null);
        headerView.findViewById(R.id.tv_my_followup_form).setOnClickListener(null);
    }

    // 删除条目前的判断
    void confirmDelete(final ArchiveTemplate template, final int position) {
        ((CustomActionBarActivity) getActivity()).mfileDeleteProgress.dismiss();
        boolean isShared = new TemplateFacade(getActivity()).isShared(template.getArchiveTemplateId().longValue());
        if (isShared) {
            deleteDialog = DialogUtils.showOneMessageDialog(
                    getActivity(),
                    getActivity().getString(R.string.prompt),
                    getActivity().getString(
                            R.string.delete_followup_form_when_followup_form_is_used),
                    getActivity().getString(R.string.button_i_know),
                    new FormDismissClickListener(this));
        } else {
            deleteTemplate(template, position);
        }
    }

    private void initViews(View view) {
        // The header is inflated on its own, so its child views are found through headerView, not
        // the fragment view.
        headerView = View.inflate(getActivity(), R.layout.followup_form_fragment_header, null);
        listView = (ListView) view.findViewById(R.id.lv_form_list);
        listView.setFooterDividersEnabled(true);
        patientFormView = headerView.findViewById(R.id.tv_patient_form);
        initBadge();
    }

	void deleteTemplate(final ArchiveTemplate template, final int position) {
        // 如果删除的type是他人共享的
    	if (!TextUtils.equals(MFileApplication.getInstance().getUuidToken().getUuid(), template.getCreatorId())) {
            DeleteBeSharedFormRequestModel model = new DeleteBeSharedFormRequestModel();
            model.setUuidToken(MFileApplication.getInstance().getUuidToken());
            model.setArchiveTemplateId(template.getArchiveTemplateId());
            formManager.deleteShare(model, new FormDeleteCallback(this, position));
    	} else {
    		// 如果不是他人共享表，则删除自己的表
            DeleteFollowUpTableRequestModel model = new DeleteFollowUpTableRequestModel();
            model.setUuidToken(MFileApplication.getInstance().getUuidToken());
            model.setTemplateId(template.getArchiveTemplateId());
            formManager.deleteTemplate(model, new FormDeleteCallback(this, position));
    	}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityFinishUtil.getInstance().clearActivities();
        View view = inflater.inflate(R.layout.followup_form_review, container, false);
        instance = this;
        initViews(view);
        // The header is added before onViewCreated sets the adapter. Older Android versions throw
        // IllegalStateException if addHeaderView comes after setAdapter.
        addHeader();
        loadDoctorsAndTemplates();
        initListeners();
        // Registered on every view creation. Each registration needs the matching unregister
        // below.
        registerRefreshReceiver();
        return view;
    }

    /**
     * Clears and refills the list object the adapter holds instead of replacing it, so
     * notifyDataSetChanged sees the new rows. It needs loadDoctorsAndTemplates and initAdapter to have run first,
     * or doctorManager and adapter are null.
     */
    public void reloadData() {
        doctorList = doctorManager.getConfirmedDoctors();
        templateList.clear();
        templateList.addAll(formManager.listAccessibleTemplates(MFileApplication.getInstance().getPersonalModel()
                .getUuid()));
        adapter.notifyDataSetChanged();
        refreshBadge();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must come before reloadData, which calls adapter.notifyDataSetChanged.
        initAdapter();
        reloadData();
        bindClickListeners(view);
    }

    @Override
    public void onDestroy() {
        // Undoes registerRefreshReceiver before the superclass call.
        getActivity().unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
}
