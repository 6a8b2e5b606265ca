/*
 * Single-field text entry screen, configured by a serialized InputItem passed as
 * "input_value_model". The item supplies the action-bar title and an optional input type. It also
 * gives either a prefilled default value or a hint. Submitting stores the trimmed text as a
 * RESULT_OK result. The soft keyboard opens on entry and is hidden both on submit and whenever the
 * screen stops.
 */
package com.rendator.doctor.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.rendator.doctor.R;
import com.rendator.doctor.common.model.InputItem;

public class InputAct extends CustomActionBarActivity{
	private EditText editText;
	private InputItem inputItem;
	private String inputText;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_auto_clear_textview);
        // Opens the soft keyboard as soon as the screen appears, so the user can start typing
        // without tapping the field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        initViews();
    }
	private void initViews() {
		editText = (EditText)findViewById(R.id.et_content);
		Intent intent = getIntent();
		
		inputItem = (InputItem)intent.getSerializableExtra("input_value_model");
		defineActionBar(inputItem.getTitle(), 1);
		
		// An input type of -1 means the item has no preference, so the layout's own input type is
		// kept.
		if(inputItem.getInputType()!=-1)
			editText.setInputType(inputItem.getInputType());

		// A hint is shown only when there is no default value, because prefilled text would hide
		// it anyway.
		if(TextUtils.isEmpty(inputItem.getDefaultValue())){
			if(!TextUtils.isEmpty(inputItem.getHintValue()))
				editText.setHint(inputItem.getHintValue());
		}else{
			editText.setText(inputItem.getDefaultValue());
			// Puts the cursor after the prefilled text, so typing continues from the end instead
			// of the start.
			editText.setSelection(inputItem.getDefaultValue().length());
		}
		// Replaces the back icon's click handling with the confirm listener.
		backLeftIconOuter.setOnClickListener(new InputConfirmListener(this));
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.submit_menu, menu);
		// Relabels the first inflated menu item with the "finish" string.
		menu.getItem(0).setTitle(getString(R.string.finish));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.submit:
			submitInput();
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Sets the trimmed text as the result under "value"; the submit item and the back icon both
	 * close the screen after it.
	 */
	final void submitInput() {
		hideKeyboard();
		inputText = editText.getText().toString().trim();
		Intent i = new Intent();
		i.putExtra("value", inputText);
		setResult(Activity.RESULT_OK, i);
	}
	final void hideKeyboard(){
    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(),0);
    }
	@Override
	protected void onStop() {
		// Hides the keyboard before stopping, so it does not stay open over whatever screen comes
		// next.
		hideKeyboard();
		super.onStop();
	}
}
