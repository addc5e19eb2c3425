/*
 * Decodes the image at a given path in a background task and shows it in a crop view locked to the
 * requested aspect ratio. onCreate fills the crop size, output file and crop view before it starts
 * the task, and the task hands its result back through setBitmap. The load task and the confirm
 * and cancel listeners each receive this activity and reach its fields through the static
 * accessors. saveBitmap writes a given bitmap as JPEG to the per-launch file in the cache
 * directory, and onDestroy recycles the decoded bitmap.
 */
package com.valnetec.coco.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.CropImageView;
import com.valnetec.common.base.BaseKickActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.CropBitmapLoadTask;
import unnamed.CropCancelClickListener;
import unnamed.CropConfirmClickListener;

/**
 * 裁剪图片: shows the image at "img_path" under a crop frame of the asked aspect (square unless
 * started with one) and returns the cropped JPEG as a File under "croped_img_file_path", with
 * RESULT_OK, to request code 2000. Cancel returns nothing.
 */
public class CropImageActivity extends BaseKickActivity {

    /**
     * Every start, launch and startCrop variant here passes this code to startActivityForResult.
     */
    public static final int REQUEST_CODE = 2000;
    public static final String EXTRA_PATH = "img_path";
    public static final String EXTRA_ASPECT_X = "aspect_x";
    public static final String EXTRA_ASPECT_Y = "aspect_y";

    private CropImageView cropView;
    private Bitmap bitmap;
    private int cropWidth;
    private int cropHeight;
    private File outputPath;

    public static void start(Activity activity, String path) {
        startWithAspect(activity, path, 1, 1);
    }

    /**
     * The aspect pair travels as two int extras; the Fragment variants always ask for 1:1.
     */
    public static void startWithAspect(Activity activity, String path, int aspectX, int aspectY) {
        activity.startActivityForResult(buildIntent(activity, path, aspectX, aspectY), REQUEST_CODE);
    }

    public static void start(Fragment fragment, String path) {
        fragment.startActivityForResult(buildIntent(fragment.getActivity(), path, 1, 1), REQUEST_CODE);
    }

    public static void launch(Activity activity, String path) {
        start(activity, path);
    }

    public static void launch(Fragment fragment, String path) {
        start(fragment, path);
    }

    public static void startCrop(Fragment fragment, String path) {
        start(fragment, path);
    }

    private static Intent buildIntent(Activity activity, String path, int aspectX, int aspectY) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_ASPECT_X, aspectX);
        intent.putExtra(EXTRA_ASPECT_Y, aspectY);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_cut);
        Intent intent = getIntent();
        String path = intent.getStringExtra(EXTRA_PATH);
        // Zero or negative ratios are raised to 1, which also keeps the division below from
        // dividing by zero; for example, an aspect_x of 0 becomes 1.
        int aspectX = Math.max(1, intent.getIntExtra(EXTRA_ASPECT_X, 1));
        int aspectY = Math.max(1, intent.getIntExtra(EXTRA_ASPECT_Y, 1));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        cropWidth = metrics.widthPixels;
        // The frame is as wide as the screen, and its height follows the ratio in integer
        // arithmetic: on a 1080-pixel-wide screen, 16:9 gives 1080 * 9 / 16 = 607, truncated from
        // 607.5.
        cropHeight = cropWidth * aspectY / aspectX;
        // The timestamp gives each launch its own file in the app's cache directory.
        outputPath = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");

        cropView = (CropImageView) findViewById(R.id.crop_image_view);
        cropView.setAspect(aspectX, aspectY);
        findViewById(R.id.crop_confirm).setOnClickListener(new CropConfirmClickListener(this));
        findViewById(R.id.crop_cancel).setOnClickListener(new CropCancelClickListener(this));
        // Without a path there is nothing to load, so the screen finishes with no result; by this
        // point the views and listeners are already set up.
        if (path == null) {
            finish();
            return;
        }
        new CropBitmapLoadTask(this).execute(path);
    }

    /**
     * Writes the cropped image to the output file as JPEG (quality 90).
     */
    public void saveBitmap(Bitmap cropped) throws IOException {
        // The finally block closes the stream even when compress throws. Failures to open or close
        // the file reach the caller as IOException.
        FileOutputStream out = new FileOutputStream(outputPath);
        try {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a bitmap that setBitmap stored is recycled, and the isRecycled check keeps it from
        // being recycled twice.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static int getCropWidth(CropImageActivity activity) {
        return activity.cropWidth;
    }

    public static int getCropHeight(CropImageActivity activity) {
        return activity.cropHeight;
    }

    /**
     * The decoded image (null when it could not be read: the screen then closes).
     */
    public static void setBitmap(CropImageActivity activity, Bitmap bitmap) {
        // A null result leaves the bitmap field empty, so onDestroy has nothing to recycle.
        if (bitmap == null) {
            activity.finish();
            return;
        }
        // The bitmap is stored before it goes to the view, so onDestroy can recycle it later.
        activity.bitmap = bitmap;
        activity.cropView.setImageBitmapResetBase(bitmap, true);
    }

    public static CropImageView getCropView(CropImageActivity activity) {
        return activity.cropView;
    }

    public static File getOutputPath(CropImageActivity activity) {
        return activity.outputPath;
    }
}
