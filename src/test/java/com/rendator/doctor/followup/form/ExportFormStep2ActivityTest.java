/*
 * Checks that the export screen's range options act as one choice. Clicking the period row sets
 * timeSegmentType to 2, shows the date layout and checks its box. Clicking the to-today row after
 * that sets the type to 1, hides the dates and moves the check to the other box.
 */
package com.rendator.doctor.followup.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The export range is one choice: picking a period shows its dates, picking another range hides them and moves the check. */
@RunWith(RobolectricTestRunner.class)
public class ExportFormStep2ActivityTest {

    @Test
    public void rangeOptionsAreExclusive() {
        // The screen starts with template id 3 in its intent, after loginAsMe has stored the
        // signed-in doctor in the user preferences.
        Intent intent = new Intent(FormTestData.loginAsMe(), ExportFormStep2Activity.class).putExtra("template_id", 3L);
        ExportFormStep2Activity activity = Robolectric.buildActivity(ExportFormStep2Activity.class, intent).setup().get();

        activity.findViewById(R.id.ll_choose_period).performClick();
        assertEquals(2, activity.timeSegmentType);
        assertEquals(View.VISIBLE, activity.dateLayout.getVisibility());
        assertTrue(activity.startEndCheck.isChecked());

        // This click comes second, so the check must move off the period box, which shows the two
        // rows are exclusive rather than independent toggles.
        activity.findViewById(R.id.ll_export_to_today).performClick();
        assertEquals(1, activity.timeSegmentType);
        assertEquals(View.GONE, activity.dateLayout.getVisibility());
        assertFalse(activity.startEndCheck.isChecked());
        assertTrue(activity.toTodayCheck.isChecked());
    }
}
