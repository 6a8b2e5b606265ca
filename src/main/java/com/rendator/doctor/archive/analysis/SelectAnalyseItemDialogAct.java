/*
 * Shows a titled list of selectable analysis items passed in through the intent, plus a button to
 * start the analysis. initViews reads the InputItem extra and the patient id, and caps the list
 * height when its rows would not fit. It then fills the list with SelectAnalyseItemAdapter and
 * wires SelectItemClickListener and ConfirmClickListener, both of which receive this activity.
 */
package com.rendator.doctor.archive.analysis;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.common.util.DensityUtils;

public class SelectAnalyseItemDialogAct extends CustomActionBarActivity {

	public TextView titleView;
	public TextView analyseButton;

	private ListView listView;

	private InputItem inputItem;

	String patientId;

	SelectAnalyseItemAdapter itemAdapter;

	private void initViews() {
		listView = (ListView) findViewById(R.id.listview);
		titleView = (TextView) findViewById(R.id.tv_title);
		analyseButton = (TextView) findViewById(R.id.analyse);

		int screenHeight = DensityUtils.getScreenSize(this)[1];
		float density = DensityUtils.getDensity(this);
		// If dipToPx gives 498 px for these 249 dp on a 1920 px tall screen, maxHeight is 1422.
		int maxHeight = screenHeight - DensityUtils.dipToPx(this, 48 + 200 + 1);

		// The extra must be present, since its list is read right away.
		inputItem = (InputItem) getIntent().getSerializableExtra("input_value_model");
		patientId = getIntent().getStringExtra("patientId");
		// Each row counts as 48 dp: at density 2, fifteen rows need 1440 px, above a 1422 px
		// limit, so the list is fixed at 256 dp wide and maxHeight tall.
		if ((inputItem.getList().size() * 48 * DensityUtils.getDensity(this)) > maxHeight) {
			int width = (int) (density * 256);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, maxHeight);
			listView.setLayoutParams(params);
		}

		// The loading dialog from the base activity is closed at once, since all data comes from
		// the intent.
		mfileLoadingProgress.dismiss();
		itemAdapter = new SelectAnalyseItemAdapter(this, inputItem.getList());
		listView.setAdapter(itemAdapter);

		titleView.setText(inputItem.getTitle());

		listView.setOnItemClickListener(new SelectItemClickListener(this));
		analyseButton.setOnClickListener(new ConfirmClickListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_analyse_item_dialog_act_layout);
		initViews();

	}

}
