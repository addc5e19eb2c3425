/*
 * Shows one zoomable image in a pager, loading it at most once per fragment instance through
 * Universal Image Loader. loadImage runs from onResume and is guarded by loadStarted; web URLs
 * also fill the thumbnail and attach SlidableImageLoadListener, which receives this fragment,
 * while local paths are turned into file URLs and loaded without a listener. When the page becomes
 * visible it reports its position to the host, which must implement ImagePagerCallback, and
 * reports a finished image if loadedBitmap is already set.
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
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.ZoomableImageView;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ImageBackClickListener;
import unnamed.ImageLoadHelper;
import unnamed.ImagePagerCallback;
import unnamed.Logger2;
import unnamed.SlidableImageLoadListener;

public class SlidableImageFragment extends BaseFragment {

	private int position;
	private int totalCount;
	private String imageUrl;

	private ZoomableImageView zoomImageView;
	private ImageView thumbnailView;
	private ProgressBar progressBar;
	private Bitmap loadedBitmap = null;
	/**
	 * Caches in memory and on disk, decodes as RGB_565 (2 bytes per pixel instead of 4 for
	 * ARGB_8888) and shows a default drawable while loading.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
			.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.drawable.img_chat_default)
			.build();
	/**
	 * Exposed to the load listener through the access methods; loadStarted makes loadImage run its
	 * load only once.
	 */
	private AtomicBoolean loadStarted = new AtomicBoolean(false);
	private AtomicBoolean loadFinished = new AtomicBoolean(false);

	// 供监听器、回调等外部类访问内部状态的辅助方法
	public static Bitmap accessSetLoadedBitmap(SlidableImageFragment fragment,
			Bitmap bitmap) {
		fragment.loadedBitmap = bitmap;
		return bitmap;
	}

	public static ProgressBar accessGetProgressBar(
			SlidableImageFragment fragment) {
		return fragment.progressBar;
	}

	/**
	 * accessTag, accessLogTag and accessTagName all return the same inherited tag field.
	 */
	public static String accessTag(SlidableImageFragment fragment) {
		return fragment.tag;
	}

	public static int accessGetPosition(SlidableImageFragment fragment) {
		return fragment.position;
	}

	public static AtomicBoolean accessGetLoadStarted(
			SlidableImageFragment fragment) {
		return fragment.loadStarted;
	}

	public static String accessLogTag(SlidableImageFragment fragment) {
		return fragment.tag;
	}

	public static ImageView accessGetThumbnailView(
			SlidableImageFragment fragment) {
		return fragment.thumbnailView;
	}

	public static AtomicBoolean accessGetLoadFinished(
			SlidableImageFragment fragment) {
		return fragment.loadFinished;
	}

	public static ZoomableImageView accessGetZoomImageView(
			SlidableImageFragment fragment) {
		return fragment.zoomImageView;
	}

	public static String accessTagName(SlidableImageFragment fragment) {
		return fragment.tag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_slidableimage,
				container, false);
		zoomImageView = (ZoomableImageView) rootView
				.findViewById(R.id.zoomImageView);
		thumbnailView = (ImageView) rootView
				.findViewById(R.id.img_msg_thumbail);
		zoomImageView.setOnClickListener(new ImageBackClickListener(this));
		progressBar = (ProgressBar) rootView
				.findViewById(R.id.progressBar_loading);
		return rootView;
	}

	@Override
	public void onResume() {
		loadImage();
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// getActivity() is cast to ImagePagerCallback, so the host must implement it;
		// onImageLoaded is sent only if loadedBitmap has already been stored.
		if (isVisibleToUser) {
			((ImagePagerCallback) getActivity()).onPositionChanged(position,
					totalCount);
			if (loadedBitmap != null) {
				((ImagePagerCallback) getActivity()).onImageLoaded();
			}
		}
	}

	public void loadImage() {
		// compareAndSet runs first, so the flag is set even when imageUrl is empty and later calls
		// do nothing; repeated onResume calls never start a second load.
		if (loadStarted.compareAndSet(false, true)
				&& !TextUtils.isEmpty(imageUrl)) {
			String imageUri = imageUrl;
			// Anything not matching Patterns.WEB_URL is treated as a local path.
			if (!Patterns.WEB_URL.matcher(imageUri).matches()) {
				imageUri = ImageLoadHelper.toFileUrl(imageUri);
				ImageLoader.getInstance().displayImage(imageUri, zoomImageView,
						displayOptions, null);
			} else {
				String mediumUri = ImageLoadHelper.toMediumUrl(imageUrl);
				Logger2.debug(tag, "\u4e2d\u7b49\u56feurl:" + mediumUri
						+ ",\u539f\u59cb\u56feurl:" + imageUri
						+ ",curPos:" + position);
				ImageLoadHelper.displayMessageImage(imageUrl, thumbnailView);
				ImageLoader.getInstance().displayImage(imageUri, zoomImageView,
						displayOptions, new SlidableImageLoadListener(this));
			}

		}
	}

	@Override
	public void onDestroyView() {
		// stop() acts on the ImageLoader singleton, cancelling its running and scheduled tasks,
		// not only this fragment's.
		ImageLoader.getInstance().stop();
		super.onDestroyView();
	}
}
