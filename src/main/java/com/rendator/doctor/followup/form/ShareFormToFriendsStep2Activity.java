/*
 * Second step of sharing a form. It loads the signed-in user's form templates by uuid, lets the
 * user pick one in the list, and on the menu's next-step item sends the chosen ArchiveTemplate to
 * ShareFormToFriendsStep3Activity. TemplatesLoadCallback receives the service reply, and
 * showTemplates puts the templates on screen through FormTemplateAdapter. When step 3 returns
 * RESULT_OK, this screen passes RESULT_OK on and closes, so the share flow unwinds.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.followup.form.service.FollowUpFormService;

import java.util.List;

/**
 * 表单分享功能选择表单模板的页面
 * 
 */
public class ShareFormToFriendsStep2Activity extends CustomActionBarActivity {
	ListView formListView;
	TextView emptyView;
	FollowUpFormService shareService;
	List<ArchiveTemplate> allTemplates;
	List<ArchiveTemplate> selectableTemplates;
	/**
	 * -1 means no template is chosen; otherwise it is an index into selectableTemplates, so
	 * whatever sets it must keep the two in step.
	 */
	int selectedIndex = -1;

	private void initViewsAndLoadTemplates() {
		formListView = (ListView) findViewById(R.id.lv_followup_form);
		emptyView = (TextView) findViewById(R.id.empty);
		emptyView.setText(getString(R.string.followup_form_can_share_form_empty));
		bindItemClick();
		shareService = new FollowUpFormService(this);
		// Shown before the asynchronous call starts.
		mfileLoadingProgress.show();
		// Needs a logged-in token; a null getUuidToken() would fail here.
		shareService.listTemplatesByUuid(MFileApplication.getInstance().getUuidToken().getUuid(),
				new TemplatesLoadCallback(this));
	}

	// 绑定表单选择事件
	private void bindItemClick() {
		formListView.setOnItemClickListener(new FormItemClickListener(this));
	}

	public void showTemplates(List<ArchiveTemplate> returnedFormTemplates) {
		FormTemplateAdapter adapter = new FormTemplateAdapter(this, this, returnedFormTemplates);
		formListView.setAdapter(adapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code counts; only RESULT_OK closes this step and passes success back.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.followup_form_listview_with_bottom_button);

		defineActionBar(getResources().getString(R.string.followup_form_share_step2_title), 1);

		initViewsAndLoadTemplates();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.submit_menu, menu);
		// The shared submit menu is reused, and its first item is retitled as the next step.
		menu.getItem(0).setTitle(getString(R.string.next_step));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.submit:
			// With nothing chosen, a Toast asks for a template and the screen stays open.
			if (selectedIndex != -1) {
				ArchiveTemplate template = selectableTemplates.get(selectedIndex);
				Intent intent = new Intent(this, ShareFormToFriendsStep3Activity.class);
				intent.putExtra("data", template);
				// Request code 1013; onActivityResult checks only the result code.
				this.startActivityForResult(intent, 1013);
			} else {
				Toast.makeText(this, getString(R.string.followup_form_must_choose_a_template),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
		// Every item, submit included, also goes to super, and super's return value is used.
		return super.onOptionsItemSelected(item);
	}
}
