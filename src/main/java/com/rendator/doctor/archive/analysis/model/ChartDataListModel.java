/*
 * Turns the AnalyseDataInfo list into chart series plus a date axis. calculateDatas walks every
 * item's values and buckets each non-empty one under the first ten characters of its occurrence
 * time. Each value is averaged into an equal entry already in that day's bucket, or added as a new
 * entry. The method builds a SinglePointLineImp for type 1 or a LevelLineImp for type 3, colored
 * by the item's index, then parses the bucket dates into DataPoint entries sorted by
 * DateEntryComparator. Until calculateDatas runs, the series and axis getters return null;
 * calculateDatas does not fill pipeLineList, which only its setter sets.
 */
package com.rendator.doctor.archive.analysis.model;

import android.text.TextUtils;

import com.rendator.widgets.chart.model.ColoredIntSeries;
import com.rendator.widgets.chart.model.DataPoint;
import com.rendator.widgets.chart.model.NamedIntSeries;
import com.rendator.widgets.chart.model.RangedLine;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 封装图表所需数据
 */
public class ChartDataListModel {


    private List<RangedLine> singleLineList;//单点线
    private List<NamedIntSeries> pipeLineList;//双点线
    private List<ColoredIntSeries> levelLineList;//层次线
    /**
     * Replaced by calculateDatas with one point per bucket date that parsed, in ascending date
     * order.
     */
    private DataPoint[] dateEntries;//横轴数据集合
    private ArrayList<AnalyseDataInfo> list;//接口返回的所有类型图表数据

    /**
     * The full pattern parses bucket keys and the MM-dd pattern makes the axis label. Both use the
     * default time zone, so these keys equal the dates the series classes parse from the same ten
     * characters. SimpleDateFormat is not thread-safe, so one model should not be computed on two
     * threads at once.
     */
    private final SimpleDateFormat SIMPLE_DATE_FORMAT_FULL = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private final SimpleDateFormat SIMPLE_DATE_FORMAT_MMDD = new SimpleDateFormat("MM-dd", Locale.CHINA);

    public ChartDataListModel(ArrayList<AnalyseDataInfo> list) {
        this.list = list;
    }

    /**
     * 计算日期 添加至横轴
     */
    private void caculatorDataEntries(
            ArrayList<AnalysisDateValueListModel> listModel) {
        // Sized to the bucket count, then replaced by the sorted array of only the dates that
        // parsed. If no date parses, this allocated array is left as it is, with zero length when
        // there are no buckets.
        dateEntries = new DataPoint[listModel.size()];

        int j = 0;
        ArrayList<DataPoint> dataList = new ArrayList<DataPoint>(listModel.size());
        for (AnalysisDateValueListModel dateModel : listModel) {
            Date d;
            try {
                d = SIMPLE_DATE_FORMAT_FULL.parse(dateModel.getDate());
                // The id is the parse order, for example 0, 1 and 2 for three buckets in
                // first-seen order. Sorting reorders the points but keeps these ids.
                dataList.add(new DataPoint(String.valueOf(j), d, SIMPLE_DATE_FORMAT_MMDD.format(d)));
                j++;
            } catch (ParseException e) {
                // An unparseable date is logged and left off the axis, and j is not advanced, so
                // the ids stay contiguous.
                e.printStackTrace();
            }
        }
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        sortDateEntries(dataList);
    }

    /**
     * 对存放横轴日期 的数据集合进行排序
     */
    private void sortDateEntries(ArrayList<DataPoint> list) {
        if (dateEntries != null) {
            // Sorts ascending by date, then swaps in an array sized to the points that parsed.
            Collections.sort(list, new DateEntryComparator(this));
            dateEntries = list.toArray(new DataPoint[list.size()]);
        }
    }

