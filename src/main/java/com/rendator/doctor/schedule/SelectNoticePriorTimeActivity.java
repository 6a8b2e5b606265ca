/*
 * Offers how long before an event to remind, as a list of labelled options in minutes. The intent
 * extra "value" picks minute-level options for 0 or day-level options for 1, and
 * RemindOptionClickListener handles the choice.
 */
package com.rendator.doctor.schedule;

import android.os.Bundle;
import android.widget.ListView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.schedule.model.RemindPrecedingMinuteModel;

import java.util.ArrayList;

public class SelectNoticePriorTimeActivity extends CustomActionBarActivity{
	/**
	 * Each option pairs a label with a minute count; -1 stands for no reminder and 0 for at the
	 * moment of the event.
	 */
	final ArrayList<RemindPrecedingMinuteModel> options = new ArrayList<RemindPrecedingMinuteModel>();
	private ListView listView;
	private NoticePriorTimeAdapter adapter = null;
	
	/**
	 * Adds the day-based reminder options.
	 */
	private void addDayOptions(){
		options.add(new RemindPrecedingMinuteModel("无", -1));
        // Day options are minute counts; one day is 60 * 24 = 1440 minutes, and a month is counted
        // as 30 days, 43200 minutes.
        options.add(new RemindPrecedingMinuteModel("提前一天", 60 * 24));
        options.add(new RemindPrecedingMinuteModel("提前两天", 60 * 24 * 2));
        options.add(new RemindPrecedingMinuteModel("提前三天", 60 * 24 * 3));
        options.add(new RemindPrecedingMinuteModel("提前一周", 60 * 24 * 7));
        options.add(new RemindPrecedingMinuteModel("提前两周", 60 * 24 * 14));
        options.add(new RemindPrecedingMinuteModel("提前一个月", 60 * 24 * 30));
	}
	
	private void addMinuteOptions() {
        options.add(new RemindPrecedingMinuteModel("无", -1));
        options.add(new RemindPrecedingMinuteModel("事件发生时", 0));
        options.add(new RemindPrecedingMinuteModel("提前五分钟", 5));
        options.add(new RemindPrecedingMinuteModel("提前十分钟", 10));
        options.add(new RemindPrecedingMinuteModel("提前三十分钟", 30));
        options.add(new RemindPrecedingMinuteModel("提前一小时", 60));
        options.add(new RemindPrecedingMinuteModel("提前两小时", 120));
        options.add(new RemindPrecedingMinuteModel("提前一天", 60 * 24));
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_remind_forward_time_activity);

	    defineActionBar(this.getResources().getString(R.string.schedule_remind), 1);
	    
	    listView = (ListView)findViewById(R.id.listview);
	    adapter = new NoticePriorTimeAdapter(this);
	    // A missing extra defaults to 0, the minute options; any value other than 0 or 1 leaves
	    // the list empty.
	    int type = getIntent().getIntExtra("value", 0);
	    if (type == 0){
	    	addMinuteOptions();
	    }else if (type == 1){
	    	addDayOptions();
	    }
	    // The adapter was created before the options were filled, but it is attached only
	    // afterwards, so the list shows the filled options.
	    listView.setAdapter(adapter);
	    listView.setOnItemClickListener(new RemindOptionClickListener(this));
	}
}
