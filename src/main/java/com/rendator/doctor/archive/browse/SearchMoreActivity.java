/*
 * Shows further search results of one kind for a keyword passed in by the caller: patient records
 * when searchType is 1, doctor records when it is 2. onCreate wires the views first, then reads
 * the keyword, patient and type from the intent, installs an empty adapter and puts the keyword
 * into the input field. Searches run through SearchTask via searchRecords. showSearchResult either
 * starts a new adapter on page 0 or appends to the current one. A broadcast receiver for the
 * record refresh action is kept registered from onCreate to onDestroy.
 */
package com.rendator.doctor.archive.browse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.analysis.AnalysisDetailsAct;
import com.rendator.doctor.archive.browse.model.SearchResultModel;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.XListView;

import java.util.ArrayList;

public class SearchMoreActivity extends CustomActionBarActivity {
    ArchiveRecordController archiveStore;
    EditText keywordInput;
    ImageView clearButton;
    Patient patient;
    /**
     * Page being shown; at 0, showSearchResult discards the earlier results, and on a null result
     * it shows the empty prompt.
     */
    int currentPage;
    /**
     * 1 selects patient records and 2 selects doctor records; it defaults to 1 when the intent
     * carries no value.
     */
    int searchType;
    String keywords = "";
    private GridView categoryGrid;
    LinearLayout inputLayout;
    XListView resultList;
    SearchMoreRecordAdapter searchAdapter;
    private View searchLayout;
    private TextView emptyView;
    private TextView cancelButton;
    /**
     * Created with the activity, so the same instance is registered in onCreate and unregistered
     * in onDestroy.
     */
    private final BroadcastReceiver refreshReceiver = new RecordRefreshReceiver(this);


    /**
     * Hides the empty prompt and shows either the category grid (true) or the result list (false),
     * never both at once.
     */
    final void showResults(boolean isShowCategory2) {
        emptyView.setVisibility(View.GONE);
        if (isShowCategory2) {
            resultList.setVisibility(View.GONE);
            categoryGrid.setVisibility(View.VISIBLE);
        } else {
            resultList.setVisibility(View.VISIBLE);
            categoryGrid.setVisibility(View.GONE);

        }
    }

    /**
     * Puts an empty adapter on the result list, for the next page to fill.
     */
    final void startNewResultList() {
        searchAdapter = new SearchMoreRecordAdapter(this, null, inputLayout, searchType);
        resultList.setAdapter(searchAdapter);
    }

    /**
     * Must run after initViews, because startNewResultList and setText use the views found there.
     * Setting the keyword text also fires the text watcher that initViews attached.
     */
    private void readExtrasAndSearchRecords() {
        archiveStore = new ArchiveRecordController(this);
        keywords = getIntent().getStringExtra("searchKeywords");
        patient = (Patient) getIntent().getSerializableExtra("patient");
        searchType = getIntent().getIntExtra("searchType", 1);
        startNewResultList();
        keywordInput.setText(keywords);
    }

    /**
     * Finds the views, turns off both pull gestures on the result list and hides the category
     * grid, then attaches the input, cancel, clear and touch listeners, each built with this
     * activity.
     */
    private void initViews() {
        keywordInput = (EditText) findViewById(R.id.et_keywords);
        searchLayout = findViewById(R.id.search_layout);
        cancelButton = (TextView) findViewById(R.id.cancle);
        clearButton = (ImageView) findViewById(R.id.clear);
        inputLayout = (LinearLayout) findViewById(R.id.commentInputLayout);
        resultList = (XListView) findViewById(R.id.search_result_list);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        resultList.setPullLoadEnable(false);
        resultList.setPullRefreshEnable(false);
        categoryGrid = (GridView) findViewById(R.id.gv_category);
        categoryGrid.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);

        keywordInput.addTextChangedListener(new SearchTextWatcher(this));
        cancelButton.setOnClickListener(new CloseClickListener(this));
        clearButton.setOnClickListener(new ClearInputClickListener(this));
        resultList.setOnTouchListener(new SearchTouchListener(this));
    }

    final void searchRecords() {
        new SearchTask(this).execute();
    }

    /**
     * Closes the soft keyboard for the keyword field and also collapses the comment input layout.
     */
    final void hideKeyboard() {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(keywordInput.getWindowToken(), 0);
        inputLayout.setVisibility(View.GONE);
    }

    /**
     * A non-null result counts only if the list matching searchType has rows; any other type never
     * counts. A non-null result with no matching rows leaves the screen unchanged. For example, on
     * page 2 with type 1 and three patient records, the rows are appended to the current adapter.
     */
    public void showSearchResult(SearchResultModel resultModel) {
        if (resultModel != null) {
            boolean existRecord = false;
            switch (searchType) {
                case 1:
                    existRecord = resultModel.getPatientRecords().size() > 0;
                    break;
                case 2:
                    existRecord = resultModel.getDoctorRecords().size() > 0;
                    break;
                default:
                    break;
            }
            if (existRecord) {
                emptyView.setVisibility(View.GONE);
                // A first page replaces the results of the previous keyword.
                if (currentPage == 0) {
                    startNewResultList();
                }
                searchAdapter.appendResults(resultModel);
                showResults(false);
            }
        } else {
            // A null result shows the category grid, except on page 0, where both the grid and the
            // list are hidden and only the empty prompt remains.
            showResults(true);
            if (currentPage == 0) {
                categoryGrid.setVisibility(View.GONE);
                resultList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Only RESULT_OK with request code 101 opens AnalysisDetailsAct with the returned item
        // names; unlike the patient record list, no patient id is added.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    Intent analysisIntent = new Intent(SearchMoreActivity.this,
                            AnalysisDetailsAct.class);
                    ArrayList<String> itemNames = data
                            .getStringArrayListExtra("archive_analyse_item_names");
                    analysisIntent
                            .putExtra("archive_analyse_item_names", itemNames);
                    startActivity(analysisIntent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.archive_browse_search_list);
        initViews();
        readExtrasAndSearchRecords();
        // Registered only after the views and extras are set up; onDestroy unregisters it before
        // the superclass teardown.
        registerReceiver(refreshReceiver, new IntentFilter("com.rendator.doctor.archive.record.refresh"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

}
