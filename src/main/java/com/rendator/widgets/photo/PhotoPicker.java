/*
 * Static helpers that pick images for an ImageGridAdapter grid: a dialog offers local pictures or
 * the camera, and onPickResult handles what each launched activity returns. All state is static.
 * pickMode chooses between the multi-select path (1) and the single-image crop path.
 * cameraImagePath carries the camera file from the click to its result, cropOutputPath names the
 * crop target, and chooseDialog is what the option listeners dismiss. The host must therefore call
 * showChooseDialog before the listeners fire, and must forward its activity results to
 * onPickResult with the grid and target folder.
 */
package com.rendator.widgets.photo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rendator.widgets.ColorRes;
import com.rendator.widgets.IdRes;
import com.rendator.widgets.LayoutRes;
import com.rendator.widgets.StringRes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class PhotoPicker {
    /**
     * Filled with the two option labels by setupGrid.
     */
    public static String[] options = new String[2];
    private static GridView gridView;
    public static int pickMode;
    /**
     * Set by CameraClickListener before the camera starts and read back in onPickResult. It holds
     * only the latest shot.
     */
    public static String cameraImagePath = null;
    public static String cropOutputPath = null;
    /**
     * Shared with the option listeners, which dismiss it. Each showChooseDialog call replaces it.
     */
    static AlertDialog chooseDialog;

    public static AlertDialog showChooseDialog(Context context, int mode, List<ImageBean> images, String mCameraImagePath) {
        // Stored so onPickResult later knows which path to take for this pick.
        PhotoPicker.pickMode = mode;
        View chooseView = LayoutInflater.from(context).inflate(LayoutRes.common_image_vertical_text, null);
        LinearLayout parent = (LinearLayout) chooseView.findViewById(IdRes.mfile_linear_layout);
        parent.setBackgroundColor(context.getResources().getColor(ColorRes.white));
        TextView titleText = (TextView) chooseView.findViewById(IdRes.text_one);
        TextView locatePictures = (TextView) chooseView.findViewById(IdRes.text_two);
        TextView takePictures = (TextView) chooseView.findViewById(IdRes.text_three);
        TextView cancel = (TextView) chooseView.findViewById(IdRes.tv_cancel);

        cancel.setVisibility(View.VISIBLE);
        titleText.setText(context.getString(StringRes.title_choose_picture));
        locatePictures.setVisibility(View.VISIBLE);
        locatePictures.setText(context.getString(StringRes.choose_pciture_local));
        takePictures.setVisibility(View.VISIBLE);
        takePictures.setText(context.getString(StringRes.choose_pciture_camera));
        cancel.setText(context.getString(StringRes.cancel));

        // Each option gets its own listener. The local one carries the images already chosen, for
        // the count it sends.
        locatePictures.setOnClickListener(new ChooseOptionClickListener(mode, context, images));
        takePictures.setOnClickListener(new CameraClickListener(mCameraImagePath, context));
        cancel.setOnClickListener(new DismissClickListener());

        AlertDialog builder = new AlertDialog.Builder(context)
                .setView(chooseView)
                .show();
        PhotoPicker.chooseDialog = builder;

        return builder;
    }

    public static void setPickMode(int mode) {
        PhotoPicker.pickMode = mode;
    }

    /**
     * resultCode holds the request code the activity was started with, and resultStatus holds its
     * result. Only RESULT_OK results are handled.
     */
    public static void onPickResult(int resultCode, int resultStatus, Intent data, GridView gridView, Context context, String imageFolder) {
        switch (resultStatus) {
            case Activity.RESULT_OK:
                switch (resultCode) {
                    // image grid: camera
                    case 1101:
                        // In single mode, the shot is turned upright in its own file and then
                        // cropped into that same file.
                        if (pickMode != 1) {
                            if (ImageUtils.isSdCardMounted()) {
                                if (resultStatus == Activity.RESULT_OK) {
                                    // Rotation rewrites the file before cropping, so the crop tool
                                    // receives the upright picture.
                                    fixRotation(cameraImagePath);
                                    if (!TextUtils.isEmpty(cameraImagePath)) {
                                        cropOutputPath = cameraImagePath;
                                        startCrop(context, Uri.fromFile(new File(cameraImagePath)));
                                    }
                                }
                            } else {
                                Toast toast = Toast.makeText(context, context.getString(StringRes.no_sdcard), Toast.LENGTH_LONG);
                                toast.show();
                            }
                        } else {
                            // In multi mode, the shot opens in
                            // BrowseOrignalImageFromCameraActivity, and its result under 1107
                            // appends it to the grid.
                            String path = PhotoPicker.cameraImagePath;
                            Intent i = new Intent(context, BrowseOrignalImageFromCameraActivity.class);
                            ImageBean image = new ImageBean();
                            image.setPath(path);
                            i.putExtra("image", image);
                            ((Activity) context).startActivityForResult(i, 1107);
                        }
                        break;

                    // image grid: gallery
                    case 1102:
                        if (pickMode != 1) {
                            if (data != null) {
                                // A gallery pick is cropped into a new random file inside
                                // imageFolder, leaving the source file untouched.
                                cropOutputPath = new StringBuilder(String.valueOf(imageFolder)).append(File.separator).append(UUID.randomUUID().toString()).toString();
                                startCrop(context, data.getData());
                            }
                        } else {
                            // Multi mode copies each chosen image into imageFolder under a random
                            // name, points its path at the copy and adds it to the grid.
                            List<ImageBean> selectedImages = (List<ImageBean>) data
                                    .getSerializableExtra("iamges");
                            for (int i = 0; i < selectedImages.size(); i++) {
                                String path = new StringBuilder().append(imageFolder).append(File.separator).append(UUID.randomUUID().toString()).toString();
                                try {
                                    org.apache.commons.io.FileUtils.copyFile(new File(selectedImages.get(i).getPath()), new File(path));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // A failed copy skips that image, so it keeps its old path and
                                    // is not added.
                                    continue;
                                }
                                selectedImages.get(i).setPath(path);
                                ((ImageGridAdapter) gridView
                                        .getAdapter()).addImage(selectedImages
                                        .get(i));
                            }
                        }
                        break;
                    case 1103:
                        // The browser returns the list after any deletions, and it replaces the
                        // grid's images.
                        final List<ImageBean> selectedImages = (List<ImageBean>) data.getSerializableExtra("iamges");
                        ((ImageGridAdapter) gridView
                                .getAdapter()).setImages(selectedImages);
                        break;
                    case 1107:
                        // The camera browser returns one ImageBean to append.
                        ImageBean image = (ImageBean) data
                                .getSerializableExtra("image");
                        ((ImageGridAdapter) gridView
                                .getAdapter()).addImage(image);
                        break;
                }
                break;
            case Activity.RESULT_CANCELED:
                break;
        }
    }

    /**
     * Set up image grid
     */
    public static void setupGrid(Activity activity, boolean isTreatmentGrid, List<ImageBean> currentImages,
                                 android.support.v4.app.FragmentManager sfm,
                                 Fragment mCurrentFragment, GridView mImageGridView, String imageFolder) {
        options[0] = activity.getString(StringRes.choose_pciture_local);
        options[1] = activity.getString(StringRes.choose_pciture_camera);
        mImageGridView.setAdapter(new ImageGridAdapter(activity, currentImages, isTreatmentGrid, mImageGridView, imageFolder));
    }

    public static void startImageBrowser(Context context, int position, List<ImageBean> adapterImages, boolean isTreatmentGrid) {
        Intent intent = new Intent(context, ImagesViewPagerActivity.class);
        // The cast requires a Serializable list such as an ArrayList. The browser may delete from
        // it when isTreatmentGrid is true.
        intent.putExtra("data", (Serializable) adapterImages);
        intent.putExtra("image_position", position);
        intent.putExtra("image_editable", isTreatmentGrid);
        ((Activity) context).startActivityForResult(intent, 1103);
    }

    /**
     * Ask the system to crop the image
     */
    public static void startCrop(Context context, Uri uri) {
        // Requests a square 320 by 320 JPEG written to cropOutputPath rather than returned in the
        // intent, so cropOutputPath must be set first.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("output", Uri.fromFile(new File(cropOutputPath)));
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        ((Activity) context).startActivityForResult(intent, 1106);
    }

    public static void setGridView(GridView gridView) {
        PhotoPicker.gridView = gridView;
    }

    public static void fixRotation(String path) {
        // A null or empty path leaves the file unchanged.
        if (!TextUtils.isEmpty(path)) {
            Bitmap Sbitmap = BitmapFactory.decodeFile(path);
            // Only a nonzero angle rewrites the file. For 90 degrees, the rotated copy has width
            // and height swapped and is saved over the same path.
            int degree = ImageUtils.readRotationDegrees(path);
            Matrix matrix = new Matrix();
            if (degree != 0) {
                matrix.postRotate(degree);
                // create a new bitmap according to the matrix and image
                Bitmap bitmap = Bitmap.createBitmap(Sbitmap, 0, 0, Sbitmap.getWidth(), Sbitmap.getHeight(), matrix,
                        true);
                saveBitmap(path, bitmap);
            }
        }
    }

    /**
     * Replaces the file at filePath with the bitmap encoded as PNG. The quality of 100 has no
     * effect because PNG is lossless.
     */
    public static void saveBitmap(String filePath, Bitmap bitmap) {
        File file = new File(filePath);
        try {
            // A delete or create failure is only logged; opening the stream below still tries to
            // write.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        }
        catch (IOException ioe) {
            Log.e("error", "在保存图片时出错：" + ioe.toString());
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If no stream can be opened, nothing is written and the method simply returns.
            return;
        }
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        try {
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void setCameraImagePath(String cameraImagePath) {
        PhotoPicker.cameraImagePath = cameraImagePath;
    }
}
