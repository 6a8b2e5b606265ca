/*
 * Each instance carries one action code, a 0-based position and an item, and acts on the shared
 * PlanTemplateAdapter when clicked or when the time picker returns. Row actions work on the
 * adapter's items and picker directly, and menu actions also close its options dialog. For TIME
 * and INSERT, the same object that opened the picker receives onSelected, which writes the time
 * and recalculates the neighbours.
 */
package com.rendator.doctor.followup.plantemplate.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.followup.plan.FollowUpTemplateListForSelectActivity;
import com.rendator.doctor.followup.plantemplate.EditPlanTemplateItemActivity;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItem;
import com.rendator.doctor.followup.plantemplate.util.PlanTimeConverter;
import com.rendator.doctor.schedule.SelectNoticePriorTimeActivity;
import com.rendator.widgets.wheelview.listener.OnNumberSelectedListener;
import com.rendator.widgets.wheelview.model.NumericValue;

/**
 * PlanTemplateAdapter的行操作（改时间、详情、删除）、批量设置菜单项，以及改时间和插入时间点时滚轮选定的时间。
 * position从0开始。
 */
class PlanTemplateItemListener implements View.OnClickListener, OnNumberSelectedListener {
	/**
	 * VISIT, ARCHIVE and REMIND are built by the batch menu with position -1. INSERT is built only
	 * by insertItemAt.
	 */
	static final int TIME = 0, DETAIL = 1, DELETE = 2, VISIT = 3, ARCHIVE = 4, REMIND = 5, INSERT = 6;
	final PlanTemplateAdapter adapter;
	private final int action;
	private final int position;
	private final PlanTemplateItem item;

	PlanTemplateItemListener(PlanTemplateAdapter adapter, int action, int position, PlanTemplateItem item) {
		this.adapter = adapter;
		this.action = action;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (action) {
		case TIME:
			// The first row has no previous bound and the last row has no next bound. For example,
			// row 1 of 3 is bounded by rows 0 and 2.
			adapter.wheelView.setPreviousModel(position == 0 ? null
					: PlanTemplateAdapter.timeOf(adapter.items.get(position - 1)));
			adapter.wheelView.setNextModel(position == adapter.items.size() - 1 ? null
					: PlanTemplateAdapter.timeOf(adapter.items.get(position + 1)));
			adapter.wheelView.showFollowUpPeriodDialog(PlanTemplateAdapter.timeOf(item), 0, this);
			break;
		case DETAIL:
			intent = new Intent(adapter.activity, EditPlanTemplateItemActivity.class);
			intent.putExtra("model", item);
			intent.putExtra("position", position);
			adapter.activity.startActivityForResult(intent, 100);
			break;
		case DELETE:
			// position is the slot that was bound when the row was drawn. The notify below rebinds
			// every row, so the other listeners get fresh positions.
			adapter.items.remove(position);
			adapter.recalcAround(position);
			adapter.notifyDataSetChanged();
			break;
		case VISIT:
			// Switches all items together: if any item needs a visit, all are turned off,
			// otherwise all are turned on. The titles are then regenerated to match.
			boolean needVisit = !adapter.anyNeedVisit();
			for (PlanTemplateItem each : adapter.items) {
				each.setNeedVisitFlag(needVisit);
			}
			adapter.updateTemplateItems();
			adapter.notifyDataSetChanged();
			adapter.optionsDialog.dismiss();
			break;
		case ARCHIVE:
			intent = new Intent(adapter.activity, FollowUpTemplateListForSelectActivity.class);
			intent.putExtra(FollowUpTemplateListForSelectActivity.EXTRA_FOR_SELECT, true);
			adapter.activity.startActivityForResult(intent, 101);
			adapter.optionsDialog.dismiss();
			break;
		case REMIND:
			intent = new Intent(adapter.activity, SelectNoticePriorTimeActivity.class);
			intent.putExtra("value", 0);
			adapter.activity.startActivityForResult(intent, 102);
			adapter.optionsDialog.dismiss();
			break;
		}
	}

	@Override
	public void onSelected(NumericValue value) {
		// An insert is placed at its slot before its time is set and skips the later-than-previous
		// check. Nothing is added unless onSelected runs.
		if (action == INSERT) {
			adapter.items.add(position, item);
		} else if (position > 0 && PlanTimeConverter.convertToDays(value.getNumber(), value.getUnit())
				<= PlanTimeConverter.convertToDays(adapter.items.get(position - 1).getTimeToBase(),
						adapter.items.get(position - 1).getUnitToBase())) {
			// 时间点须晚于上一个时间点
			Toast.makeText(adapter.activity, R.string.tips_time_to_base_cannot_smaller_than_pre,
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The time is written only after the check passes. For example, a row whose previous row
		// is 14 days out cannot take 14 days or fewer. This slot and the next are then recomputed,
		// because the next row's gap depends on this time.
		item.setTimeAndUnitToBase(value);
		adapter.recalcAround(position);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Does nothing, so the list changes only through onSelected.
	 */
	@Override
	public void onReset() {
	}
}
