/*
 * Loads images into ImageViews through a cache placed in front of background decoding. loadImage
 * shows a placeholder for blank input and shows a cached bitmap directly. Otherwise it shows the
 * placeholder and starts a BitmapLoadTask, which calls back into downloadBytes and
 * putBitmapToCache. The cache is static, so every loader instance shares it.
 */
package com.zenvono.pay.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ImageLoader {

	/**
	 * Keys are paths or URLs and values are SoftReferences, so the collector can reclaim bitmaps
	 * when memory is low; after that the lookup misses and the image is loaded again.
	 */
	private static ConcurrentHashMap bitmapCache = new ConcurrentHashMap();
	private Set tasks;
	String logTag = "ImageLoadManager...";
	Context context;

	public ImageLoader(Context context) {
		this.context = context;
		tasks = new HashSet();
	}

	/**
	 * Touches the view and starts an AsyncTask, so call it on the UI thread.
	 */
	public void loadImage(ImageSource source, String res, ImageView imageView) {
		// 检查是否为空
		if (res == null || res.trim().equals("")) {
			imageView.setImageResource(ResourceUtil
					.getDrawableId(context, "anfan_defealut_bg"));
			return;
		}

		// 检查缓存是否有数据
		Bitmap b = getBitmapFromCache(res);
		// A hit returns before any task starts; a collected reference reads as null here and falls
		// through to a reload.
		if (b != null) {
			imageView.setImageBitmap(b);
			return;
		}

		// Shown while the task runs, so the view does not keep displaying its previous image.
		imageView.setImageResource(ResourceUtil
				.getDrawableId(context, "anfan_defealut_bg"));

		// 开始准备任务
		BitmapLoadTask task = new BitmapLoadTask(this, source, imageView);
		tasks.add(task);
		task.execute(new String[] { res });
	}

	/**
	 * Returns null when the key is absent or its bitmap has been collected.
	 */
	public Bitmap getBitmapFromCache(String url) {
		try {
			if (bitmapCache.get(url) != null) {
				return (Bitmap) ((SoftReference) bitmapCache.get(url)).get();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	final void putBitmapToCache(String url, Bitmap b) {
		bitmapCache.put(url, new SoftReference(b));
	}

	/**
	 * Copies in 2 KB chunks until read returns -1. A 5000-byte body takes reads of 2048, 2048 and
	 * 904 bytes.
	 */
	private byte[] readStream(InputStream stream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] data = new byte[2 * 1024];
		int i = 0;
		while ((i = stream.read(data)) != -1) {
			out.write(data, 0, i);
		}
		out.close();
		stream.close();
		return out.toByteArray();
	}

	/**
	 * Plain GET with a 10 s connect timeout and a 20 s read timeout. An error status makes
	 * getInputStream throw, so it yields null like any other failure, and BitmapLoadTask treats
	 * null as no image.
	 */
	final byte[] downloadBytes(String url) {
		try {
			URL urlP = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) urlP.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setRequestMethod("GET");
			conn.connect();
			return readStream(conn.getInputStream());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
