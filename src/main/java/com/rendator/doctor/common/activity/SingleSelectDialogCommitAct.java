/*
 * Single-choice list like SingleSelectDialogAct, prepared for saving the choice to the server.
 * "url" is a list of endpoints, and its first entry is used to load the choices when the InputItem
 * asks for server data. "json_string" and the other package-visible fields stay on this activity,
 * where the item-click listener and the data callback, which both receive it, can read them. The
 * title is drawn in a fixed colour.
 */
package com.rendator.doctor.common.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.common.network.HttpRequestHelper;

import java.util.ArrayList;

public class SingleSelectDialogCommitAct extends  CustomActionBarActivity{
	public TextView titleView;
	ListView listView;
	LinearLayout listContainer;
	String extra;
	InputItem inputItem;
	HttpRequestHelper requester;
	ArrayList<String> urls;
	private Object model;
	String jsonString;
	
	private void initViewsAndLoadList() {
		listView = (ListView)findViewById(R.id.listview);
		titleView = (TextView)findViewById(R.id.tv_title);
		listContainer = (LinearLayout)findViewById(R.id.common_dialog_list);
		
		inputItem = (InputItem)this.getIntent().getSerializableExtra("input_value_model");
		// A list of endpoints rather than a single one; this class reads only index 0.
		urls = getIntent().getStringArrayListExtra("url");
		model = getIntent().getSerializableExtra("model");
		jsonString = getIntent().getStringExtra("json_string");
		requester = new HttpRequestHelper(this);
		// Server loading hides the list container and shows progress until
		// SingleSelectDialogCommitDataCallback handles the reply. Otherwise the item's own list is
		// bound immediately.
		if(inputItem.isNeedLoadListFromServer()){
			listContainer.setVisibility(View.GONE);
			mfileLoadingProgress.show();
			requester.sendObjectRequest(model, urls.get(0), new SingleSelectDialogCommitDataCallback(this));
		}
		else{
			ResidenceListAdapter adapter = new ResidenceListAdapter(this,inputItem.getList());
			listView.setAdapter(adapter);
		}
		// Html.fromHtml renders the title inside a font tag, so it appears in the colour #0091ff.
		titleView.setText(Html.fromHtml("<font color='#0091ff'>"+inputItem.getTitle()+"</font>"));
		listView.setOnItemClickListener(new SingleSelectDialogCommitItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_listview_singleselect_choice);
		initViewsAndLoadList();
	}

}
