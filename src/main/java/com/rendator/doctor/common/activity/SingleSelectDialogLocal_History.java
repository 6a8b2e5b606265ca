/*
 * Shows a titled single-choice list from the InputItem in the launching intent, with no network
 * load. It differs from the plain local dialog only in passing taps to
 * SingleSelectLocalHistoryItemClickListener.
 */
package com.rendator.doctor.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.model.InputItem;

public class SingleSelectDialogLocal_History extends Activity {
    public TextView titleView;

    private ListView listView;
    private LinearLayout listContainer;

    private InputItem inputItem;

    private void initViews() {
        listView = (ListView) findViewById(R.id.listview);
        titleView = (TextView) findViewById(R.id.tv_title);

        listContainer = (LinearLayout) findViewById(R.id.common_dialog_list);

        // "input_value_model" is required. A missing extra leaves inputItem null, and getList then
        // throws.
        inputItem = (InputItem) getIntent().getSerializableExtra("input_value_model");
        ResidenceListAdapter listAdapter = new ResidenceListAdapter(this, inputItem.getList());
        listView.setAdapter(listAdapter);

        titleView.setText(inputItem.getTitle());

        listView.setOnItemClickListener(new SingleSelectLocalHistoryItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initViews finds views by id.
        setContentView(R.layout.common_listview_singleselect_choice);
        initViews();
    }
}
