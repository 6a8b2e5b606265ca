/*
 * Builds the chart data source from a list of AnalyseDataInfo. The constructor makes one point
 * line per item, collects every non-empty value into per-date groups while tracking the lowest and
 * highest value, then builds one axis entry per date. max and min widen a zero-width range by one
 * on each side.
 */
package com.rendator.doctor.archive.analysis.model;

import android.text.TextUtils;

import com.rendator.widgets.chart.model.ChartDataSource;
import com.rendator.widgets.chart.model.DataPoint;
import com.rendator.widgets.chart.model.PointLine;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AnalysisPointLineGroup implements ChartDataSource {

    /**
     * Per-date groups in the order each date first appears.
     */
    private final ArrayList<AnalysisDateValueListModel> dataList = new ArrayList<AnalysisDateValueListModel>();
    private final ArrayList<AnalyseDataInfo> list;
    private final String name;

    //生成Date格式对象
    private final SimpleDateFormat SIMPLE_DATE_FORMAT_FULL = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private final SimpleDateFormat SIMPLE_DATE_FORMAT_MMDD = new SimpleDateFormat("MM-dd", Locale.CHINA);


    private DataPoint[] dateEntries;
    private PointLine[] pointLines;

    private float minValue, maxValue;

    public AnalysisPointLineGroup(final ArrayList<AnalyseDataInfo> list,
                                  final String name) {
        this.list = (list == null) ? new ArrayList<AnalyseDataInfo>() : list;
        this.name = (name == null) ? "" : name;

        // calculatePointLines reads this.list, not its argument, so a null list gives zero lines
        // instead of failing.
        this.pointLines = calculatePointLines(list);
    }

    /**
     * One axis entry per date group, labeled by position with MM-dd display text; a date that
     * fails to parse is logged, gets no entry, and the index advances only on success.
     */
    private void caculatorDataEntries() {
        dateEntries = new DataPoint[dataList.size()];
        int index = 0;
        for (AnalysisDateValueListModel item : dataList) {

            try {
                Date date = SIMPLE_DATE_FORMAT_FULL.parse(item.getDate());
                dateEntries[index] = new DataPoint(String.valueOf(index++), date, SIMPLE_DATE_FORMAT_MMDD.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    private PointLine[] calculatePointLines(final ArrayList<AnalyseDataInfo> list) {
        // One line slot per item, even for items whose values are all empty.
        final PointLine[] pointLines = new PointLine[this.list.size()];
        boolean rangeSeeded = false;

        for (int i = 0; i < this.list.size(); i++) {

            final AnalyseDataInfo item = this.list.get(i);

            for (int ii = 0; ii < item.getValueList().size(); ii++) {

                ValueListModel m = item.getValueList().get(ii);

                // Empty values are skipped entirely: no date group and no effect on the range.
                if (TextUtils.isEmpty(m.getValue())) {
                    continue;
                }

                AnalysisChartDataCacheModel data = new AnalysisChartDataCacheModel();
                data.setDisplayName(item.getAnalyseName());
                data.setValue(m.getValue());

                //按日期生成数据项
                AnalysisDateValueListModel dateValueListModel = new AnalysisDateValueListModel();
                // Keeps the first ten characters, the yyyy-MM-dd part that the axis later parses.
                dateValueListModel.setDate(m.getOccurrenceTime().substring(0, 10));

                //设置最大值、最小值
                if (!rangeSeeded) {
                    // The first non-empty value seeds both bounds; a non-numeric value throws
                    // NumberFormatException.
                    rangeSeeded = true;
                    minValue = Float.valueOf(data.getValue());
                    maxValue = Float.valueOf(data.getValue());
                } else {
                    if (Float.valueOf(data.getValue()) < minValue) {
                        minValue = Float.valueOf(data.getValue());
                    }
                    if (Float.valueOf(data.getValue()) > maxValue) {
                        maxValue = Float.valueOf(data.getValue());
                    }
                }

                //如果列表中已有相应的日期，则将数据（值）添加到该日期值的List（相同数据取平均值）
                if (dataList.contains(dateValueListModel)) {
                    boolean isAdd = true;
                    int index = dataList.indexOf(dateValueListModel);
                    for (AnalysisChartDataCacheModel cacheModel : dataList.get(index).getList()) {
                        if (cacheModel.equals(data)) {
                            double value1 = Float.parseFloat(cacheModel.getValue());
                            double value2 = Double.parseDouble(TextUtils.isEmpty(data.getValue()) ? "0" : data.getValue());
                            // Averaging is pairwise: values 4 and 6 on one date give 5, and a
                            // third equal entry of 8 then gives (5 + 8) / 2 = 6.5, not the mean of
                            // all three.
                            BigDecimal bigDecimal = new BigDecimal(value1 + value2);
                            BigDecimal bigDecimal2 = new BigDecimal(2);
                            // Division by two always terminates, so this exact divide cannot
                            // throw.
                            BigDecimal bigDecimalRst = bigDecimal.divide(bigDecimal2);
                            cacheModel.setValue( String.valueOf(bigDecimalRst.floatValue()));
                            // Writing the average back into the source entry means the item's
                            // point line shows the averaged value.
                            m.setValue(String.valueOf(bigDecimalRst.floatValue()));
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd) {
                        dataList.get(index).getList().add(data);
                    }
                } else {

                    // A date not seen before gets its own group holding this value.
                    ArrayList<AnalysisChartDataCacheModel> cacheList = new ArrayList<AnalysisChartDataCacheModel>();
                    cacheList.add(data);
                    dateValueListModel.setList(cacheList);
                    dataList.add(dateValueListModel);
                }
            }

            // The line receives the item's whole value list, including empty values, and takes its
            // color from the item's position.
            final PointLineImp pointlineGroup = new PointLineImp();
            pointlineGroup.setData(item.getValueList());
            pointlineGroup.setColorIndex(i);

            pointLines[i] = pointlineGroup;
        }
        // Axis entries are built only after all items, so every date seen is included, in
        // first-seen order rather than sorted.
        caculatorDataEntries();
        return pointLines;
    }

    public DataPoint[] getDataEntries() {
        return dateEntries;
    }

    @Override
    public Float max() {
        // Equal bounds are widened on the first call of max or min, so 5 and 5 become 4 and 6;
        // after that they differ and neither method changes them again.
        if (minValue == maxValue) {
            minValue -= 1;
            maxValue += 1;
        }
        return maxValue;
    }

    @Override
    public Float min() {
        if (minValue == maxValue) {
            minValue -= 1;
            maxValue += 1;
        }
        return minValue;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public PointLine[] pointLines() {
        return pointLines;
    }
}
