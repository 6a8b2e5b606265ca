/*
 * Screen that lets the user pick a date, a time or both, starting at the current moment, and
 * returns the choice as text. The caller chooses which pickers show through the int "data" extra.
 * OK builds a string only from the pickers that are visible and sends it back in the "data" extra
 * with RESULT_OK. Cancel returns RESULT_CANCELED with no data.
 */
package com.rendator.doctor.common.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;

import java.util.Calendar;

public class DateTimeAct extends CustomActionBarActivity implements View.OnClickListener{

    private DatePicker datePicker;
    private TimePicker timePicker;
    private Button ok;
    private Button cancel;

    private void initViews() {
    	datePicker   = (DatePicker)findViewById(R.id.date_picker);
        timePicker = (TimePicker)findViewById(R.id.time_picker);
        ok = (Button)findViewById(R.id.btn_ok);
        cancel=(Button)findViewById(R.id.btn_cancel);
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());

        // No change listener is needed, because the values are read only when OK is pressed.
        datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
        datePicker.setCalendarViewShown(false);

        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(c.get(Calendar.MINUTE));

        Intent i = getIntent();
        // A missing extra gives -1, which falls to the default case and leaves visibility as the
        // layout sets it.
        int gen = i.getIntExtra("data", -1);
        // input type: 1048592 date and time, 1048593 date only, 1048594 time only
        switch (gen) {
        case 1048592 :
        	datePicker.setVisibility(View.VISIBLE);
            timePicker.setVisibility(View.VISIBLE);
        	break;
        case 1048593 :
        	datePicker.setVisibility(View.VISIBLE);
            timePicker.setVisibility(View.GONE);
        	break;
        case 1048594 :
        	datePicker.setVisibility(View.GONE);
            timePicker.setVisibility(View.VISIBLE);
        	break;
        default :
        	break;
        }
    }

	@Override
	public void onClick(View v) {
		Intent intent;
		StringBuffer datetime;
		switch (v.getId()) {
		case R.id.btn_ok:
			datetime=new StringBuffer();
			// DatePicker months are zero-based, hence the +1. isShown is true only if the picker
			// and all its ancestors are visible.
			if(datePicker.isShown())
				datetime.append(String.format("%d-%02d-%02d",
	        		datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
			// The time follows two spaces, so in time-only mode the result starts with them, for
			// example "  09:05".
			if(timePicker.isShown())
				datetime.append("  ").append(String.format("%02d:%02d",
						timePicker.getCurrentHour(), timePicker.getCurrentMinute()));
			intent = new Intent();
		    intent.putExtra("data", datetime.toString());
		    setResult(RESULT_OK, intent);
		    finish();
			break;
		case R.id.btn_cancel:
			 setResult(RESULT_CANCELED);
			 finish();
		break;
		}
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.common_date_time_picker);
		defineActionBar(getString(R.string.date), 1);
        initViews();
	}
}
