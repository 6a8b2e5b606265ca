package com.rendator.doctor.followup.form;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.followup.common.constants.TemplateWidgetCatalog;

public class SelectWidgetTypeActivity extends CustomActionBarActivity {

	/**
	 * 控件类型
	 */
	private final TemplateWidgetCatalog widgetTypes = new TemplateWidgetCatalog();
	/**
	 * 控件列表
	 */
	private ListView listView;
	/**
	 * 标题
	 */
	public TextView titleText;

	/**
	 * 对话框列表布局
	 */
	private LinearLayout dialogList;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// Runs after setContentView in onCreate, because every lookup here needs the inflated
		// layout. The list is filled from the fixed widgetTypes catalog.
		listView = (ListView) findViewById(R.id.listview);
		titleText = (TextView) findViewById(R.id.tv_title);
		dialogList = (LinearLayout) findViewById(R.id.common_dialog_list);
		titleText.setText(getString(R.string.followup_form_select_widget_type));
		WidgetTypeAdapter adapter = new WidgetTypeAdapter(this, widgetTypes);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new WidgetTypeItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.common_listview_singleselect_choice);
		super.onCreate(savedInstanceState);
		initViews();

	}
}
