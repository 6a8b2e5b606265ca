/*
 * Creates or edits a single form question: its text, its widget type, and for widget type 1 a list
 * of choice options. The question arrives as "data", and fillData shows its name, maps its widget
 * type to a label and parses its JSON option source into a SingleSelectOptionAdapter. Other
 * screens feed results back through onActivityResult: code 261 sets the text of the option at
 * optionIndex, 769 changes the widget type, and 770 replaces all options with a copied list. On
 * submit the question text and widget label are checked, non-blank options are serialized as an
 * OptionResult of type 1, and the item is returned under "value".
 */
package com.rendator.doctor.followup.form;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.doctor.archive.common.model.OptionResourceType0Data;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.followup.common.constants.TemplateWidgetType;
import com.rendator.doctor.followup.form.model.CopySingleSelectItemChildModel;
import com.rendator.doctor.followup.form.model.OptionResult;
import com.rendator.doctor.followup.form.model.SingleSelectItemModel;

import java.util.ArrayList;

/**
 * 新增表格项Activity
 * 
 */

public class AddFormItemActivity extends CustomActionBarActivity {
	private TextView valueView;
	private TextView widgetTypeText;
	private LinearLayout widgetTypeLayout;
	private ArchiveRecordItem recordItem;
	private ListView optionList;
	private View footerView;
	EditText nameEdit;
	/**
	 * The adapter whose items are validated and serialized on submit, even while another adapter
	 * is on screen.
	 */
	SingleSelectOptionAdapter optionAdapter;
	/**
	 * Position of the option being edited; read when a 261 result arrives and skipped by
	 * isRepeatedOption.
	 */
	int optionIndex;
	/**
	 * Keeps the option adapter while a non-choice widget type is selected, so switching back to
	 * type 1 restores the same options.
	 */
	private SingleSelectOptionAdapter savedAdapter;
	private View divider;
	private String optionJson = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.followup_form_custom_item_details_layout);
		initViews();
	}

	private void initViews() {
		// The caller must supply this extra: initHeaderAndFooter reads its item type without a
		// null check.
		recordItem = (ArchiveRecordItem) getIntent().getSerializableExtra(
				"data");
		if (getIntent().getBooleanExtra("isEditQuestion", false)) {
			defineActionBar(this.getString(R.string.followup_form_edit_question),
					1);
		} else
			defineActionBar(this.getString(R.string.followup_form_add_question),
					1);
		optionList = (ListView) findViewById(R.id.listview);
		optionList.setFooterDividersEnabled(false);
		optionList.setHeaderDividersEnabled(false);
		// Header and footer are added before setAdapter, which older ListView versions require.
		initHeaderAndFooter();
		// Starts with no options; fillData loads them from the item's option source.
		optionAdapter = new SingleSelectOptionAdapter(this, null);
		optionList.setAdapter(optionAdapter);
		optionList.setVisibility(View.VISIBLE);
		fillData();
		optionList.setOnItemClickListener(new OptionItemClickListener(this));
		nameEdit.setOnTouchListener(new EditTextTouchListener(this));
	}

	private void fillData() {
		if (recordItem != null) {
			if (!TextUtils.isEmpty(recordItem.getDisplayName())) {
				nameEdit.setText(recordItem.getDisplayName());
				nameEdit.setSelection(recordItem.getDisplayName().length());
			}

			String info = "";
			// Maps widget type codes to label strings; widget type 0 gets a label only when item
			// type is 1, and an unlisted code leaves the label empty, which submit rejects.
			switch (recordItem.getWidgetType()) {
			case 0:
				if(recordItem.getItemType()==1){
					info = getString(R.string.followup_form_template_widget_normal_section_header);
				}else{
					info = "";
				}
				break;
			case 1:
				info = getString(R.string.followup_form_template_widget_normal_single_select);
				break;
			case 2:
				info = getString(R.string.followup_form_template_widget_normal_picture);
				break;
			case 3:
				info = getString(R.string.followup_form_template_widget_yy_mm_dd);
				break;
			case 4:
				info = getString(R.string.followup_form_template_widget_normal_text_line);
				break;
			case 5:
				info = getString(R.string.followup_form_template_widget_normal_text_area);
				break;
			case 6:
				info = getString(R.string.followup_form_template_widget_normal_switch_button);
				break;
			case 7:
				info = getString(R.string.followup_form_template_widget_yymmdd_hhmm);
				break;
			case 8:
				info = getString(R.string.followup_form_template_widget_normal_number_input);
				break;
			}
			widgetTypeText.setText(info);

			// Only widget type 1 shows the option footer and the divider.
			if (recordItem.getWidgetType() == 1) {
				footerView.setVisibility(View.VISIBLE);
				divider.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(recordItem.getOptionSource())) {
					Gson gson = new Gson();
					OptionResult result = gson.fromJson(
							recordItem.getOptionSource(), OptionResult.class);
					// Type 0 data is a JSON list of strings, each used as both display and value,
					// e.g. ["A","B"] gives two options A/A and B/B.
					if (result.getType() == 0) {
						ArrayList<String> options = gson.fromJson(
								result.getData(),
								new AddFormItemStringListTypeToken(this).getType());
						ArrayList<CopySingleSelectItemChildModel> params = new ArrayList<CopySingleSelectItemChildModel>();
						for (String s : options) {
							CopySingleSelectItemChildModel param = new CopySingleSelectItemChildModel();
							param.setDisplayValue(s);
							param.setItemValue(s);
							params.add(param);
						}
						optionAdapter.setOptions(params);
					} else if (result.getType() == 1) {
						ArrayList<OptionResourceType0Data> options = gson
								.fromJson(
										result.getData().toString(),
										new OptionResourceTypeToken(this).getType());
						ArrayList<CopySingleSelectItemChildModel> params = new ArrayList<CopySingleSelectItemChildModel>();
						if (options != null) {
							for (OptionResourceType0Data s : options) {
								CopySingleSelectItemChildModel param = new CopySingleSelectItemChildModel();
								param.setDisplayValue(s.getDisplay());
								param.setItemValue(s.getValue());
								params.add(param);
							}
						}
						optionAdapter.setOptions(params);

					}
				}
			}
		}
	}

	private void initHeaderAndFooter() {
		// The footer starts hidden and is shown only for widget type 1, by fillData or by a widget
		// type change.
		footerView = getLayoutInflater().inflate(
				R.layout.followup_form_add_question_footer, optionList, false);
		TextView addBtn = (TextView) footerView.findViewById(R.id.add_item);
		addBtn.setText(this.getString(R.string.followup_form_add_item));
		addBtn.setOnClickListener(new AddOptionClickListener(this));
		TextView deleteBtn = (TextView) footerView
				.findViewById(R.id.delete_item);
		deleteBtn.setText(this.getString(R.string.followup_form_delete_item));
		deleteBtn.setOnClickListener(new ToggleDeleteClickListener(this));

		footerView.setOnClickListener(null);
		// The footer's preview button is relabelled and reused to start option copying.
		TextView finishBtn = (TextView) footerView.findViewById(R.id.preview);
		finishBtn.setText(this.getString(R.string.followup_form_copy_form_form));
		finishBtn.setOnClickListener(new CopyOptionsClickListener(this));
		footerView.setVisibility(View.GONE);
		optionList.addFooterView(footerView);
		View headerView = LayoutInflater.from(this).inflate(
				R.layout.followup_form_add_item_header, null);
		nameEdit = (EditText) headerView.findViewById(R.id.et_form_name);
		divider = headerView.findViewById(R.id.divider);
		divider.setVisibility(View.GONE);
		widgetTypeLayout = (LinearLayout) headerView
				.findViewById(R.id.widget_type);
		widgetTypeText = (TextView) headerView.findViewById(R.id.tv_widget_type);
		optionList.addHeaderView(headerView);
		headerView.setOnClickListener(null);
		// 填表日期项不允许修改控件类型
		if(recordItem.getItemType()!=3){
			widgetTypeLayout.setOnClickListener(new WidgetTypeClickListener(this));
		} else widgetTypeLayout.setOnClickListener(null);

	}

	final void hideKeyboard() {
		nameEdit.setCursorVisible(false);
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The keyboard is hidden for every result, including cancelled ones.
		hideKeyboard();
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 261) {
				String value = data.getStringExtra("value");
				// A value equal to another option's display text is rejected with a toast and the
				// option stays unchanged.
				if (isRepeatedOption(value)) {
					Toast.makeText(
							this,
							this.getString(R.string.followup_form_repeat_with_before),
							Toast.LENGTH_SHORT).show();
					return;
				}
				optionAdapter.setOptionValue(optionIndex, value);
			} else if (requestCode == 769) {
				TemplateWidgetType widgetType = (TemplateWidgetType) data
						.getSerializableExtra("value");
				// Widget kind 0 sets item type 1 and every other kind sets item type 0, which
				// keeps the label lookup in fillData consistent.
				recordItem.setWidgetType(widgetType.getKind());
				if(widgetType.getKind()==0){
					recordItem.setItemType(1);
				}else{
					recordItem.setItemType(0);
				}
				widgetTypeText.setText(widgetType.getTitle());
				if (widgetType.getKind() == 1) {
					if (recordItem.getWidgetType() == 1) {
						// A parked adapter is restored; otherwise, with no option source and no
						// options, two blank rows are added to start with the minimum that submit
						// demands.
						if (savedAdapter != null)
							optionList.setAdapter(savedAdapter);
						else if (TextUtils.isEmpty(recordItem.getOptionSource())
								&& optionAdapter.getItems().size() <= 0) {
							optionAdapter.addOption();
							optionAdapter.addOption();
						}
						footerView.setVisibility(View.VISIBLE);
						divider.setVisibility(View.VISIBLE);
					}
				} else {
					// For other kinds the options are parked in savedAdapter and an empty adapter
					// is shown in their place.
					footerView.setVisibility(View.GONE);
					divider.setVisibility(View.GONE);
					savedAdapter = optionAdapter;
					optionList.setAdapter(new SingleSelectOptionAdapter(this, null));
				}
			} else if (requestCode == 770) {
				if (optionAdapter != null) {
					// Replaces every current option with the copied list; no duplicate check is
					// applied.
					optionAdapter.setOptions((ArrayList) data
							.getSerializableExtra("value"));
				}
			} else
				valueView.setText(data.getStringExtra("value"));
		}
	}

	/**
	 * Compares display values with every option except the one being edited, e.g. options A and B
	 * with optionIndex 1 and value "A" returns true, while value "B" returns false.
	 */
	private boolean isRepeatedOption(String value) {
		for (int i = 0; i < optionAdapter.getItems().size(); ++i) {
			SingleSelectItemModel model = optionAdapter.getItems().get(i);
			if (i != optionIndex && TextUtils.equals(model.getDisplayValue(), value))
				return true;
		}
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.submit_menu, menu);
		menu.getItem(0).setTitle(getString(R.string.finish));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.submit:
			hideKeyboard();
			// The text is trimmed only for this check; the untrimmed text is stored as both
			// display name and item name.
			if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
				Toast.makeText(
						this,
						new StringBuilder(this
								.getString(R.string.followup_form_question))
								.append(this
										.getString(R.string.can_not_empty))
								.toString(), Toast.LENGTH_SHORT).show();
				return super.onOptionsItemSelected(item);
			}
			if (TextUtils.isEmpty(widgetTypeText.getText().toString())) {
				Toast.makeText(
						this,
						new StringBuilder(
								this.getString(R.string.followup_form_widget_input_type))
								.append(this
										.getString(R.string.can_not_empty))
								.toString(), Toast.LENGTH_SHORT).show();
				return super.onOptionsItemSelected(item);
			}
			if (recordItem == null) {
				// A new item is created only when none was passed in.
				recordItem = new ArchiveRecordItem();
			}
			recordItem.setDisplayName(nameEdit.getText().toString());
			recordItem.setItemName(recordItem.getDisplayName());
			ArrayList<OptionResourceType0Data> params = new ArrayList<OptionResourceType0Data>();
			for (int i = 0; i < optionAdapter.getItems().size(); ++i) {
				SingleSelectItemModel model = optionAdapter.getItems().get(i);
				// Blank option rows are left out of the saved list.
				if (model.isEmptyValue())
					continue;
				OptionResourceType0Data param = new OptionResourceType0Data();
				param.setDisplay(model.getDisplayValue());
				param.setValue(model.getRealValue());
				params.add(param);
			}

			// Widget type 1 needs at least two non-blank options, e.g. three rows with one blank
			// still pass with two.
			if (recordItem.getWidgetType() == 1
					&& (params == null || params.size() < 2)) {
				Toast.makeText(this, getString(R.string.followup_form_atleast_two_choose),Toast.LENGTH_SHORT).show();
				return super.onOptionsItemSelected(item);
			}
			// Options are always written as type 1 pairs; with no options the previous option
			// source is left as it was.
			if (params != null && params.size() > 0) {
				OptionResult result = new OptionResult();
				result.setType(1);
				result.setData(params);
				optionJson = new Gson().toJson(result);
				recordItem.setOptionSource(optionJson);
			}
			Intent intent = new Intent();
			intent.putExtra("value", recordItem);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}




}
