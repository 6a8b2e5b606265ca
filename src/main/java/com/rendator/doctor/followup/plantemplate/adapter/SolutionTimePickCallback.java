/*
 * Applies an edited time to an existing solution row. For any row but the first, the new value
 * must convert to more days than the previous row's time; otherwise a toast is shown and the row
 * stays unchanged. An accepted value also recomputes the gap, reminder and one-based index before
 * the view refreshes.
 */
package com.rendator.doctor.followup.plantemplate.adapter;

import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.followup.plantemplate.model.PlanSolutionTemplateItem;
import com.rendator.doctor.followup.plantemplate.util.PlanTimeConverter;
import com.rendator.widgets.wheelview.listener.OnNumberSelectedListener;
import com.rendator.widgets.wheelview.model.NumericValue;

class SolutionTimePickCallback implements OnNumberSelectedListener{
    final SolutionItemClickListener clickListener;
    private final int position;

    SolutionTimePickCallback(SolutionItemClickListener clickListener, int position) {
        this.clickListener = clickListener;
        this.position = position;
    }

    @Override
    public void onSelected(NumericValue value) {
        final PlanSolutionTemplateItem item = clickListener.adapter.items.get(position);//position 是当前项;
        // The first row has no predecessor, so any value is accepted in the else branch.
        if (position-1 >= 0) {
            final PlanSolutionTemplateItem preItem = clickListener.adapter.items.get(position-1);
            int preDays = PlanTimeConverter.convertToDays(preItem.getTimeToBase(), preItem.getUnitToBase());
            int currDays = PlanTimeConverter.convertToDays(value.getNumber(), value.getUnit());
            // The check is strict: a previous row at 14 days and a new value at 14 days shows the
            // toast. Only the previous row is compared here.
            if (currDays > preDays) {
                item.setTimeAndUnitToBase(value);
                item.calcTimeAndUnitToPrevious(clickListener.adapter.items);
                item.calcRemindPatientPrecedingMinute();
                item.setItemIndex(position+1);
                clickListener.adapter.notifyDataSetChanged();
            } else {
                // The adapter's activity field supplies both the toast context and the message
                // string.
                Toast.makeText(clickListener.adapter.activity, clickListener.adapter.activity.getString(R.string.tips_time_to_base_cannot_smaller_than_pre), Toast.LENGTH_SHORT).show();
            }
        }else {
            item.setTimeAndUnitToBase(value);
            item.calcTimeAndUnitToPrevious(clickListener.adapter.items);
            item.calcRemindPatientPrecedingMinute();
            item.setItemIndex(position+1);
            clickListener.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onReset() {

    }
}
