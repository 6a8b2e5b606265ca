/*
 * Lets the user pick analysis items for one patient and opens the chart screen for the picked
 * ones. onCreate inflates the layout, then initViews finds the views and creates the requester,
 * and only then does initData start the item query, since the query needs both. The
 * package-visible view, adapter and dialog fields are shared with the listener and callback
 * classes of this package. AnalysisItemsCallback fills the item list, ItemCheckListener and
 * GridItemClickListener keep the grid of picked names in step with it, and DeleteItemListener
 * closes deleteDialog. Checked names travel to AnalysisDetailsAct as a string list extra.
 */
package com.rendator.doctor.archive.analysis;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.analysis.api.AnalysisRequester;
import com.rendator.doctor.archive.analysis.model.AnalysisGroupRequestModel;
import com.rendator.doctor.common.activity.CustomActionBarActivity;

public class AnalysisActivity extends CustomActionBarActivity implements View.OnClickListener {

    ListView listView;
    GridView itemNameGrid;
    TextView hintText;
    /**
     * Null until the item query returns at least one named item, which is why the menu handler
     * tests it before use.
     */
    ItemAnalyseAdapter itemAdapter;
    ItemNameAdapter itemNameAdapter;
    /**
     * Set by GridItemClickListener when it opens a delete prompt; DeleteItemListener dismisses it.
     */
    AlertDialog deleteDialog;

    private AnalysisRequester analysisService;

    private String patientId;

    private void initViews() {
        listView = (ListView) this.findViewById(R.id.common_list);
        hintText = (TextView) this.findViewById(R.id.common_list_hint_text);

        itemNameGrid = (GridView) this.findViewById(R.id.item_names);

        listView.setDividerHeight(0);
        analysisService = new AnalysisRequester(this);
        defineActionBar(getString(R.string.analysis), 1);
    }

    @Override
    public void initData() {
        // AnalysisItemsCallback dismisses this dialog whether the query succeeds or fails.
        mfileLoadingProgress.show();
        hintText.setText(getString(R.string.archive_analysis_empty_prompt));
        patientId = getIntent().getStringExtra("patientId");

        // Starts with an empty list, so the grid holds only its trailing clear cell until items
        // are checked.
        itemNameAdapter = new ItemNameAdapter(this, null);
        itemNameGrid.setAdapter(itemNameAdapter);
        listView.setOnItemClickListener(new ItemCheckListener(this));
        itemNameGrid.setOnItemClickListener(new GridItemClickListener(this));

        AnalysisGroupRequestModel requestModel = new AnalysisGroupRequestModel();
        requestModel.setUuidToken(MFileApplication.getInstance().getUuidToken());
        requestModel.setPatientId(patientId);
        requestModel.setUserType(1);
        analysisService.queryPossibleItems(requestModel, new AnalysisItemsCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.right:
            Intent intent = new Intent(AnalysisActivity.this, AnalysisDetailsAct.class);

            // Unlike the menu path below, only the names are passed here, without patientId.
            intent.putExtra("archive_analyse_item_names", itemAdapter.getCheckedNames());
            startActivity(intent);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.archive_analyse_layout);

        initViews();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_only_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any menu item lands here; with no adapter yet or nothing checked, a toast shows the
        // empty prompt instead of opening the chart screen.
        if (itemAdapter == null || itemAdapter.getCheckedNames().size() == 0) {
            Toast.makeText(this, getString(R.string.archive_analysis_empty_prompt), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(AnalysisActivity.this, AnalysisDetailsAct.class);
            intent.putExtra("patientId", patientId);

            intent.putExtra("archive_analyse_item_names", itemAdapter.getCheckedNames());
            startActivity(intent);

        }
        return super.onOptionsItemSelected(item);
    }
}
