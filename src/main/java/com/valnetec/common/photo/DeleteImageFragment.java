/*
 * Shows one image full screen, zoomable, with a delete action in the title bar. onCreateView reads
 * the "url" and "id" arguments, binds the views and attaches listeners built with this fragment.
 * Each onResume calls loadImage, but loadStarted makes it run at most once per instance. Paths
 * that are not web URLs are shown as file URLs. A web URL first shows a small version, then loads
 * the full image into the zoom view with a DeleteImageLoadListener. The static accessors hand the
 * id, flags, views and the bitmap setter to those listener classes.
 */
package com.valnetec.common.photo;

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
import com.valnetec.common.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.progress.CircularProgressView;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.common.ui.widget.ZoomableImageView;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DeleteImageClickListener;
import unnamed.DeleteImageCloseListener;
import unnamed.DeleteImageLoadListener;
import unnamed.DeleteImageViewClickListener;
import unnamed.ImageLoadHelper;

/**
 * 可放大/可缩小的图像显示
 *
 */
public class DeleteImageFragment extends BaseFragment {
	private Bitmap bitmap = null;
	private String imageUrl;
	private String imageId;
	private ZoomableImageView zoomImage;
	private ImageView smallImage;
	/**
	 * Caches in memory and on disk. RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888. The
	 * stub image shows until the load ends.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.showStubImage(R.drawable.msg_type_bitmap).build();
	/**
	 * Set once by loadImage. loadFinished is not set in this class; getLoadFinished hands it out.
	 */
	private AtomicBoolean loadStarted = new AtomicBoolean(false);
	private AtomicBoolean loadFinished = new AtomicBoolean(false);
	private CircularProgressView progressView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// get() plus a cast: a non-String value under these keys throws ClassCastException.
		imageUrl = (String) getArguments().get("url");
		imageId = (String) getArguments().get("id");

		View view = inflater.inflate(R.layout.delete_image_layout, container,
				false);
		zoomImage = (ZoomableImageView) view.findViewById(R.id.slidable_image);
		smallImage = (ImageView) view
				.findViewById(R.id.slidable_image_small);
		zoomImage.setOnClickListener(new DeleteImageViewClickListener(this));

		progressView = (CircularProgressView) view.findViewById(R.id.slidable_image_progressbar);

		CommonTitleBar  titleBar24 = (CommonTitleBar) view.findViewById(R.id.common_title_bar);
		TextView titleView = (TextView) titleBar24.findViewById(R.id.middle_text);
		titleView.setText("图片预览");
		titleBar24.setLeftImageClickListener(new DeleteImageCloseListener(this));
		titleBar24.setRightTvVisible(View.VISIBLE);
		titleBar24.setRightTvText("删除");
		titleBar24.setRightTvClickListener(new DeleteImageClickListener(this));

		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onResume() {
		// Called before super.onResume on every resume. Repeated calls return early at the
		// compareAndSet.
		loadImage();
		super.onResume();
	}

	public void loadImage() {
		// Only the first caller flips false to true and continues, even across threads. An empty
		// URL also uses up that one attempt.
		if (!loadStarted.compareAndSet(false, true))
			return;

		if (!TextUtils.isEmpty(imageUrl)) {

			final String url = imageUrl;

			// Anything Patterns.WEB_URL rejects, such as "/sdcard/a.jpg", is converted with
			// toFileUrl. It loads with no listener, so the progress view gets no callbacks.
			if (!Patterns.WEB_URL.matcher(url).matches()) {
				String fileUrl = ImageLoadHelper.toFileUrl(url);
				ImageLoader.getInstance().displayImage(fileUrl, zoomImage,	displayOptions, null);

			} else {
				// For web images a small version is shown first while the full image loads into
				// the zoom view; displayMessageImage asks for the medium size itself.
				ImageLoadHelper.displayMessageImage(imageUrl, smallImage);
				ImageLoader.getInstance().displayImage(url, zoomImage, displayOptions, new DeleteImageLoadListener(this));
			}
		}
	}

	@Override
	public void onDestroyView() {
		// The shared ImageLoader instance stays available to other screens when this view goes away.
		super.onDestroyView();
	}

	public static String getImageId(DeleteImageFragment fragment) {
		return fragment.imageId;
	}

	public static AtomicBoolean getLoadStarted(DeleteImageFragment fragment) {
		return fragment.loadStarted;
	}

	public static AtomicBoolean getLoadFinished(DeleteImageFragment fragment) {
		return fragment.loadFinished;
	}

	public static CircularProgressView getProgressView(DeleteImageFragment fragment) {
		return fragment.progressView;
	}

	public static ImageView getSmallImage(DeleteImageFragment fragment) {
		return fragment.smallImage;
	}

	public static ZoomableImageView getZoomImage(DeleteImageFragment fragment) {
		return fragment.zoomImage;
	}

	public static void setBitmap(DeleteImageFragment fragment, Bitmap bitmap) {
		fragment.bitmap = bitmap;
	}

}