    /**
     * 对原始数据进行处理 转换并归档
     */
    public void calculateDatas() {
        //保存绘制单点图集合
        List<RangedLine> listSinglePointLines = new ArrayList<RangedLine>();
        //保存绘制双点图集合
        List<NamedIntSeries> listPipeLines = new ArrayList<NamedIntSeries>();
        //保存绘制层次图集合
        List<ColoredIntSeries> listLevelLines = new ArrayList<ColoredIntSeries>();
        //用来填充数据的集合  根据日期填充
        ArrayList<AnalysisDateValueListModel> listDateValue = new ArrayList<AnalysisDateValueListModel>();
        for (int i = 0; i < list.size(); i++) {
            AnalyseDataInfo data = list.get(i);
            //遍历横轴数据（日期-值）
            for (int j = 0; j < data.getValueList().size(); j++) {
                ValueListModel listValues = data.getValueList().get(j);
                // Null or empty values add no bucket, so a day that has only such values gets no
                // axis point. The series below still receive those values through getValueList.
                if (!TextUtils.isEmpty(listValues.getValue())) {
                    AnalysisChartDataCacheModel dataDateAndValue = new AnalysisChartDataCacheModel();
                    dataDateAndValue.setDisplayName(data.getAnalyseName());
                    dataDateAndValue.setValue(listValues.getValue());

                    //截取日期节点
                    AnalysisDateValueListModel dateValue = new AnalysisDateValueListModel();
                    // Expects the occurrence time to start with a yyyy-MM-dd day. A shorter string
                    // throws StringIndexOutOfBoundsException out of calculateDatas.
                    dateValue.setDate(listValues.getOccurrenceTime().substring(0, 10));

                    // contains and indexOf rely on the equals of the date model, which at this
                    // point has only its date set.
                    if (listDateValue.contains(dateValue)) {
                        boolean isAverage = true;
                        //归档同一天的数据，同名的值取平均
                        for (AnalysisChartDataCacheModel child : listDateValue.get(listDateValue.indexOf(dateValue)).getList()) {
                            if (child.equals(dataDateAndValue)) {
                                // Averages pairwise with the stored value, so repeated matches
                                // form a running mean: 4, 6 then 8 give 5, then 6.5. Halving
                                // always yields an exact decimal, so BigDecimal.divide does not
                                // throw. A non-numeric stored value makes parseFloat throw.
                                float average = new BigDecimal(Float.parseFloat(child.getValue()) + Double.parseDouble(TextUtils.isEmpty(dataDateAndValue.getValue()) ? "0" : dataDateAndValue.getValue()))
                                        .divide(new BigDecimal(2)).floatValue();
                                child.setValue(String.valueOf(average));
                                // Writing the mean back into the source value means the series
                                // built below from this same list sees the averaged value.
                                listValues.setValue(String.valueOf(average));
                                isAverage = false;
                                break;
                            }
                        }
                        // No equal entry was found for that day, so the value joins the day's
                        // bucket as its own entry.
                        if (isAverage) {
                            listDateValue.get(listDateValue.indexOf(dateValue)).getList().add(dataDateAndValue);
                        }

                    } else {
                        // The first value seen for this day opens a new bucket.
                        ArrayList<AnalysisChartDataCacheModel> list = new ArrayList<AnalysisChartDataCacheModel>();
                        list.add(dataDateAndValue);
                        dateValue.setList(list);
                        listDateValue.add(dateValue);
                    }
                }


            }


            // Other types get no series, but their values above still add dates to the axis.
            if (data.getAnalyseType() == 1) {
                SinglePointLineImp singlePointLine = new SinglePointLineImp();
                singlePointLine.setData(data.getValueList());
                // The color follows the item's position in the whole list, so items skipped here
                // still use up a color slot.
                singlePointLine.setColorIndex(i);

                singlePointLine.setName(data.getAnalyseName());// 设置名称
                singlePointLine.initDatas();
                listSinglePointLines.add(singlePointLine);
            } else if (data.getAnalyseType() == 3) {
                LevelLineImp levelPointLine = new LevelLineImp();
                levelPointLine.setData(data.getValueList());
                levelPointLine.setColorIndex(i);
                levelPointLine.setName(data.getAnalyseName());
                levelPointLine.initDatas();
                listLevelLines.add(levelPointLine);
            }
        }

        setSingleLineList(listSinglePointLines);
        setLevelLineList(listLevelLines);
        // Runs last, on buckets gathered across all items.
        caculatorDataEntries(listDateValue);


    }

    /**
     * @return the list
     */
    public ArrayList<AnalyseDataInfo> getList() {
        return list;
    }

    /**
     * @param list the list to set
     */
    public void setList(ArrayList<AnalyseDataInfo> list) {
        this.list = list;
    }

    /**
     * @return the singleLineList
     */
    public List<RangedLine> getSingleLineList() {
        return singleLineList;
    }

    /**
     * @param singleLineList the singleLineList to set
     */
    public void setSingleLineList(List<RangedLine> singleLineList) {
        this.singleLineList = singleLineList;
    }

    /**
     * @return the pipeLineList
     */
    public List<NamedIntSeries> getPipeLineList() {
        return pipeLineList;
    }

    /**
     * @param pipeLineList the pipeLineList to set
     */
    public void setPipeLineList(List<NamedIntSeries> pipeLineList) {
        this.pipeLineList = pipeLineList;
    }

    /**
     * @return the levelLineList
     */
    public List<ColoredIntSeries> getLevelLineList() {
        return levelLineList;
    }

    /**
     * @param levelLineList the levelLineList to set
     */
    public void setLevelLineList(List<ColoredIntSeries> levelLineList) {
        this.levelLineList = levelLineList;
    }

    /**
     * @return the dateEntries
     */
    public DataPoint[] getDateEntries() {
        return dateEntries;
    }

    /**
     * @param dateEntries the dateEntries to set
     */
    public void setDateEntries(DataPoint[] dateEntries) {
        this.dateEntries = dateEntries;
    }
}
