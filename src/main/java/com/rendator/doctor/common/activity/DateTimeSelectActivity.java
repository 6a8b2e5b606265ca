/*
 * Lets the user pick a date and a time of day together. The pickers start from an "init" extra of
 * the form "yyyy-MM-dd HH:mm" when it is present and non-empty, and from the current moment
 * otherwise. The confirm and cancel buttons get listeners that receive this activity. This class
 * sets no result itself.
 */
package com.rendator.doctor.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.rendator.doctor.R;

import java.util.Calendar;

public class DateTimeSelectActivity extends CustomActionBarActivity{
    DatePicker datePicker;
    TimePicker timePicker;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.common_date_time_picker);
        
        datePicker = (DatePicker)findViewById(R.id.date_picker);
        datePicker.setCalendarViewShown(false);
        
        timePicker = (TimePicker)findViewById(R.id.time_picker);
        
        Intent intent =this.getIntent();
        if(intent.hasExtra("init") && intent.getStringExtra("init")!=null && !intent.getStringExtra("init").isEmpty()){
            String initDateTime = intent.getStringExtra("init");
            // The value is split on the single space, then the date part on "-" into year, month
            // and day, and the time part on ":" into hour and minute.
            String[] parts = initDateTime.split(" ");
            String[] datePart = parts[0].split("-"); 
            // The month in the string is 1-based, so 1 is subtracted to get the picker's 0-based
            // month: "03" becomes 2.
            datePicker.init(Integer.valueOf(datePart[0]), Integer.valueOf(datePart[1]) -1, Integer.valueOf(datePart[2]), null); 
            
            String[] timePart = parts[1].split(":"); 
            timePicker.setCurrentHour(Integer.valueOf(timePart[0]));
            timePicker.setCurrentMinute(Integer.valueOf(timePart[1]));
        }else{
            final Calendar calendar = Calendar.getInstance();  
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null); 
            
            // HOUR_OF_DAY gives 0 to 23, which is the range setCurrentHour expects whether the
            // picker displays 12 or 24 hours.
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        }
        
        Button submitButton = (Button)findViewById(R.id.btn_ok);
        submitButton.setOnClickListener(new DateTimeSelectConfirmListener(this));
        Button cancelButton = (Button)findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new DateTimeSelectClearListener(this));
    }
}
