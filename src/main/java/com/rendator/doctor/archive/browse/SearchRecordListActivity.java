/*
 * Searches a patient's archive records for a typed keyword and shows doctor and patient records
 * together in one result list. onCreate reads the Patient extra, registers the refresh receiver
 * and then builds the views and the adapter. searchRecords starts SearchRecordTask, and
 * showSearchResult either hands the result to the adapter or shows the empty prompt. A single
 * ListViewScrollHelper ties the result list to the comment input layout and receives both the
 * adapter's scroll events and the root layout's resize events.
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
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.ListViewScrollHelper;
import com.rendator.widgets.ResizeFrameLayout;
import com.rendator.widgets.XListView;

import java.util.ArrayList;

public class SearchRecordListActivity extends CustomActionBarActivity {
    private final BroadcastReceiver refreshReceiver = new SearchRecordRefreshReceiver(this);
    ArchiveRecordController archiveStore;
    EditText keywordInput;
    ImageView clearButton;
    String keywords = "";
    Patient patient;
    int pageSize;
    int currentPage;
    /** Only mode 0, both record kinds, is searched. */
    int searchMode;
    private GridView categoryGrid;
    private LinearLayout inputLayout;
    private XListView resultList;
    private SearchResultAdapter resultAdapter;
    private ListViewScrollHelper keyboardResizeHelper;
    private ResizeFrameLayout rootLayout;
    private View searchLayout;
    private TextView emptyView;
    private TextView cancelButton;
    private PatientRepository personalInfoStore;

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
     * Creates both stores, finds the views and builds the adapter with the comment input layout.
     * One helper is shared as the adapter's scroll listener and the root layout's resize listener,
     * so list scrolling and layout resizes reach the same object.
     */
    private void initViews() {
        archiveStore = new ArchiveRecordController(this);
        personalInfoStore = new PatientRepository(this);
        keywordInput = (EditText) findViewById(R.id.et_keywords);
        searchLayout = findViewById(R.id.search_layout);
        cancelButton = (TextView) findViewById(R.id.cancle);
        clearButton = (ImageView) findViewById(R.id.clear);
        inputLayout = (LinearLayout) findViewById(R.id.commentInputLayout);
        resultList = (XListView) findViewById(R.id.search_result_list);
        rootLayout = (ResizeFrameLayout) findViewById(R.id.root_layout);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        resultList.setPullLoadEnable(false);
        resultList.setPullRefreshEnable(false);
        categoryGrid = (GridView) findViewById(R.id.gv_category);
        categoryGrid.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);

        keywordInput.addTextChangedListener(new SearchRecordTextWatcher(this));
        keywordInput.setOnTouchListener(new CollapseSearchTouchListener(this));
        cancelButton.setOnClickListener(new BackClickListener(this));
        clearButton.setOnClickListener(new ClearSearchClickListener(this));

        resultAdapter = new SearchResultAdapter(SearchRecordListActivity.this, null, inputLayout);
        resultAdapter.setPatient(patient);
        resultList.setAdapter(resultAdapter);
        keyboardResizeHelper = new ListViewScrollHelper(resultList, inputLayout);
        resultAdapter.setScrollListener(keyboardResizeHelper);
        rootLayout.setOnResizeListener(keyboardResizeHelper);
        resultList.setOnTouchListener(new HideKeyboardTouchListener(this));
    }

    /**
     * Each call starts a new SearchRecordTask for this activity.
     */
    final void searchRecords() {
        new SearchRecordTask(this).execute();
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
     * A result counts as empty when it is null or when both its doctor and patient lists have no
     * rows; one doctor record with no patient records is still shown. Otherwise the adapter
     * receives the result first and the current keywords second, and the list replaces the grid.
     */
    public void showSearchResult(SearchResultModel resultModel) {
        if (resultModel == null
                || (resultModel.getDoctorRecords().size() <= 0 && resultModel.getPatientRecords()
                .size() <= 0)) {
            // The grid that showResults(true) makes visible is hidden again at once, so the net
            // effect is the empty prompt alone.
            showResults(true);
            categoryGrid.setVisibility(View.GONE);
            resultList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

        } else {
            emptyView.setVisibility(View.GONE);
            resultAdapter.updateResults(resultModel);
            resultAdapter.setSearchKeyword(keywords);
            showResults(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Only RESULT_OK with request code 101 is handled: the returned analysis item names and
        // this patient's id are passed on to AnalysisDetailsAct.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    Intent analysisIntent = new Intent(SearchRecordListActivity.this,
                            AnalysisDetailsAct.class);
                    ArrayList<String> itemNames = data
                            .getStringArrayListExtra("archive_analyse_item_names");
                    analysisIntent
                            .putExtra("archive_analyse_item_names", itemNames);
                    analysisIntent.putExtra("patientId",patient.getPatientId());
                    startActivity(analysisIntent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.archive_browse_search_list);
        // Read before initViews, which hands it to the adapter.
        patient = (Patient) getIntent().getSerializableExtra("patient");
        // Registered here for the refresh action and unregistered in onDestroy, so every
        // registration is paired with one removal.
        IntentFilter filter = new IntentFilter("com.rendator.doctor.archive.record.refresh");
        this.registerReceiver(refreshReceiver, filter);
        initViews();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

}
