/*
 * Shows a titled list of display/value options passed in by intent and returns the chosen item's
 * value. initViews reads the "input_value_model" extra for the title and the
 * "archiveItemDataResource" extra for the options. It then wires an OptionResourceAdapter into the
 * list and leaves the result to OptionItemClickListener.
 */
package com.rendator.doctor.archive.common.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.OptionResourceType0Data;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.model.InputItem;

import java.util.ArrayList;

/**
 * 单选按钮
 */
public class SingleSelectDisplayAndValueDialogActivity extends CustomActionBarActivity {

    private ListView listView;

    public TextView titleView;

    private InputItem inputItem;

    private ArrayList<OptionResourceType0Data> resourceItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews so its findViewById calls find the list and title views.
        setContentView(R.layout.dialog_act_layout);
        initViews();
    }

    private void initViews() {

        listView = (ListView) findViewById(R.id.listview);
        titleView = (TextView) findViewById(R.id.tv_title);

        inputItem = (InputItem) getIntent().getSerializableExtra(
                "input_value_model");

        // Unchecked cast of the serialized extra. A null result still works because the adapter
        // substitutes an empty list.
        resourceItems = (ArrayList<OptionResourceType0Data>) getIntent().getSerializableExtra(
                "archiveItemDataResource");

        OptionResourceAdapter resourceAdapter = new OptionResourceAdapter(this, resourceItems);
        listView.setAdapter(resourceAdapter);

        // The "input_value_model" extra is required; a missing one throws here.
        titleView.setText(inputItem.getTitle());

        listView.setOnItemClickListener(new OptionItemClickListener(this));

    }

}
