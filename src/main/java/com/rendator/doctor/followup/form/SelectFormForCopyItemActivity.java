package com.rendator.doctor.followup.form;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.followup.form.service.FollowUpFormService;

import java.util.List;

/**
 * Lists the logged-in doctor's form templates so one can be picked for copying. A reply confirmed
 * by the next screen is passed straight back to this screen's caller.
 */
public class SelectFormForCopyItemActivity extends CustomActionBarActivity {

    /**
     * 模版数据库表dao
     */
    private FollowUpFormService templateDao;
    /**
     * 本地保存的登录医生信息数据库dao
     */
    private DoctorManager doctorDao;
    /**
     * ListView
     */
    private ListView listView;
    /**
     * 当前页面adapter
     */
    private TemplateListAdapter templateAdapter;
    /**
     * 列表空时提示信息
     */
    private TextView emptyText;
    /**
     * 登录医生数据
     */
    List<Doctor> doctors;
    TemplateListAdapter copyAdapter;
    /**
     * 最近绑定的行
     */
    TemplateViewHolder currentHolder;
    private LinearLayout emptyLayout;
    final AlertDialog dialog = null;

    /**
     * 更新数据表空、非空时UI的显示
     *
     * @param templates
     *            表单模版数据集
     */
    private void updateEmptyState(List<ArchiveTemplate> templates) {
        // templates must not be null, because size() is read without a check.
        if (templates.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            // 数据表空
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {
        listView.setOnItemClickListener(new CopyTemplateItemClickListener(this));
        queryFailureRefresh.setOnClickListener(new RetryLoadClickListener(this));
    }

    /**
     * 显示表单模板列表
     *
     * @param templates
     *            表单模版数据集
     */
    public void showTemplates(List<ArchiveTemplate> templates) {
        templateAdapter = new TemplateListAdapter(this, this, templates);
        listView.setAdapter(templateAdapter);
    }

    @Override
    public void initData() {
        doctorDao = new DoctorManager(this);
        templateDao = new FollowUpFormService(this);

        // 表单模版列表
        List<ArchiveTemplate> templates = templateDao
                .searchTemplates(MFileApplication.getInstance().getPersonalModel()
                        .getUuid());

        // 更新界面显示
        showTemplates(templates);
        // The adapter is set even for an empty list. This call then hides the list and shows the
        // empty layout instead.
        updateEmptyState(templates);

        // 医生数据
        doctors = doctorDao.getConfirmedDoctors();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to request 514 is handled. Its Intent goes back to this screen's
        // caller unchanged and the screen closes. All other replies are dropped.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 514:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.followup_form_edit_listview_main);
        super.onCreate(savedInstanceState);
        defineActionBar(
                getResources().getString(R.string.title_followup_table_select_form),
                1);
        listView = (ListView) findViewById(R.id.listview);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        final TextView header = (TextView) emptyLayout.findViewById(R.id.empty_button);
        header.setText(getString(R.string.followup_form_empty_button));
        header.setOnClickListener(new SelectFormAddFormClickListener(this));
        emptyText = (TextView) findViewById(R.id.empty);
        emptyText.setText(getString(R.string.followup_form_empty_right_now));

        // initData uses listView and emptyLayout, so it must come after the lookups above. Click
        // listeners are bound only after the first list is shown.
        initData();
        bindListeners();
    }
}
