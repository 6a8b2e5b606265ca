/*
 * Shows a titled single-choice list, taken either from the InputItem's own entries or loaded from
 * the server. When server data is needed, the list container is hidden, the loading progress is
 * shown and the serialized "model" extra is posted to "url". SingleSelectDialogDataCallback
 * receives the reply. Otherwise the item's list is bound at once. Clicks go to
 * SingleSelectDialogItemClickListener, which receives this activity.
 */
package com.rendator.doctor.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.common.network.HttpRequestHelper;

public class SingleSelectDialogAct extends CustomActionBarActivity{
	public TextView titleView;
	ListView listView;
	LinearLayout listContainer;
	String extra;
	private InputItem inputItem;
	private HttpRequestHelper requester;
	private Object model;
	private String url;
	
	private void initViewsAndLoadList() {
		listView = (ListView)findViewById(R.id.listview);
		titleView = (TextView)findViewById(R.id.tv_title);
		listContainer = (LinearLayout)findViewById(R.id.common_dialog_list);
		
		inputItem = (InputItem)this.getIntent().getSerializableExtra("input_value_model");
		url = getIntent().getStringExtra("url");
		model = getIntent().getSerializableExtra("model");
		requester = new HttpRequestHelper(this);
		// The list container stays hidden until the server reply is handled, so an empty list
		// never flashes on screen.
		if(inputItem.isNeedLoadListFromServer()){
			listContainer.setVisibility(View.GONE);
			mfileLoadingProgress.show();
			requester.sendObjectRequest(model, url, new SingleSelectDialogDataCallback(this));
		}
		else{
			ResidenceListAdapter adapter = new ResidenceListAdapter(this,inputItem.getList());
			listView.setAdapter(adapter);
		}
		titleView.setText(inputItem.getTitle());
		listView.setOnItemClickListener(new SingleSelectDialogItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate here, the reverse of the order the other screens
		// use.
		setContentView(R.layout.common_listview_singleselect_choice);
		super.onCreate(savedInstanceState);
		initViewsAndLoadList();
	}

}
