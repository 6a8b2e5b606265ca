/*
 * Builds the follow-up period options from three parallel arrays. For each index i,
 * intervalTimes[i], intervalUnit[i] and the string resource intIntervalItems[i] together make one
 * FollowUpPeriodRegularIntervalModel. Interval choices are looked up by list position, while
 * total-time choices come from a map keyed by interval positions 1 to 4. The Context is used only
 * in the constructor, to resolve strings and to build the total-time models.
 */
package com.rendator.doctor.common.model;

import android.content.Context;

import com.rendator.doctor.R;
import com.rendator.doctor.followup.plantemplate.model.FollowUpPeriodOneDayTotalTimeModel;
import com.rendator.doctor.followup.plantemplate.model.FollowUpPeriodOneWeekTotalTimeModel;
import com.rendator.doctor.followup.plantemplate.model.FollowUpPeriodOtherTotalTimeModel;
import com.rendator.doctor.followup.plantemplate.model.FollowUpPeriodRegularIntervalModel;
import com.rendator.doctor.followup.plantemplate.model.FollowUpPeriodRegularTotalModel;
import com.rendator.doctor.followup.plantemplate.model.FollowUpPeriodTwoWeekTotalTimeModel;
import com.rendator.doctor.followup.plantemplate.model.TotalList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntevalOptionList {
    @SuppressWarnings("boxing")
    private final Double[] intervalTimes = new Double[]{0d, 1d, 1d, 2d, 1d, 2d, 3d, 6d, 1d, 0d};
    private final int[] intIntervalItems = new int[]{R.string.followup_period_interval_custom,
            R.string.followup_period_interval_everyday,
            R.string.followup_period_interval_everyweek,
            R.string.followup_period_interval_everytwoweek,
            R.string.followup_interval_period_everymonth,
            R.string.followup_interval_period_everytwomonth,
            R.string.followup_period_interval_everythreemonth,
            R.string.followup_period_interval_everyhalfyear,
            R.string.followup_period_interval_everyyear,
            R.string.select_cycle_have_exit};
    private final List<FollowUpPeriodRegularIntervalModel> intervalList;
    /**
     * Must stay the same length and order as the other two arrays. The custom entry has a null
     * unit and the last entry an empty one.
     */
    private final String[] intervalUnit = new String[]{null, "天", "周", "周", "月", "月", "月", "月", "年", ""};
    private final Map<Integer, TotalList> totalTimeMap;

    public IntevalOptionList(Context context) {
        intervalList = new ArrayList<FollowUpPeriodRegularIntervalModel>();
        totalTimeMap = new HashMap<Integer, TotalList>();
        // The loop is bounded by intIntervalItems.length, so intervalTimes and intervalUnit must
        // be at least that long or indexing throws.
        for (int i = 0; i < intIntervalItems.length; i++) {
            FollowUpPeriodRegularIntervalModel interval = new FollowUpPeriodRegularIntervalModel();
            interval.setIntervalTime(intervalTimes[i]);
            interval.setIntervalUnit(intervalUnit[i]);
            interval.setDisplayInterval(context.getString(intIntervalItems[i]));
            intervalList.add(interval);
        }
        // Only keys 1 to 4 are registered, matching the daily, weekly, two-weekly and
        // other-interval positions.
        totalTimeMap.put(1, new FollowUpPeriodOneDayTotalTimeModel(context));
        totalTimeMap
                .put(2, new FollowUpPeriodOneWeekTotalTimeModel(context));
        totalTimeMap.put(3, new FollowUpPeriodTwoWeekTotalTimeModel(
                context));
        totalTimeMap.put(4, new FollowUpPeriodOtherTotalTimeModel(context));
    }

    public List<FollowUpPeriodRegularIntervalModel> getIntervalList() {
        return intervalList;
    }

    /**
     * Returns the display labels in list order, ready for a picker. A fresh list is built on each
     * call.
     */
    public List<String> getIntervalTimeShowList() {
        List<String> showIntervalTimeList = new ArrayList<String>();
        for (int i = 0; i < intervalList.size(); i++) {
            FollowUpPeriodRegularIntervalModel intervalTime = intervalList
                    .get(i);
            showIntervalTimeList.add(intervalTime.getDisplayInterval());
        }
        return showIntervalTimeList;
    }

    /**
     * position must be 1, 2, 3 or 4. Any other key gets null from the map, and the chained call
     * then throws NullPointerException.
     */
    public List<FollowUpPeriodRegularTotalModel> getTotalListByPosition(int position) {
        return totalTimeMap.get(position).getTotalList();
    }

    public List<String> getTotalTimeShowArrayByIntervalPos(int position) {
        return totalTimeMap.get(position).getShowArray();
    }

}
