/*
 * Search-and-suggest input, like InputWithSearchActivity, but the final text is saved to the
 * server instead of returned to the caller. The "url" extra is a list of two endpoints: index 0
 * serves suggestion pages and index 1 receives the commit. Submit parses "json_string", stores the
 * trimmed text under the item's key and posts it, with the reply going to SearchCommitCallback.
 * The listeners and the handler receive this activity and share its package-visible fields. No
 * progress bar is shown while pages load.
 */
package com.rendator.doctor.common.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.common.model.InputWithSearchRequestModel;
import com.rendator.doctor.common.network.HttpRequestHelper;
import com.rendator.widgets.XListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InputWithSearchCommitActivity extends CustomActionBarActivity{
	InputItem inputItem;
	private EditText editText;
	String inputText;
	String keyword="";
	int page = 0;
	/**
	 * Needs at least two entries, because getListUrl reads index 0 and getCommitUrl reads index 1.
	 */
	private ArrayList<String> urls;
	private InputSearchAdapter adapter;
	HttpRequestHelper requester;
	XListView listView;
	private TextView emptyView;
	private TextView headerText;
	private View headerView;
	private ArrayList<String> items;
	/**
	 * Page of the request in flight, copied from page when requestPage sends. It decides whether
	 * onDataLoaded replaces the list or appends to it.
	 */
	private int currentPage = 0;
	/**
	 * JSON object text, parsed again on each submit so only the latest text is added to it.
	 */
	String jsonString;
	final Handler handler = new InputWithSearchCommitHandler(this);
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_input_with_search);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        initViewsAndRequestPage();
    }
	
	private void initViewsAndRequestPage() {
		editText = (EditText)findViewById(R.id.et_content);
		listView = (XListView)findViewById(R.id.listview);
		listView.setPullRefreshEnable(false);
		emptyView = (TextView)findViewById(R.id.tv_empty_text);
		inputItem = (InputItem)getIntent().getSerializableExtra("input_value_model");
		urls = getIntent().getStringArrayListExtra("url");
		jsonString = getIntent().getStringExtra("json_string");
		headerView = getLayoutInflater().inflate(R.layout.common_input_with_search_header, null);
		headerView.setOnClickListener(null);
		headerText= (TextView)headerView.findViewById(R.id.tv_header_text);
		if(inputItem.getHeaderPrompt()!=null){
			headerText.setText(inputItem.getHeaderPrompt());
			// The header prompt appears only when the field starts empty, the same rule
			// updateEmptyState applies while the keyword is empty.
			if(TextUtils.isEmpty(inputItem.getDefaultValue()))
				listView.addHeaderView(headerView);
		}
		else
			listView.removeHeaderView(headerView);
			
		
		if(TextUtils.isEmpty(inputItem.getDefaultValue())){
			if(!TextUtils.isEmpty(inputItem.getHintValue()))
				editText.setHint(inputItem.getHintValue());
		}else{
			editText.setText(inputItem.getDefaultValue());
			editText.setSelection(inputItem.getDefaultValue().length());
			// A prefilled default also becomes the first search term.
			keyword = inputItem.getDefaultValue();
		}
		requester = new HttpRequestHelper(this);
		defineActionBar(inputItem.getTitle(), 1);
		listView.setOnItemClickListener(new InputWithSearchCommitItemClickListener(this));
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new InputSearchRefreshListener(this));
		editText.addTextChangedListener(new InputSearchTextWatcher(this));
		// The first page loads straight away, with no progress indicator.
		requestPage();
	}
	

	/**
	 * Always requests 20 items per page from the list endpoint. Recording currentPage at send time
	 * makes the response follow the page actually asked for.
	 */
	final void requestPage() {
		InputWithSearchRequestModel requestModel = new InputWithSearchRequestModel();
		requestModel.setKeyword(keyword);
		requestModel.setPage(page);
		currentPage = page;
		requestModel.setPageSize(20);
		requester.sendModelRequest(requestModel, getListUrl(), new InputSearchLoadCallback(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.submit_menu, menu);
		menu.getItem(0).setTitle(getString(R.string.finish));
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.submit:
			inputText = editText.getText().toString().trim();
			JSONObject jsonObject;
			try {
				// put overwrites any value at the key: with key "name" and text "new",
				// {"name":"old"} is sent as {"name":"new"}.
				jsonObject = new JSONObject(jsonString);
				jsonObject.put(inputItem.getKey(), inputText);
				requester.sendJsonRequest(jsonObject, getCommitUrl(), new SearchCommitCallback(this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	final String getCommitUrl(){
		// With fewer than two urls this throws IndexOutOfBoundsException.
		return this.urls.get(1);
	}

	private String getListUrl() {
		return this.urls.get(0);
	}
	/**
	 * Removing the header first keeps it from being added twice. It comes back only when there are
	 * results, the keyword is empty and the item has a header prompt.
	 */
	private void updateEmptyState(ArrayList<String> result) {
		listView.removeHeaderView(headerView);
		if (result == null || result.isEmpty()) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			if(TextUtils.isEmpty(keyword) && inputItem.getHeaderPrompt()!=null)
				listView.addHeaderView(headerView);
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Page 0 refreshes the empty state and replaces both items and the adapter. A later page
	 * re-applies the filter, ignores a null result and otherwise appends only strings not already
	 * shown.
	 */
	public void onDataLoaded(ArrayList<String> result) {
		if(currentPage!=0){
			if(!TextUtils.isEmpty(keyword))
				adapter.setFilter(keyword);
			if(result == null)
				return;
			// At most one matching entry is removed per string already shown, and the break is
			// needed to avoid a ConcurrentModificationException. Example: items [a, b] and result
			// [b, c] append just [c].
			for(String s:items)
				for(String newString:result)
				{
					if(TextUtils.equals(newString, s)){
						result.remove(newString);
						break;
					}
				}
			items.addAll(result);
			adapter.addItems(result);
			return;
		}
		updateEmptyState(result);
		items = result;
		adapter = new InputSearchAdapter(this,result);
		listView.setAdapter(adapter);
		if(!TextUtils.isEmpty(keyword))
			adapter.setFilter(keyword);
	}
}
