/*
 * Shows one image full screen for preview, with a title bar whose right-hand text button is
 * labelled for deletion. The "url" and "id" arguments are read when the view is built, and
 * loadImage runs on each onResume. The loadStarted flag lets only one load start until a failed
 * load resets it. A local path goes through ImageLoadHelper.formatLocalUri into the zoomable view.
 * A web URL fills both the plain ImageView and the zoomable view, with a DeleteImageLoadHandler
 * attached, and the static onImageLoading and onImageLoaded drive the spinner and which view stays
 * visible.
 */
package com.valnetec.coco.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.progress.CircularProgressView;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.common.ui.widget.ZoomableImageView;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DeleteImageActionClickListener;
import unnamed.DeleteImageBackClickListener;
import unnamed.DeleteImageLoadHandler;
import unnamed.DeleteImageZoomClickListener;
import unnamed.ImageLoadHelper;

public class DeleteImageFragment extends BaseFragment {

    private ZoomableImageView zoomImageView;

    private ImageView imageView;

    private CircularProgressView progressView;

    private Bitmap bitmap = null;

    private String imageUrl;
    private String imageId;

    /**
     * Caches decoded images in memory and on disk and decodes as RGB_565, two bytes per pixel
     * instead of four for ARGB_8888, so a 1000x1000 image takes about 2 MB rather than 4 MB; a
     * placeholder drawable shows while loading.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(2130838706).build();

    /**
     * loadStarted stays true after a successful load and is reset only by onImageLoaded(null);
     * loadFinished is set only when a bitmap arrives.
     */
    private AtomicBoolean loadStarted = new AtomicBoolean(false);
    private AtomicBoolean loadFinished = new AtomicBoolean(false);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs arguments to be set; a value under "url" or "id" that is not a String fails the
        // cast with a ClassCastException.
        imageUrl = (String) getArguments().get("url");
        imageId = (String) getArguments().get("id");
        View view = inflater.inflate(2130903253, container, false);
        zoomImageView = (ZoomableImageView) view.findViewById(R.id.image_full_screen);
        imageView = (ImageView) view.findViewById(R.id.image);
        zoomImageView.setOnClickListener(new DeleteImageZoomClickListener(this));
        progressView = (CircularProgressView) view.findViewById(R.id.progress);
        CommonTitleBar titleBar = (CommonTitleBar) view.findViewById(R.id.title_bar);
        TextView tmpMiddleTitle = (TextView) titleBar.findViewById(R.id.middle_title_tv);
        tmpMiddleTitle.setText("图片预览");
        titleBar.setLeftImageClickListener(new DeleteImageBackClickListener(this));
        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvText("删除");
        titleBar.setRightTvClickListener(new DeleteImageActionClickListener(this));
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        // Because loadStarted stays true after success, returning to this screen later does not
        // reload the image.
        loadImage();
        super.onResume();
    }

    /**
     * 获取图片
     */
    public void loadImage() {
        // compareAndSet flips the flag atomically, so of two calls in a row only the first can
        // start a load.
        if (loadStarted.compareAndSet(false, true) && !TextUtils.isEmpty(imageUrl)) {
            String fileUrl = imageUrl;
            // Input that does not fully match Patterns.WEB_URL, such as a file path like
            // /sdcard/a.jpg, takes the local branch; an http address takes the remote branch.
            if (!Patterns.WEB_URL.matcher(fileUrl).matches()) {
                String formatedFileUrl = ImageLoadHelper.formatLocalUri(fileUrl);
                // No listener is passed here, so a local load never calls onImageLoading or
                // onImageLoaded and leaves the progress view and flags untouched.
                ImageLoader.getInstance().displayImage(formatedFileUrl, zoomImageView, displayOptions, null);
            } else {
                ImageLoadHelper.formatRemoteUrl(imageUrl);
                // The plain ImageView loads with the loader's default options, while the zoomable
                // view uses displayOptions and reports progress and outcome through the handler.
                ImageLoader.getInstance().displayImage(imageUrl, imageView);
                ImageLoader.getInstance().displayImage(fileUrl, zoomImageView, displayOptions, new DeleteImageLoadHandler(this));
            }
        }
    }

    @Override
    public void onDestroyView() {
        // stop() acts on the shared ImageLoader singleton, not just this fragment's requests.
        ImageLoader.getInstance().stop();
        super.onDestroyView();
    }

    // Accessors for the preview's helper classes.
    public static String getImageId(DeleteImageFragment fragment) {
        return fragment.imageId;
    }

    /** The full image arrived (bitmap kept) or failed (null: the small image stays). */
    public static void onImageLoaded(DeleteImageFragment fragment, Bitmap bitmap) {
        fragment.progressView.setVisibility(View.GONE);
        if (bitmap != null) {
            fragment.loadFinished.set(true);
            fragment.bitmap = bitmap;
            fragment.imageView.setVisibility(View.GONE);
        } else {
            // Clearing the flag lets the next onResume call start the load again.
            fragment.loadStarted.set(false);
            fragment.imageView.setVisibility(View.VISIBLE);
        }
    }

    public static void onImageLoading(DeleteImageFragment fragment) {
        // Paired with onImageLoaded, which hides the spinner whatever the outcome.
        fragment.progressView.setVisibility(View.VISIBLE);
    }
}
