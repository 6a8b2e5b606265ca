/*
 * Feeds the inherited data-selection screen a fixed list of two items, each pairing a display
 * label with the string value "1" or "2".
 */
package com.rendator.doctor.followup.common.activity;

import com.rendator.doctor.common.activity.DataSelectActivity;
import com.rendator.doctor.common.activity.DataSelectItem;

import java.util.Arrays;
import java.util.List;

public class FollowUpTableSelectActivity extends DataSelectActivity {

	@Override
	protected List<DataSelectItem> loadItems() {
		 // Arrays.asList returns a fixed-size list backed by the array, so code that tries to add
		 // or remove items on the result throws UnsupportedOperationException.
		 return Arrays.asList(new DataSelectItem[] {
				 new DataSelectItem(this, "随访表1", "1"),
				 new DataSelectItem(this, "随访表2", "2"),
				 });
	}
    
}
