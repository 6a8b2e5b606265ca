/*
 * Free-text note editor, prefilled from the "init" extra when present. Submit returns the full
 * text under "resultKey" and a shortened display form under "result". Home returns empty strings
 * under both keys. Both use result code 1.
 */
package com.rendator.doctor.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import com.rendator.doctor.R;

public class NoteSelectActivity extends CustomActionBarActivity {

	private EditText noteEditText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_dataselect_note_select);
		defineActionBar(getResources().getString(R.string.title_dataselect_note), 1);
		
		noteEditText = (EditText)findViewById(R.id.dataselect_note);
		
		Intent intent =this.getIntent();
		if(intent.hasExtra("init")){
			noteEditText.setText(intent.getStringExtra("init"));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.submit_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.isCheckable()) {
			item.setChecked(true);
		}
		// One intent serves both branches; in the default case it is simply left unused.
		Intent i = new Intent();
		switch (item.getItemId()) {
		case android.R.id.home:
			i.putExtra("result","");
			i.putExtra("resultKey", "");
			setResult(1,i);
			finish();
			break;
		case R.id.submit:
			// The note is returned exactly as typed, without trimming.
			String resultKey = noteEditText.getText().toString();
			// Text longer than 5 characters keeps only its first 3 plus "..": "abcdef" becomes
			// "abc..", while "abcde" is returned unchanged.
			if(resultKey.length()>5)
				i.putExtra("result", new StringBuilder(resultKey.substring(0,3)).append("..").toString());
			else
				i.putExtra("result", resultKey);
			i.putExtra("resultKey", resultKey);
			setResult(1,i);
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
