/*
 * Fills the card views from the application's PersonalModel, then shows a bitmap built for the
 * user's uuid. The model must be loaded and the views found before showProfile runs. The bitmap
 * size comes from the display, and failures leave the card without the image.
 */
package com.rendator.doctor.doctormanagement;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.widgets.ImageCache;
import com.zbar.lib.d.b;

/**
 * Shows the current doctor's card together with a QR code linking to the
 * doctor's profile.
 */
public final class EncoderActivity extends CustomActionBarActivity {

	private static final String LOG_TAG = EncoderActivity.class.getSimpleName();
	private ImageView avatarView;
	private TextView nameView;
	private TextView titleView;
	private TextView departmentView;
	private TextView hospitalView;
	private PersonalModel personalModel;
	
	/**
	 * The avatar is loaded through ImageCache as a thumbnail.
	 */
	private void showProfile(){
		ImageCache.getInstance().displayThumb(personalModel.getAvatar(), avatarView);
		nameView.setText(personalModel.getRealName());
		titleView.setText(personalModel.getTitle());
		departmentView.setText(personalModel.getDepartment());
		hospitalView.setText(personalModel.getHospital());
	}
	
	private void findViews(){
		avatarView = (ImageView) findViewById(R.id.iv_doctor_avatar);
		nameView = (TextView) findViewById(R.id.tv_doctor_name);
		titleView = (TextView) findViewById(R.id.tv_doctor_title);
		departmentView = (TextView) findViewById(R.id.tv_doctor_department);
		hospitalView = (TextView) findViewById(R.id.tv_doctor_hospital);
	}
	
	private void loadPersonalModel(){
		this.personalModel = MFileApplication.getInstance().getPersonalModel();
	}
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.encoder);
		defineActionBar(getString(R.string.title_of_qr_code_card), 1);
		
		loadPersonalModel();
		findViews();
		showProfile();

		WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		// Takes the smaller of half the width and half the height, then seven eighths of that:
		// 1080 by 1920 gives 540, then 472 by integer division.
		int width = display.getWidth() / 2;
		int height = display.getHeight() / 2;
		int smallerDimension = width < height ? width : height;
		smallerDimension = smallerDimension * 7 / 8;

		// A missing extra makes the title start with "null".
		String displayContents = getIntent().getStringExtra("appName");
		try {
			// The uuid from the application's token is appended as the last query value.
			String url = "www.doctor-card.example/user/doctor/browse?uuid="+MFileApplication.getInstance().getUuidToken().getUuid();
			// Receives the text, null, "TEXT_TYPE", the QR_CODE format name and the computed size.
			b qrCodeEncoder = new b(url, null, "TEXT_TYPE",
					BarcodeFormat.QR_CODE.toString(), smallerDimension);
			Bitmap bitmap = qrCodeEncoder.b();
			ImageView view = (ImageView) findViewById(R.id.image_view);
			view.setImageBitmap(bitmap);
			setTitle(displayContents + " - " + qrCodeEncoder.a());
		} catch (WriterException e) {
			Log.e(LOG_TAG, "Could not encode barcode", e);
		} catch (IllegalArgumentException e) {
			Log.e(LOG_TAG, "Could not encode barcode", e);
		}
	}

}
