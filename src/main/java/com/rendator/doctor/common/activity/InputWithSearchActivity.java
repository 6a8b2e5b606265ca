/*
 * Text entry with a suggestion list loaded page by page from a server endpoint. requestPage sends
 * the current keyword and page to the "url" extra. onDataLoaded either rebuilds the list for page
 * 0 or appends new, deduplicated strings for later pages. The text watcher, load-more listener,
 * item-click listener and handler all receive this activity and share its package-visible keyword,
 * page, listView and requestPage. Submit returns the trimmed field text under "value" with
 * RESULT_OK.
 */
package com.rendator.doctor.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.common.model.InputWithSearchRequestModel;
import com.rendator.doctor.common.network.HttpRequestHelper;
import com.rendator.widgets.XListView;

import java.util.ArrayList;

public class InputWithSearchActivity extends CustomActionBarActivity{
	private InputItem inputItem;
	private EditText editText;
	XListView listView;
	/**
	 * The search term sent with each request. It starts empty, or as the default value when one is
	 * given.
	 */
	String keyword="";
	/**
	 * The page to ask for next. requestPage copies it into currentPage when it sends, so the
	 * response is handled by the page that was actually requested.
	 */
	int page = 0;
	private String url;
	View progressBar;
	private HttpRequestHelper requester;
	private InputSearchAdapter adapter;
	private TextView emptyView;
	private TextView headerText;
	private View headerView;
	/**
	 * Every string shown so far, used to drop duplicates from later pages.
	 */
	private ArrayList<String> items;
	private int currentPage = 0;
	final Handler handler = new InputWithSearchHandler(this);
	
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
		progressBar = findViewById(R.id.progress_bar);
		// Pull-to-refresh is off; only loading more at the bottom is enabled.
		listView.setPullRefreshEnable(false);
		emptyView = (TextView)findViewById(R.id.tv_empty_text);
		inputItem = (InputItem)getIntent().getSerializableExtra("input_value_model");
		url = getIntent().getStringExtra("url");
		// Inflated without a parent because it is attached through addHeaderView rather than
		// placed in the layout.
		headerView = getLayoutInflater().inflate(R.layout.common_input_with_search_header, null);
		headerText= (TextView)headerView.findViewById(R.id.tv_header_text);
		headerView.setOnClickListener(null);
		if(inputItem.getHeaderPrompt()!=null){
			headerText.setText(inputItem.getHeaderPrompt());
			// The header prompt is shown only when the field starts empty, the same rule
			// updateEmptyState uses while the keyword is empty.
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
			// A prefilled default also becomes the first search term, so the first page is already
			// narrowed by it.
			keyword = inputItem.getDefaultValue();
		}
		requester = new HttpRequestHelper(this);
	    listView.setOnItemClickListener(new InputWithSearchItemClickListener(this));
	    listView.setPullLoadEnable(true);
	    listView.setXListViewListener(new InputWithSearchRefreshListener(this));
		editText.addTextChangedListener(new InputWithSearchTextWatcher(this));
		defineActionBar(inputItem.getTitle(), 1);
		// The progress bar stays visible until the first response reaches onDataLoaded.
		progressBar.setVisibility(View.VISIBLE);
		requestPage();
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
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText.getWindowToken(),0);
			Intent i = new Intent();
			// Returns whatever is in the field, trimmed, not necessarily a suggestion from the
			// list.
			i.putExtra("value", editText.getText().toString().trim());
			setResult(Activity.RESULT_OK, i);
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Always asks for 20 items per page. currentPage is set at send time, so changing page
	 * afterwards does not change how this response is treated.
	 */
	final void requestPage() {
		InputWithSearchRequestModel requestModel = new InputWithSearchRequestModel();
		requestModel.setKeyword(keyword);
		requestModel.setPage(page);
		currentPage = page;
		requestModel.setPageSize(20);
		requester.sendModelRequest(requestModel, url, new InputWithSearchCallback(this));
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
	 * Handles every page response. Page 0 refreshes the empty state and makes the result both the
	 * items list and the data of a new adapter. Any later page is merged into the existing list
	 * instead.
	 */
	public void onDataLoaded(ArrayList<String> result) {
		progressBar.setVisibility(View.GONE);
		
		// A null later page changes nothing except re-applying the filter.
		if(currentPage!=0){
			if(!TextUtils.isEmpty(keyword))
				adapter.setFilter(keyword);
			if(result == null)
				return;
			// For each string already shown, at most one equal entry is removed from result. The
			// break matters because continuing a for-each over a list just modified would throw
			// ConcurrentModificationException. Example: items [a, b] and result [b, c] leave only
			// [c] to append.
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
		// items keeps the page-0 list itself, so later pages are checked against it.
		items = result;
		adapter = new InputSearchAdapter(this,result);
		listView.setAdapter(adapter);
		if(!TextUtils.isEmpty(keyword))
			adapter.setFilter(keyword);
	}
}
