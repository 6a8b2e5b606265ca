/*
 * Backs the detail list of one template item's settings. It has four fixed labels that match the
 * item's widget type, default value, hint words and value unit. The constructor reads the item
 * from the activity's "templateItem" intent extra and stores it on the activity. It then lowers
 * the row count by one for each of those four values that is empty. getView inflates a fresh
 * two-text row for every position.
 */
package com.rendator.doctor.followup.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;

public class FollowUpTableSettingAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
    private int count;
    private String [] labels;
    
    private String widgetType,defaultValue,hintWords,valueUnit;
    final Laji_FollowUpTableSettingItemDetail detail;
    
    public FollowUpTableSettingAdapter(Laji_FollowUpTableSettingItemDetail d,Context c) {
    	detail = d;
    	inflater = LayoutInflater.from(c);
        // The item must be in the intent, because loadFieldValues dereferences it right away.
        detail.templateItem = (ArchiveTemplateItem)detail.getIntent().getSerializableExtra ("templateItem");
    	labels = new String[]{"输入方式","默认值","提示文字","数值单位"};
        count = labels.length;
        //加载属性值，根据是否为空判断是否有
        loadFieldValues();
    }
    
    private void loadFieldValues(){
    	// Appending to a StringBuilder turns a null value into the text "null", so only an
    	// actually empty string lowers the count.
    	widgetType = new StringBuilder().append(detail.templateItem.getWidgetType()).toString();
        defaultValue = new StringBuilder().append(detail.templateItem.getDefaultValue()).toString();
        hintWords = new StringBuilder().append(detail.templateItem.getHintWords()).toString();
        valueUnit = new StringBuilder().append(detail.templateItem.getValueUnit()).toString();
        String [] values = {widgetType,defaultValue,hintWords,valueUnit};
        for(int i = 0;i<values.length;i++){
        	// Example: with hint words and unit empty, count drops from 4 to 2, and only positions
        	// 0 and 1 are requested.
        	if("".equals(values[i])){
        		count--;
        	}
        }
    }

    public String getLabel(int position) {
        return labels[position];
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return getLabel(position);
    }

    @Override
    public long getItemId(int position) {
    	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parentView) {
        View metricView = inflater.inflate(R.layout.common_two_text_horizontal_with_linearlayout, null);
        TextView label = (TextView) metricView.findViewById(R.id.label);
        TextView inputValue = (TextView)metricView.findViewById(R.id.input_value);
        View divider = metricView.findViewById(R.id.divider);
        
        return metricView;

    }
}
