/*
 * Inflates a chart layout and fills its UniversalTendencyChart with generated series rather than
 * patient data. It adds three line series, three boolean series and three level series, each with
 * its own colour, over a MonthTimeAxis. It uses the chart classes of the common widgets package,
 * not those used by AnalysisDetailsAct, and keeps no state between calls.
 */
package com.rendator.doctor.archive.analysis;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendator.doctor.R;
import com.rendator.doctor.common.widgets.chart.BooleanSeries;
import com.rendator.doctor.common.widgets.chart.FloatSeries;
import com.rendator.doctor.common.widgets.chart.IntSeries;
import com.rendator.doctor.common.widgets.chart.MonthTimeAxis;
import com.rendator.doctor.common.widgets.chart.RandomBooleanSeries;
import com.rendator.doctor.common.widgets.chart.RandomFloatSeries;
import com.rendator.doctor.common.widgets.chart.RandomIntSeries;
import com.rendator.doctor.common.widgets.chart.UniversalTendencyChart;

import java.util.ArrayList;
import java.util.List;

public class PatientDocumentAnalysisFragment extends Fragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.archive_analysis_chart, container,false);
		
		UniversalTendencyChart autochart = (UniversalTendencyChart) view.findViewById(R.id.universalTendencyChart1);
		
		List<FloatSeries> lines = new ArrayList<FloatSeries>();
		
		// Each series gets a colour and a number taken from the current time, offset by 0, 1 or 2
		// within each kind.
		lines.add(new RandomFloatSeries(Color.BLACK, System.currentTimeMillis()));
		lines.add(new RandomFloatSeries(Color.RED, System.currentTimeMillis() + 1));
		lines.add(new RandomFloatSeries(Color.BLUE, System.currentTimeMillis() + 2));
		
		List<BooleanSeries> rects = new ArrayList<BooleanSeries>();
		
		rects.add(new RandomBooleanSeries(Color.RED, System.currentTimeMillis()));
		rects.add(new RandomBooleanSeries(Color.BLACK, System.currentTimeMillis() + 1));
		rects.add(new RandomBooleanSeries(Color.YELLOW, System.currentTimeMillis() + 2));
		
		List<IntSeries> levels = new ArrayList<IntSeries>();
		
		levels.add(new RandomIntSeries(Color.BLUE, System.currentTimeMillis()));
		levels.add(new RandomIntSeries(Color.GREEN, System.currentTimeMillis() + 1));
		levels.add(new RandomIntSeries(Color.GRAY, System.currentTimeMillis() + 2));
		
		// The chart is filled before the view is returned, so it already has its data when the
		// fragment is first drawn.
		autochart.setSeries(new MonthTimeAxis(), lines, rects, levels);
		return view;
	}

}
