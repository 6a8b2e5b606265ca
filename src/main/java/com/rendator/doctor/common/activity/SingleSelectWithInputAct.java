/*
 * Lets the user pick from a server-loaded list or type a free value, and filters the list as they
 * type. initData sends model to url, and SingleSelectWithInputDataCallback stores the reply in
 * allItems and shows the entries that contain filterText. SingleSelectWithInputTextWatcher repeats
 * that filtering on each edit. A tapped row or the submit menu item returns a "value" extra with
 * RESULT_OK and finishes the screen.
 */
package com.rendator.doctor.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.common.network.HttpRequestHelper;

import java.util.ArrayList;

public class SingleSelectWithInputAct extends CustomActionBarActivity {
    private InputItem inputItem;

    private ListView listView;
    EditText contentEditText;
    View progressBar;
    private ResidenceListAdapter adapter;

    private HttpRequestHelper requester;

    private Object model;
    private String url;

    /**
     * Null until the list loads. While it is null, the text watcher skips filtering.
     */
    ArrayList<String> allItems;
    /**
     * Starts empty, and an empty string is contained in every item, so the first load shows the
     * whole list unless a default value was set.
     */
    String filterText = "";

    /**
     * Builds a new adapter on each call and sets the filter before attaching it, so rows are
     * highlighted from their first bind.
     */
    void showList(ArrayList<String> list) {
        adapter = new ResidenceListAdapter(this, list);
        adapter.setFilterText(filterText);
        listView.setAdapter(adapter);
    }

    private void initViews() {
        contentEditText = (EditText) findViewById(R.id.et_content);
        listView = (ListView) findViewById(R.id.listview);
        progressBar = findViewById(R.id.progress_bar);
        inputItem = (InputItem) getIntent().getSerializableExtra("input_value_model");

        url = getIntent().getStringExtra("url");
        model = getIntent().getSerializableExtra("model");

        // A default value takes precedence. The hint is used only when there is no default.
        if (TextUtils.isEmpty(inputItem.getDefaultValue())) {
            if (!TextUtils.isEmpty(inputItem.getHintValue())) {
                contentEditText.setHint(inputItem.getHintValue());
            }
        } else {
            // The text is set before the watcher is added, so no filtering fires here. filterText
            // is therefore copied by hand, and the cursor is placed at the end.
            contentEditText.setText(inputItem.getDefaultValue());
            contentEditText.setSelection(inputItem.getDefaultValue().length());
            filterText = inputItem.getDefaultValue();
        }

        defineActionBar(inputItem.getTitle(), 1);
        listView.setOnItemClickListener(new SingleSelectWithInputItemClickListener(this));
        contentEditText.addTextChangedListener(new SingleSelectWithInputTextWatcher(this));

    }

    @Override
    public void initData() {
        progressBar.setVisibility(View.VISIBLE);

        requester = new HttpRequestHelper(this);
        requester.sendObjectRequest(model, url,
                new SingleSelectWithInputDataCallback(this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.common_singleselect_with_input);
        super.onCreate(savedInstanceState);

        // Asks for the keyboard to be shown when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // initViews must run before initData, which reads progressBar, model and url
        // set there.
        initViews();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.submit_menu, menu);
        // Assumes the first item of submit_menu is the submit action, and retitles it with the
        // finish string.
        MenuItem item = menu.getItem(0);
        item.setTitle(getString(R.string.finish));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case R.id.submit:
                // The typed text is returned trimmed, whether or not it matches a list entry.
                filterText = contentEditText.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("value", filterText);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard once the screen is no longer visible.
        imm.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
    }
}
