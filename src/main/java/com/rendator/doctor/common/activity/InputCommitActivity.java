/*
 * Edits one value and saves it directly to the server instead of returning it to the caller. The
 * InputItem extra configures the field, "url" names the endpoint and "json_string" holds a JSON
 * object. On submit, the trimmed text is added to that object under the item's key and sent. The
 * reply goes to InputCommitCallback. This class never calls finish or setResult itself.
 */
package com.rendator.doctor.common.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.rendator.doctor.R;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.common.network.HttpRequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class InputCommitActivity extends CustomActionBarActivity{
	private InputItem inputItem;
	private EditText editText;
	String inputText;
	private HttpRequestHelper requester;
	private String url;
	private String jsonString;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_auto_clear_textview);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        
        initViews();
    }
	
	private void initViews() {
		editText = (EditText)findViewById(R.id.et_content);
		inputItem = (InputItem)getIntent().getSerializableExtra("input_value_model");
		// A max length of 0 means no limit. Any other value caps typed and pasted text with a
		// LengthFilter.
		if(inputItem.getMaxLength()!=0)
		    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputItem.getMaxLength())});
		url = getIntent().getStringExtra("url");
		// Kept as text and parsed again on each submit, so a second submit starts from the
		// original object and not from the first submit's edits.
		jsonString = getIntent().getStringExtra("json_string");
		if(TextUtils.isEmpty(inputItem.getDefaultValue())){
			if(!TextUtils.isEmpty(inputItem.getHintValue()))
				editText.setHint(inputItem.getHintValue());
		}else{
			editText.setText(inputItem.getDefaultValue());
			editText.setSelection(inputItem.getDefaultValue().length());
		}
		requester = new HttpRequestHelper(this);
		defineActionBar(inputItem.getTitle(), 1);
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
			// The keyboard is hidden before the request starts, because the screen stays open
			// while it runs.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText.getWindowToken(),0);
			inputText = editText.getText().toString().trim();
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(jsonString);
				// put replaces any existing value at the key: with key "name" and text "new",
				// {"id":1,"name":"old"} is sent as {"id":1,"name":"new"}.
				jsonObject.put(inputItem.getKey(), inputText);
				requester.sendJsonRequest(jsonObject, url, new InputCommitCallback(this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onStop() {
		// Hides the keyboard before stopping, so it does not linger over the next screen.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(),0);
		super.onStop();
	}
}
