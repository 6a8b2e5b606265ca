/*
 * Shows a text field above a list of options taken from the InputItem extra and narrows the list
 * as the user types. The TextWatcher copies the trimmed text into filterText and calls
 * filterOptions, which builds a new HighlightStringAdapter over the matching options and passes
 * filterText on for highlighting. A tap on an option (SingleSelectItemClickListener) or on the
 * action-bar button (ConfirmClickListener) sets an OK result with a string under "value" and
 * finishes. The confirm path returns whatever was typed, even if it matches no option.
 */
package com.rendator.doctor.archive.common.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.model.InputItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 档案用户输入
 */
public class ArchiveSingleSelectWithInputAct extends CustomActionBarActivity {

    private ListView listView;

    EditText inputEditText ;

    private HighlightStringAdapter adapter;

    private InputItem inputItem;

    private List<String> options;

    /**
     * Shared with ConfirmClickListener, which overwrites it. It starts empty so the first
     * filterOptions call keeps every option.
     */
    String filterText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, whose findViewById calls would return null
        // otherwise.
        setContentView(R.layout.common_singleselect_with_input);
        // Shows the soft keyboard on entry so a filter can be typed at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        initViews();
        initData();
    }

    /**
     * 在每次搜索后显示过滤后的选项
     */
    private void showFilteredOptions(ArrayList<String> items) {
        // 根据已过滤的选项更新adapter
        adapter = new HighlightStringAdapter(this, items);
        adapter.setFilter(filterText);
        listView.setAdapter(adapter);
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        inputEditText = (EditText)findViewById(R.id.et_content);

        listView = (ListView) findViewById(R.id.listview);

        // The "input_value_model" extra is required; without it the next line throws a
        // NullPointerException.
        inputItem = (InputItem) getIntent().getSerializableExtra(
                "input_value_model");

        options = inputItem.getList();

        if (TextUtils.isEmpty(inputItem.getDefaultValue())) {
            if (!TextUtils.isEmpty(inputItem.getHintValue())) {
                inputEditText.setHint(inputItem.getHintValue());
            }
        } else {
            // The default value is set before the TextWatcher is attached, so it triggers no
            // filtering and filterText stays empty until the user edits.
            inputEditText.setText(inputItem.getDefaultValue());
            inputEditText.setSelection(inputItem.getDefaultValue().length());
        }

        defineActionBar(inputItem.getTitle(),1);
        tvAction.setText(getString(R.string.finish));
        tvAction.setOnClickListener(new ConfirmClickListener(this));
        tvAction.setVisibility(View.VISIBLE);

        listView.setOnItemClickListener(new SingleSelectItemClickListener(this));

        // 文本变化监听器
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                filterText = arg0.toString().trim();
                filterOptions();
            }
        });

        // Fills the list once at start. With filterText empty, indexOf("") is 0 for every option,
        // so all of them are shown.
        filterOptions();
    }

    /**
     * 模糊查询过滤
     */
    final void filterOptions() {
        ArrayList<String> filteredOptions = new ArrayList<String>();
        // 检查所有选项并保留在搜索中的选项
        for (int i = 0; i < options.size(); i++) {
            // Case-sensitive substring test: filter "ab" keeps "tab" but drops "TAB".
            if (options.get(i).indexOf(filterText) != -1) {
                filteredOptions.add(options.get(i));
            }
        }
        // 检查是否有过滤后的内容
        if (filteredOptions.size() > 0) {
            // A new adapter is built on each text change. An empty result still replaces the
            // adapter, which clears the list.
            showFilteredOptions(filteredOptions);
        } else {
            showFilteredOptions(new ArrayList<String>());
        }
    }

}
