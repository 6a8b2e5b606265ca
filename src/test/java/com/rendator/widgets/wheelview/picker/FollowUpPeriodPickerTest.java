/*
 * Sets the picker to 20 years, moves its unit wheel to days, and expects the number wheel to land
 * on 365, its last item, because 20 years lies beyond the day range.
 */
package com.rendator.widgets.wheelview.picker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Turning the unit wheel converts the chosen period into the new unit's range. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FollowUpPeriodPickerTest {

	@Test
	public void aPeriodBeyondTheNewUnitsRangeSelectsItsLastItem() {
		FollowUpPeriodPicker picker = new FollowUpPeriodPicker(RuntimeEnvironment.getApplication());
		picker.setUnitValue("年");
		picker.setNumValue(20d);

		// unitValues holds the unit labels in wheel order, so an index into it is a unit wheel
		// item.
		picker.unitWheel.moveToItem(picker.unitValues.indexOf("天"), false, true);
		assertEquals("365", picker.numWheel.getAdapter().getItem(picker.numWheel.getCurrentItem()));
	}
}
