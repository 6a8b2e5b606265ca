/*
 * Lists the follow-up form templates the current user can share and shows an empty-state message
 * when there are none. Templates are fetched directly from FollowUpFormService by the user's uuid,
 * and the empty view is toggled to match. onResume reloads the list and notifies the adapter, so
 * it runs after onCreate as well as on every return to the screen. Row taps go to
 * ShareableTemplateItemClickListener.
 */
package com.rendator.doctor.followup.form;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.followup.form.service.FollowUpFormService;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板列表页面
 * 
 * 
 */
public class ArchiveTemplateListOfShareActivity extends CustomActionBarActivity {


	private ListView listView;
	private ShareableTemplateListAdapter adapter;
	private TextView emptyView;
	private FollowUpFormService formDataManager;
	List<ArchiveTemplate> templates=new ArrayList<ArchiveTemplate>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityFinishUtil.getInstance().clearActivities();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.followup_form_listview_with_bottom_button);
		defineActionBar(getResources()
				.getString(R.string.followup_form_share_step2_title), 1);

		formDataManager = new FollowUpFormService(this);

		// initViews must run first because loadTemplates sets the empty view. The adapter
		// is built once templates have been loaded.
		initViews();
		loadTemplates();
		initAdapter();
		initListeners();

	}

	private void loadTemplates() {
		// Called on the calling thread, and its result replaces the templates field; a null or
		// empty result shows the empty view.
		templates=formDataManager.listTemplatesForUser(MFileApplication.getInstance().getUuidToken().getUuid());
		if(templates==null||templates.size()==0){
			emptyView.setVisibility(View.VISIBLE);
		}else
			emptyView.setVisibility(View.GONE);
	}



	private void initAdapter() {
		// The activity is passed twice, as context and as a second constructor argument.
		adapter = new ShareableTemplateListAdapter(this, this, templates);
		listView.setAdapter(adapter);
	}

	/**
	 * Reloads templates and asks the adapter to redraw its rows.
	 */
	private void refreshTemplates() {
		loadTemplates();
		adapter.notifyDataSetChanged();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.lv_followup_form);
		emptyView = (TextView) findViewById(R.id.empty);
		emptyView.setText(this
				.getString(R.string.followup_form_can_share_form_empty));
	}

	private void initListeners() {
		listView.setOnItemClickListener(new ShareableTemplateItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshTemplates();
	}

}
