/*
 * Shows one image full screen for a caller that waits for a result, taking an optional source type
 * and a path or URL from the launching fragment. An empty path shows the placeholder image. A web
 * URL is loaded with the loader's default options, and any other value is treated as a local file
 * loaded without caching. Tapping the image and the two buttons are handled by listener objects
 * that receive this activity, and getLocalPath exposes the path to them.
 */
package com.valnetec.coco.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnetec.coco.R;
import com.valnetec.common.base.BaseKickActivity;
import com.valnetec.common.ui.widget.ZoomableImageView;

import unnamed.CloseImageClickListener;
import unnamed.DeleteImageClickListener2;
import unnamed.ImageLoadHelper;
import unnamed.SingleImageBackClickListener;

public class SingleImageActivity extends BaseKickActivity {
    private int fromType = -1;
    private String localPath;
    private ZoomableImageView imageView;
    /**
     * Local images are neither memory- nor disk-cached and are decoded as RGB_565, which uses 2
     * bytes per pixel instead of 4 for ARGB_8888.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisk(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .showImageOnLoading(2130839365)
            .build();

    /**
     * Started for a result with request code 2001, so the fragment's onActivityResult must check
     * that code; the from_type and img_local_path keys must match those read in onCreate.
     */
    public static void launchForResult(Fragment fragment, int from, String path) {
        Intent intent = new Intent(fragment.getActivity(), SingleImageActivity.class);
        intent.putExtra("from_type", from);
        intent.putExtra("img_local_path", path);
        fragment.startActivityForResult(intent, 2001);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903922);
        Intent intent = getIntent();
        // A missing from_type extra leaves fromType at -1.
        this.fromType = intent.getIntExtra("from_type", -1);
        this.localPath = intent.getStringExtra("img_local_path");
        showImage();
    }

    private void showImage() {
        imageView = (ZoomableImageView) findViewById(R.id.local_image_view);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new SingleImageBackClickListener(this));

        if (TextUtils.isEmpty(localPath)) {
            imageView.setImageResource(2130839365);
        } else if (Patterns.WEB_URL.matcher(localPath).matches()) {
            ImageLoader.getInstance().displayImage(localPath, imageView);
        } else {
            String url = ImageLoadHelper.toFileUrl(localPath);
            ImageLoader.getInstance().displayImage(url, imageView, displayOptions, null);
        }

        findViewById(R.id.delete_statistics_item).setOnClickListener(new DeleteImageClickListener2(this));
        findViewById(R.id.cancel_statistics_item).setOnClickListener(new CloseImageClickListener(this));
    }

    public String getLocalPath() {
        return localPath;
    }

}
