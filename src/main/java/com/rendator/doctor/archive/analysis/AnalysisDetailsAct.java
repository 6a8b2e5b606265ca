/*
 * Shows a trend chart of the analysis items chosen on the previous screen. onCreate runs
 * initViews, which reads the item names and builds the requester, before queryAnalyseData sends
 * them with the patient id and a date range. AnalysisDataCallback then stores the reply in
 * analyseData and calls showChart. chartData is read back by ChartEntryNavigator. pinching and
 * distanceBetween serve ChartPinchTouchListener, which is attached only once a chart has been
 * drawn.
 */
package com.rendator.doctor.archive.analysis;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.analysis.api.AnalysisRequester;
import com.rendator.doctor.archive.analysis.model.AnalyseDataInfo;
import com.rendator.doctor.archive.analysis.model.AnalysisDataListRequestModel;
import com.rendator.doctor.archive.analysis.model.ChartDataListModel;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.widgets.chart.UniversalTendencyChart;
import com.rendator.widgets.chart.model.BooleanSeries;
import com.rendator.widgets.chart.model.DataSeries;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AnalysisDetailsAct extends CustomActionBarActivity {

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private AnalysisRequester analysisService;

    private String patientId;

    private int displayMode = 1;

    private ArrayList<String> itemNames;

    private UniversalTendencyChart chartView;

    private DataSeries chartNavigator;
    ChartDataListModel chartData;
    ArrayList<AnalyseDataInfo> analyseData;

    /**
     * True from a second finger going down until a finger goes up; set and cleared by
     * ChartPinchTouchListener.
     */
    boolean pinching = false;

    /**
     * Straight-line distance between the first two pointers, so the event must carry at least two;
     * pointers at (0,0) and (30,40) give 50.
     */
    float distanceBetween(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    void showChart(ArrayList<AnalyseDataInfo> data) {
        chartData = new ChartDataListModel(data);
        chartData.calculateDatas();
        // ChartEntryNavigator.getCurrent reads the last date entry, so with no entries the chart
        // is left untouched and no navigator is made.
        if (chartData.getDateEntries() == null || chartData.getDateEntries().length == 0) {
            return;
        }
        chartNavigator = new ChartEntryNavigator(this);
        ArrayList<BooleanSeries> lines = new ArrayList<BooleanSeries>();
        chartView.setData(chartNavigator, null, chartData.getSingleLineList(), lines, null, chartData.getLevelLineList());
        chartView.setVisibility(View.VISIBLE);
        chartView.invalidate();
        chartView.setExtOnTouchListener(new ChartPinchTouchListener(this));
    }

    private void queryAnalyseData() {
        patientId = getIntent().getStringExtra("patientId");
        AnalysisDataListRequestModel requestModel = new AnalysisDataListRequestModel();
        requestModel.setUuidToken(MFileApplication.getInstance().getUuidToken());
        requestModel.setPatientId(patientId);
        requestModel.setAnalyseNames(itemNames);
        // The range runs from a fixed early start date to today, written in the yyyy-MM-dd form of
        // dateFormat.
        requestModel.setBeginDate("1990-01-01");
        requestModel.setEndDate(dateFormat.format(new Date()));
        requestModel.setUserType(1);
        analysisService.queryAnalyseData(requestModel, new AnalysisDataCallback(this));
    }

    private void initViews() {

        // Dismissed by AnalysisDataCallback when the data query returns.
        mfileLoadingProgress.show();
        defineActionBar(getString(R.string.analysis), 1);
        analysisService = new AnalysisRequester(this);
        itemNames = getIntent().getStringArrayListExtra("archive_analyse_item_names");
        chartView = (UniversalTendencyChart) findViewById(R.id.chart_view);
        final TextView normalView = (TextView) findViewById(R.id.normal_view);
        final TextView linkageView = (TextView) findViewById(R.id.linkage_view);

        // Mode switching is not implemented yet
        // 简单的折线模式
        normalView.setOnClickListener(new NoOpClickListener(this));
        // 联动模式
        linkageView.setOnClickListener(new NoOpClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.archive_analysis_chart_fragment);

        // Creates analysisService and reads itemNames, both of which queryAnalyseData needs.
        initViews();
        queryAnalyseData();
    }
}
