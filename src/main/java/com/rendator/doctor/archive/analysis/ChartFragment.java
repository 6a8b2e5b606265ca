/*
 * Loads a patient's analysis data for one group and draws it as a tendency chart over time, with a
 * text summary of one day. loadData builds the request from the host activity's intent extras and
 * hands the reply to ChartDataCallback. buildChart then folds the received lists into
 * dateValueList, one entry per calendar day, turns those days into the x axis and sets the series
 * on the chart. dateValueList is the state both steps share, and it lives as long as the fragment.
 */
package com.rendator.doctor.archive.analysis;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.analysis.model.AnalysisChartDataCacheModel;
import com.rendator.doctor.archive.analysis.model.AnalysisDataList;
import com.rendator.doctor.archive.analysis.model.AnalysisDataListRequestModel;
import com.rendator.doctor.archive.analysis.model.AnalysisDateValueListModel;
import com.rendator.doctor.archive.analysis.model.AnalysisItem;
import com.rendator.doctor.archive.analysis.api.AnalysisRequester;
import com.rendator.doctor.common.widgets.chart.BooleanSeries;
import com.rendator.doctor.common.widgets.chart.DataPoint;
import com.rendator.doctor.common.widgets.chart.FloatSeries;
import com.rendator.doctor.common.widgets.chart.IntSeries;
import com.rendator.doctor.common.widgets.chart.TimeAxis;
import com.rendator.doctor.common.widgets.chart.UniversalTendencyChart;
import com.rendator.widgets.ProgressDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChartFragment extends Fragment {
    /**
     * Formats and parses whole days in yyyy-MM-dd for the request range, the day keys and the x
     * axis.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private UniversalTendencyChart tendencyChart;
    private TimeAxis chartData;
    private AnalysisRequester analysisDataService;
    public ProgressDialog loadingDialog;
    public DialogInterface.OnCancelListener cancelListener;
    ArrayList<AnalysisDataList> analysisDataLists;

    TextView contentText;

    private void loadData() {
        analysisDataService = new AnalysisRequester(this.getActivity());

        AnalysisDataListRequestModel model = new AnalysisDataListRequestModel();
        model.setUuid(MFileApplication.getInstance().getUuidToken().getUuid());
        model.setToken(MFileApplication.getInstance().getUuidToken().getToken());
        // The patient and the analysis group come from the host activity's intent under the keys
        // patient_id and data. A missing extra leaves that field null.
        model.setPatientId(this.getActivity().getIntent().getStringExtra("patient_id"));
        model.setAnalyseGroup(this.getActivity().getIntent().getStringExtra("data"));
        // The range runs from a fixed start to today, so all stored values up to now are
        // requested.
        model.setBeginDate("1990-01-01");
        model.setEndDate(dateFormat.format(new Date()));
        model.setUserType(1);

        loadingDialog.show();

        analysisDataService.queryAnalyseData(model, new ChartDataCallback(this));
    }

    static final int[] chartColors = {Color.BLACK, Color.BLUE, Color.GREEN, Color.RED};
    int currentIndex;

    /**
     * Fills dateValueList and builds one series per data list, then the x axis, the summary text
     * and the chart, in that order. With no dated values nothing is drawn.
     */
    void buildChart(ArrayList<AnalysisDataList> analysisDataLists) {
        List<FloatSeries> dataSeries = new ArrayList<FloatSeries>(analysisDataLists.size());

        for (int i = 0; i < analysisDataLists.size(); i++) {
            // Records which data list is being processed. After the loop it stays at the last
            // index.
            currentIndex = i;
            AnalysisDataList analysisDataList = analysisDataLists.get(i);
            // 按日期归组，同一日期已有的相同项与新值取平均
            for (int index = 0; index < analysisDataList.getData().size(); index++) {
                AnalysisItem item = analysisDataList.getData().get(index);
                AnalysisChartDataCacheModel chartData = new AnalysisChartDataCacheModel();
                chartData.setDisplayName(analysisDataList.getDisplayName());
                chartData.setValue(String.valueOf(item.getValue()));
                AnalysisDateValueListModel dateValueListModel = new AnalysisDateValueListModel();
                // Only the first ten characters, the yyyy-MM-dd day, are kept, so readings at
                // different times of one day share an entry. A date shorter than ten characters
                // throws.
                dateValueListModel.setDate(item.getDate().substring(0, 10));
                // Lookup goes through contains and indexOf, so it depends on
                // AnalysisDateValueListModel.equals. The probe carries only the day.
                if (dateValueList.contains(dateValueListModel)) {
                    boolean merged = false;
                    for (AnalysisChartDataCacheModel chartDataCacheModel : dateValueList.get(dateValueList.indexOf(dateValueListModel)).getList()) {
                        if (chartDataCacheModel.equals(chartData)) {
                            // Each merge halves the sum of the stored and new value, which gives a
                            // running pairwise mean. For example, 4 and 6 give 5.0, and a third
                            // value 8 then gives 6.5 rather than 6.0. An empty new value counts as
                            // 0.
                            chartDataCacheModel.setValue(String.valueOf((Double.parseDouble(chartDataCacheModel.getValue()) + Double.parseDouble(TextUtils.isEmpty(chartData.getValue()) ? "0" : chartData.getValue())) / 2));
                            merged = true;
                            break;
                        }
                    }
                    // A name not yet present for this day is appended after the existing ones.
                    if (!merged) {
                        dateValueList.get(dateValueList.indexOf(dateValueListModel)).getList().add(chartData);
                    }
                } else {
                    ArrayList<AnalysisChartDataCacheModel> list = new ArrayList<>();
                    list.add(chartData);
                    dateValueListModel.setList(list);
                    dateValueList.add(dateValueListModel);
                }
            }

            FloatSeries series = new AnalysisChartSeries(this, analysisDataList);
            dataSeries.add(series);
        }


        // dateValueList is not cleared here, so a second call adds to the days of earlier calls.
        // On a first call it is empty only when no list held items, and then no axis, summary or
        // chart is set.
        if (dateValueList.isEmpty()) {
            return;
        }
        DataPoint[] chartXValues = new DataPoint[dateValueList.size()];
        int index = 0;
        for (AnalysisDateValueListModel model : dateValueList) {
            try {
                // Axis points follow insertion order, not sorted dates. The label drops the first
                // two year digits and swaps dashes, so yyyy-MM-dd shows as yy/MM/dd. If parsing
                // fails, index is not advanced and the array's last slot stays null.
                chartXValues[index] = new DataPoint(String.valueOf(index), dateFormat.parse(model.getDate()), model.getDate().substring(2, 10).replace("-", "/"));
                index++;
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        chartData = new AnalysisChartXAxis(this, chartXValues);

        // The summary lists the name and value of each entry for the day added last, which is the
        // last new day met, not necessarily the latest date.
        if (dateValueList.get(dateValueList.size() - 1).getList() != null) {
            StringBuilder builder = new StringBuilder();
            for (AnalysisChartDataCacheModel chartDataCacheModel : dateValueList.get(dateValueList.size() - 1).getList()) {
                builder.append(chartDataCacheModel.getDisplayName()).append(":").append(chartDataCacheModel.getValue()).append("\n");
            }
            contentText.setText(builder.toString());
        }


        ArrayList<IntSeries> findexList = new ArrayList<>();
        ArrayList<BooleanSeries> chartExpandableViews = new ArrayList<>();
        // No marker or bar rows: only the lines are drawn.
        tendencyChart.setSeries(chartData, dataSeries, chartExpandableViews, findexList);
        tendencyChart.setVisibility(View.VISIBLE);
        tendencyChart.setChartListener(new AnalysisChartListener(this));
    }

    final ArrayList<AnalysisDateValueListModel> dateValueList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout parameters from the XML are not applied.
        return inflater.inflate(R.layout.archive_analysis_chart_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tendencyChart = (UniversalTendencyChart) view.findViewById(R.id.layout_chart);
        contentText = (TextView) view.findViewById(R.id.tv_content);
        loadingDialog = ProgressDialog.createDialog(getActivity(), "加载中", true, true, cancelListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the loading dialog and chart views exist before loadData
        // shows the dialog and sends the query.
        loadData();
    }
}
