/*
 * Lets the user pick a calendar date and returns it to the caller as a zero-padded "yyyy-MM-dd"
 * string. onCreate seeds the picker from the optional "init" extra. When that extra is absent,
 * empty or unparseable, the picker starts on today instead. Submit and the home button both finish
 * with result code 1: submit puts the chosen date under both "result" and "resultKey", and home
 * puts empty strings there.
 */
package com.rendator.doctor.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.DatePicker;

import com.rendator.doctor.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateSelectActivity extends CustomActionBarActivity {

	private DatePicker datePicker;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.common_date_picker_dialog);
		
		defineActionBar(getResources().getString(R.string.title_dataselect_date), 1);
		
		datePicker = (DatePicker)findViewById(R.id.date_picker);
		// Hides the calendar view so only the spinner-style day, month and year fields are shown.
		datePicker.setCalendarViewShown(false);
		Intent intent =this.getIntent();
		if(intent.hasExtra("init") && intent.getStringExtra("init")!=null && !intent.getStringExtra("init").isEmpty()){
			String initDate = intent.getStringExtra("init");
			// 格式化字符串
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			// 利用 formatter对象调用 parse()方法，将字符串转换为 date对象
			Date date = null;
			// A string that does not match yyyy-MM-dd is logged, and the picker falls back to the
			// current date so it is never left unset.
			try {
				date = formatter.parse(initDate);
			} catch (ParseException e) {
				e.printStackTrace();
				date = new Date();
			}
			Calendar calendar = Calendar.getInstance();  
			calendar.setTime(date);  
			// Calendar.MONTH is already 0-based, the same as DatePicker.init expects, so no
			// adjustment is needed here.
			datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null); 
		}else{
			final Calendar calendar = Calendar.getInstance();  
			datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null); 
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = new MenuInflater(this);

		inflater.inflate(R.menu.submit_menu, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.isCheckable()) {
			item.setChecked(true);
		}
		switch (item.getItemId()) {
		// Home also returns code 1 rather than a cancel code, so the caller receives empty
		// strings, which read as a cleared value.
		case android.R.id.home:
			Intent i = new Intent();
			i.putExtra("result","");
			i.putExtra("resultKey", "");
			setResult(1,i);
			finish();
			break;
		case R.id.submit:
			int year = datePicker.getYear();
			// DatePicker months run 0 to 11, so 1 is added to get the usual 1 to 12 month number.
			int month = datePicker.getMonth() + 1;//多一个月，因为getmonth返回的是0~11
			int dayOfMonth = datePicker.getDayOfMonth();
			i = new Intent();
			// The format pads each part with zeros: month 3 and day 5 become "03" and "05", and
			// the year is padded to four digits.
			i.putExtra("result", String.format("%04d-%02d-%02d",year,month,dayOfMonth));
			i.putExtra("resultKey", String.format("%04d-%02d-%02d",year,month,dayOfMonth));
			setResult(1,i);
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
