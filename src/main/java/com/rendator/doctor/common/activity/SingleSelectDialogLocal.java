/*
 * Shows a titled single-choice list built from the InputItem passed in the launching intent, with
 * no network load. Taps are handled by SingleSelectLocalItemClickListener.
 */
package com.rendator.doctor.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.model.InputItem;

public class SingleSelectDialogLocal extends Activity {
    public TextView titleView;

    private ListView listView;
    private LinearLayout listContainer;

    private InputItem inputItem;

    private void initViews() {
        listView = (ListView) findViewById(R.id.listview);
        titleView = (TextView) findViewById(R.id.tv_title);

        listContainer = (LinearLayout) findViewById(R.id.common_dialog_list);

        // The intent must carry "input_value_model". Without it inputItem is null and the next
        // line throws.
        inputItem = (InputItem) getIntent().getSerializableExtra("input_value_model");
        ResidenceListAdapter listAdapter = new ResidenceListAdapter(this, inputItem.getList());
        listView.setAdapter(listAdapter);

        // The same InputItem supplies both the rows and the title.
        titleView.setText(inputItem.getTitle());

        listView.setOnItemClickListener(new SingleSelectLocalItemClickListener(this));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview_singleselect_choice);
        // initViews looks its views up by id, so the layout has to be set first.
        initViews();
    }
}
