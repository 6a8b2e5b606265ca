/*
 * Lists the follow-up forms the doctor can use so that one can be picked. loadTemplates fills the
 * shared templates list from FollowUpFormService for the current uuid, and TemplateListAdapter
 * shows it. The action-bar button goes through FormChoiceClickListener, and onActivityResult
 * reloads the list when the create or copy flow returns.
 */
package com.rendator.doctor.followup.plan;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.followup.form.service.FollowUpFormService;

import java.util.ArrayList;
import java.util.List;

/**
 * 为待办或随访方案选一个随访表，选中的表以"model"返回；也可新建或复制一个表。
 * 为方案选表（EXTRA_FOR_SELECT）时第一项是“不填写随访表”（id为0）。
 */
public class FollowUpTemplateListForSelectActivity extends CustomActionBarActivity {

    public static final String EXTRA_FOR_SELECT = "for_select";

    /**
     * Refilled in place rather than replaced, so the same list object stays with this activity
     * across reloads.
     */
    final List<ArchiveTemplate> templates = new ArrayList<ArchiveTemplate>();
    AlertDialog formMenuDialog = null;
    private TemplateListAdapter adapter;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.follow_up_template_list_for_select);
        defineOneRightTextActionBar(getString(R.string.followup_form_for_select_title), 1);
        tvAction.setText(getString(R.string.followup_form_new));
        tvAction.setOnClickListener(new FormChoiceClickListener(this));
        ListView listView = (ListView) findViewById(R.id.listview);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        adapter = new TemplateListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TemplateSelectItemClickListener(this));
        loadTemplates();
    }

    private void loadTemplates() {
        templates.clear();
        // In select mode the placeholder with id 0 goes first, so real forms start at position 1.
        if (getIntent().getBooleanExtra(EXTRA_FOR_SELECT, false)) {
            ArchiveTemplate none = new ArchiveTemplate();
            none.setArchiveTemplateId(0L);
            none.setArchiveTemplateName(getString(R.string.followup_form_none));
            templates.add(none);
        }
        List<ArchiveTemplate> forms = new FollowUpFormService(this)
                .listAccessibleTemplates(MFileApplication.getInstance().getUuidToken().getUuid());
        // A null result from the service is treated as no forms.
        if (forms != null) {
            templates.addAll(forms);
        }
        // In select mode the placeholder row keeps the list non-empty, so the empty text never
        // shows.
        emptyText.setVisibility(templates.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * 新建（258）或复制（257）表单后刷新列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on these request codes whatever the result code, so a cancelled create also
        // refreshes the list.
        if (requestCode == 257 || requestCode == 258) {
            loadTemplates();
        }
    }
}
