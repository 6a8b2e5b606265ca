/*
 * Residence picker. The caller passes an InputItem, whose title becomes the action bar title, a
 * serializable request model and a URL. On create, the model is sent to that URL through
 * HttpRequestHelper while the loading progress shows. ResidenceLoadCallback handles the response
 * and ResidenceItemClickListener handles row taps, and both are given this activity.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.os.Bundle;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.common.network.HttpRequestHelper;

public class SelectResidenseActivity extends CustomActionBarActivity {
    ListView listView;
    private HttpRequestHelper dataLoader;

    private InputItem inputItem;
    private Object model;
    private String url;
    String selectedResidence;

    private void initExtras() {
        inputItem = (InputItem) getIntent().getSerializableExtra("input_value_model");
        model = getIntent().getSerializableExtra("model");
        url = getIntent().getStringExtra("url");
    }

    private void initListAndLoadResidences() {
        listView = (ListView) findViewById(R.id.listview);
        dataLoader = new HttpRequestHelper(this);
        mfileLoadingProgress.show();
        dataLoader.sendObjectRequest(model, url, new ResidenceLoadCallback(this));
        listView.setOnItemClickListener(new ResidenceItemClickListener(this));
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listview_base);
		initExtras();
        // input_value_model must be present in the intent, because its title is read right away.
        defineActionBar(inputItem.getTitle(), 1);
        initListAndLoadResidences();
	}
}
