/*
 * Hosts an ArchiveRecordEditor and feeds results from the picker, camera, preview and item-append
 * activities back into the record item being edited. showImageChooser shows a dialog with gallery,
 * camera and cancel entries, each wired to its own listener. onActivityResult dispatches on the
 * request code: 1101 sends the camera photo to a preview whose result returns as 1107, 1102 and
 * 1107 prepend new images, 1103 replaces the list, 1025 appends a new item, and any other code
 * sets a plain string value. cameraImagePath is kept in the saved instance state so it survives
 * recreation while the camera is in front.
 */
package com.rendator.doctor.common.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.doctor.archive.common.recordview.ArchiveRecordEditor;
import com.rendator.doctor.common.storage.StoragePaths;
import com.rendator.widgets.photo.BrowseOrignalImageFromCameraActivity;
import com.rendator.widgets.photo.ImageBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ArchiveRecordActivity extends CustomActionBarActivity {

	/**
	 * Path of the photo the camera was asked to write; the 1101 branch reads it, and it is saved
	 * and restored with the instance state.
	 */
	protected String cameraImagePath = null;
	protected long pendingRecordId;
	protected String pendingText = null;
	/**
	 * The last dialog built by showImageChooser; each call replaces it.
	 */
	protected AlertDialog chooserDialog = null;
	protected ArchiveRecordEditor recordEditor = null;
	/**
	 * The record whose item list is rewritten in the 1025 branch and handed back to recordEditor;
	 * it must be non-null before that result arrives.
	 */
	public ArchiveRecord archiveRecord = null;

	/**
	 * Reuses a generic four-line layout: the first text is the title, and the other three become
	 * the gallery, camera and cancel entries. The gallery listener receives the caller's images
	 * list.
	 */
	public void showImageChooser(final List<ImageBean> images, final int numImageSelector) {
		View userAvatarContainerView = LayoutInflater.from(this).inflate(R.layout.common_image_vertical_text, null);
		LinearLayout linearLayout = (LinearLayout) userAvatarContainerView.findViewById(R.id.mfile_linear_layout);
		linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
		TextView textOne = (TextView) userAvatarContainerView.findViewById(R.id.text_one);
		TextView textTwo = (TextView) userAvatarContainerView.findViewById(R.id.text_two);
		TextView textThree = (TextView) userAvatarContainerView.findViewById(R.id.text_three);
		TextView textFour = (TextView) userAvatarContainerView.findViewById(R.id.tv_cancel);
		textFour.setVisibility(View.VISIBLE);
		textOne.setText(getString(R.string.title_choose_picture));
		textTwo.setVisibility(View.VISIBLE);
		textTwo.setText(getString(R.string.choose_pciture_local));
		textThree.setVisibility(View.VISIBLE);
		textThree.setText(getString(R.string.choose_pciture_camera));
		textFour.setText(getString(R.string.cancel));

		textTwo.setOnClickListener(new ChooseLocalImageListener(this, images));
		textThree.setOnClickListener(new ArchiveRecordPhotoClickListener(this));
		textFour.setOnClickListener(new ArchiveRecordDismissListener(this));

		chooserDialog = new AlertDialog.Builder(this).setView(userAvatarContainerView).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Item clicks are re-enabled before the result is checked, so cancelled or failed results
		// also unlock the editor; recordEditor must already be set here.
		recordEditor.setItemCanClickable(true);
		List<ImageBean> imageBeans = new ArrayList<ImageBean>();

		// Results other than RESULT_OK leave every item unchanged.
		if (resultCode == RESULT_OK && recordEditor.isClickable()) {
			switch (requestCode) {
			// The camera has finished, and the photo sits at cameraImagePath. It is wrapped in an
			// ImageBean and opened in a preview whose confirmed result returns as request 1107.
			case 1101: {
				String imagePath = cameraImagePath;
				Intent intent4 = new Intent(ArchiveRecordActivity.this, BrowseOrignalImageFromCameraActivity.class);
				ImageBean imageBean = new ImageBean();
				imageBean.setPath(imagePath);
				intent4.putExtra("image", imageBean);
				startActivityForResult(intent4, 1107);
				break;
			}
			// The returned photo goes first, followed by the item's existing images: for example,
			// [a, b] becomes [new, a, b]. The item's recomputed value is then pushed through
			// setItemValue so the editor shows it.
			case 1107: {
				ImageBean cameraBean = (ImageBean) data.getSerializableExtra("image");
				imageBeans.add(cameraBean);
				imageBeans.addAll(recordEditor.getShowItemList().get(recordEditor.getCurrentEditPosition()).getAllImageBean());
				recordEditor.getShowItemList().get(recordEditor.getCurrentEditPosition()).setImageValue(imageBeans);
				recordEditor.setItemValue(recordEditor.getCurrentEditPosition(), recordEditor.getShowItemList().get(recordEditor.getCurrentEditPosition()).getValue());
				break;
			}
			// Replaces the current item's images with the list returned under the "iamges" key;
			// that key spelling must match what the sender puts.
			case 1103:
				List<ImageBean> list = (List<ImageBean>) data.getSerializableExtra("iamges");
				recordEditor.getShowItemList().get(recordEditor.getCurrentEditPosition()).setImageValue(list);
				recordEditor.setItemValue(recordEditor.getCurrentEditPosition(),
						recordEditor.getShowItemList().get(recordEditor.getCurrentEditPosition()).getValue());
				break;
			// Local picks are first copied into tmpDir under random UUID names, and each bean is
			// repointed to its copy. If a copy fails, that bean keeps its original path. The picks
			// are then prepended to the existing images, as in 1107.
			case 1102:
				List<ImageBean> iamges = (List<ImageBean>) data.getSerializableExtra("iamges");
				for (int i = 0; i < iamges.size(); i++) {
					// 转存到temp目录
					String resPath = iamges.get(i).getPath();
					String targetPath = StoragePaths.tmpDir + File.separator + UUID.randomUUID().toString();
					try {
						org.apache.commons.io.FileUtils.copyFile(new File(resPath), new File(targetPath));
						iamges.get(i).setPath(targetPath);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				imageBeans.addAll(iamges);
				imageBeans.addAll(recordEditor.getShowItemList().get(recordEditor.getCurrentEditPosition()).getAllImageBean());
				recordEditor.getShowItemList().get(recordEditor.getCurrentEditPosition()).setImageValue(imageBeans);
				recordEditor.setItemValue(recordEditor.getCurrentEditPosition(),
						recordEditor.getShowItemList().get(recordEditor.getCurrentEditPosition()).getValue());
				break;
			// Builds a new item from the returned template. An empty display name falls back to
			// the item name. Template sub id 5, item type 5, record sub id -1 and disable 0 are
			// fixed, the index comes from the editor, and the value starts as the default value.
			// The editor's list, with this item appended, is stored in archiveRecord and passed
			// back through setRecord.
			case 1025:
				ArchiveRecordItem appendArchiveRecordItem = (ArchiveRecordItem) data.getSerializableExtra("value");
				appendArchiveRecordItem.setDisplayName(TextUtils.isEmpty(appendArchiveRecordItem.getDisplayName()) ? appendArchiveRecordItem.getItemName() : appendArchiveRecordItem
						.getDisplayName());
				appendArchiveRecordItem.setArchiveTemplateSubId(5L);
				appendArchiveRecordItem.setItemIndex(recordEditor.getCurrentItemIndex());
				appendArchiveRecordItem.setItemType(5);
				appendArchiveRecordItem.setValue(appendArchiveRecordItem.getDefaultValue());
				appendArchiveRecordItem.setArchiveRecordSubId(-1L);
				appendArchiveRecordItem.setDisable(0);
				recordEditor.getArchiveRecordItemList().add(appendArchiveRecordItem);
				archiveRecord.setItemList(recordEditor.getArchiveRecordItemList());
				recordEditor.setRecord(archiveRecord);
				break;
			default:
				// Any other request code applies the string extra "value" to the item being
				// edited; it is skipped when the edit position is -1 or there is no editor.
				if (recordEditor != null && recordEditor.getCurrentEditPosition() != -1) {
					String value = data.getStringExtra("value");
					recordEditor.setItemValue(recordEditor.getCurrentEditPosition(), value);
				}
				break;
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that the 1101 branch can still find the photo if the activity is recreated
		// while the camera app is open.
		outState.putString("cameraImagePath", cameraImagePath);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the path only when it is still null, so a path set during this instance is not
		// overwritten.
		if (cameraImagePath == null) {
			cameraImagePath = savedInstanceState.getString("cameraImagePath");
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

}
