/*
 * Screen for building a custom list of follow-up period items, shown in a ListView with a footer
 * button for adding points. onCreate inflates the layout, finds the list, attaches the footer and
 * then installs a PlanPeriodAdapter seeded with one default item. Choosing any options-menu item
 * returns the adapter's current items to the caller under the extra "data" with RESULT_OK and
 * closes the screen.
 */
package com.rendator.doctor.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplateItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 增加计划表中增加和修改自定义随访计划周期
 */
public class AddCustomCycleToScheduleOrFormActivity extends CustomActionBarActivity {

	/**
	 * The footer is added in initFooter before setupAdapter sets the adapter. Older
	 * ListView versions refuse addFooterView once an adapter is set.
	 */
	private ListView footerListView;
	PlanPeriodAdapter adapter;
	private List<PlanPeriodTemplateItem> items = new ArrayList<PlanPeriodTemplateItem>();

	private void initFooter() {
		View footerView = getLayoutInflater().inflate(
				R.layout.add_followup_cycle_footer, null);
		TextView okView = (TextView) footerView.findViewById(R.id.tv_add_point);
		footerListView.addFooterView(footerView);
		// Short and long clicks on the footer's add button go to separate listener objects, each
		// given this activity.
		okView.setOnClickListener(new CycleAddPointClickListener(this));
		okView.setOnLongClickListener(new InsertPositionLongClickListener(this));
	}

	private void setupAdapter() {
		// Replaces the field's initial empty list, so the adapter starts with exactly one item.
		items = new ArrayList<PlanPeriodTemplateItem>();
		PlanPeriodTemplateItem item = createDefaultItem();
		items.add(item);
		adapter = new PlanPeriodAdapter(items, this);
		footerListView.setAdapter(adapter);
	}

	private PlanPeriodTemplateItem createDefaultItem() {
		PlanPeriodTemplateItem item = new PlanPeriodTemplateItem();
		// The default first point has index 1 and sits one day (unit 天) after the base date and
		// one day after the previous point.
		item.setItemIndex(1);
		item.setTimeToBase(1.0);
		item.setUnitToBase("天");
		item.setTimeToPrevious(1.0);
		item.setUnitToPrevious("天");
		return item;
	}

	private void findViews() {
		footerListView = (ListView) this.findViewById(R.id.listview);
	}

	private void initPlaceholder() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_custom_cycle_for_schedule_or_form);
		defineActionBar(this.getString(R.string.add_custom_cycle),
				1);
		initPlaceholder();
		findViews();
		initFooter();
		setupAdapter();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.finish_only_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		List<PlanPeriodTemplateItem> periodItems = adapter.getItems();
		Intent data = new Intent();
		// The list is passed to putExtra as a Serializable under the key "data", the same key the
		// caller reads it back from.
		data.putExtra("data", (Serializable) periodItems);
		this.setResult(RESULT_OK, data);
		this.finish();
		return super.onOptionsItemSelected(item);
	}

}
