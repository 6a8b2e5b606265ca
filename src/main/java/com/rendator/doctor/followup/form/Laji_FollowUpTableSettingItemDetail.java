/*
 * Shows a list titled with the item-input-detail string, backed by a FollowUpTableSettingAdapter
 * that receives this activity for both of its arguments.
 */
package com.rendator.doctor.followup.form;

import android.os.Bundle;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;
import com.rendator.doctor.common.activity.CustomActionBarActivity;

public class Laji_FollowUpTableSettingItemDetail extends
		CustomActionBarActivity {

	ArchiveTemplateItem templateItem;
	private ListView detailList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.followup_form_setting_item_detail);
		defineActionBar(
				getResources().getString(R.string.title_item_input_detail),
				1);
		detailList = (ListView) findViewById(R.id.list);
		// The same activity instance is passed twice: once as the context and once as the
		// adapter's second argument.
		detailList.setAdapter(new FollowUpTableSettingAdapter(
				Laji_FollowUpTableSettingItemDetail.this,
				Laji_FollowUpTableSettingItemDetail.this));
	}
}
