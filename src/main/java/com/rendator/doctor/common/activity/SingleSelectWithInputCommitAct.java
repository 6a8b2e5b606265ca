/*
 * Works like the input picker, but a choice is saved to the server before it is returned. urls
 * holds two endpoints: index 0 loads the options and index 1 receives the commit. A commit copies
 * jsonString, puts the value under the input's key and sends it.
 * SingleSelectWithInputCommitResultCallback then returns filterText and finishes only if the
 * server answers true. Typing filters allItems through SingleSelectWithInputCommitTextWatcher, and
 * touching the list hides the keyboard.
 */
package com.rendator.doctor.common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.common.network.HttpRequestHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleSelectWithInputCommitAct extends CustomActionBarActivity
{
    private ResidenceListAdapter adapter;
    private EditText contentEditText;
    private ListView listView;

    private Object model;

    InputItem inputItem;
    HttpRequestHelper requester;
    /**
     * Must hold at least two entries, since index 0 and index 1 are both read.
     */
    ArrayList<String> urls;
    /**
     * Base request body. It is parsed anew for each commit, so this string stays unchanged.
     */
    String jsonString;

    ArrayList<String> allItems;
    /**
     * Also the value committed and returned, whether it came from typing, a tapped row or submit.
     */
    String filterText = "";

    /**
     * Builds a fresh adapter with the current filter already set, so matches are coloured on first
     * bind.
     */
    void showList(ArrayList<String> list) {
        adapter = new ResidenceListAdapter(this, list);
        adapter.setFilterText(filterText);
        listView.setAdapter(adapter);
    }

    private void bindListeners() {
        listView.setOnTouchListener(new SingleSelectWithInputCommitTouchListener(this));
    }

    private void initViews() {
        contentEditText = (EditText) findViewById(R.id.et_content);
        listView = (ListView) findViewById(R.id.listview);

        inputItem = (InputItem) getIntent().getSerializableExtra("input_value_model");
        urls = getIntent().getStringArrayListExtra("url");


        model = getIntent().getSerializableExtra("model");
        jsonString = getIntent().getStringExtra("json_string");
        defineActionBar(inputItem.getTitle(), 1);


        if (TextUtils.isEmpty(inputItem.getDefaultValue())) {
            if (!TextUtils.isEmpty(inputItem.getHintValue())) {
                contentEditText.setHint(inputItem.getHintValue());
            }
        } else {
            // Set before the watcher is attached, so filterText is copied by hand and the cursor
            // is placed at the end.
            contentEditText.setText(inputItem.getDefaultValue());
            contentEditText.setSelection(inputItem.getDefaultValue().length());
            filterText = inputItem.getDefaultValue();
        }

        listView.setOnItemClickListener(new SingleSelectWithInputCommitItemClickListener(this));

        contentEditText.addTextChangedListener(new SingleSelectWithInputCommitTextWatcher(this));

    }

    @Override
    public void initData() {
        // SingleSelectWithInputCommitDataCallback dismisses this progress dialog on success and on
        // failure.
        mfileLoadingProgress.show();


        requester = new HttpRequestHelper(this);
        requester.sendObjectRequest(model, urls.get(0),
                new SingleSelectWithInputCommitDataCallback(this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.common_singleselect_with_input);
        super.onCreate(savedInstanceState);
        // initViews has to run before initData, which reads model and urls.
        initViews();
        initData();
        bindListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.submit_menu, menu);
        MenuItem item = menu.getItem(0);
        item.setTitle(getString(R.string.finish));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case R.id.submit:
                // The trimmed text replaces filterText, so the result callback returns exactly the
                // value that was sent.
                filterText = contentEditText.getText().toString().trim();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(jsonString);
                    jsonObject.put(inputItem.getKey(), filterText);
                    requester.sendJsonRequest(jsonObject, urls.get(1),
                            new SingleSelectWithInputCommitResultCallback(this));
                } catch (JSONException e) {
                    // Invalid JSON means nothing is sent and the screen stays open.
                    e.printStackTrace();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
    }
}
