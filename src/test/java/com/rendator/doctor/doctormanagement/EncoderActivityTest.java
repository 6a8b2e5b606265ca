/*
 * Signs a doctor in through BackendSession and opens EncoderActivity with an appName extra. The
 * screen must show the doctor's name, and the bitmap in its ImageView is decoded with ZXing's
 * QRCodeReader. The decoded text must be his page link ending in his uuid.
 */
package com.rendator.doctor.doctormanagement;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.rendator.doctor.R;
import com.rendator.doctor.account.BackendSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The QR card shows the doctor and a code that holds the link to his page. */
@RunWith(RobolectricTestRunner.class)
public class EncoderActivityTest {

	@Test
	public void cardCodeHoldsTheDoctorsLink() throws Exception {
		BackendSession.signInLocal("doctor-7");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EncoderActivity.class).putExtra("appName", "医生");
		EncoderActivity activity = Robolectric.buildActivity(EncoderActivity.class, intent).setup().get();
		// The name shown comes from the session signed in above, not from the intent.
		assertEquals("张医生", ((TextView) activity.findViewById(R.id.tv_doctor_name)).getText().toString());

		Bitmap code = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.image_view)).getDrawable()).getBitmap();
		int[] pixels = new int[code.getWidth() * code.getHeight()];
		// getPixels copies the whole bitmap row by row, with the width as the stride, into an ARGB
		// array. RGBLuminanceSource turns that array into input for the QR reader.
		code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
		assertEquals("www.doctor-card.example/user/doctor/browse?uuid=doctor-7", text);
	}
}
