package com.rendator.doctor.account.password;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.rendator.doctor.R;
import com.rendator.doctor.account.password.subactivity.FindBackPasswordStep1Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Password recovery step one: its views are found from the annotations, and the mobile is checked before a code is asked for. */
@RunWith(RobolectricTestRunner.class)
public class FindBackPasswordStep1ActivityTest {

	@Test
	public void mobileMustHaveElevenDigits() {
		FindBackPasswordStep1Activity activity = Robolectric.buildActivity(FindBackPasswordStep1Activity.class)
				.setup().get();
		((EditText) activity.findViewById(R.id.mobile)).setText("138");
		activity.findViewById(R.id.next_step).performClick();
		assertEquals("您输入手机号长度不是11位", ShadowToast.getTextOfLatestToast());
	}
}
