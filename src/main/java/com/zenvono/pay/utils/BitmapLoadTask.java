/*
 * Decodes one image off the UI thread and puts it into an ImageView. ImageLoader builds the task
 * with the source kind and the target view, then passes the path or URL to execute. doInBackground
 * either decodes a local file at half size or decodes bytes that the loader downloads, and it
 * stores the result in the loader's shared cache. onPostExecute then hands the bitmap to the view
 * on the UI thread.
 */
package com.zenvono.pay.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;

class BitmapLoadTask extends AsyncTask {

	/**
	 * Set on the worker thread in decodeImage; it is the key the bitmap is cached under.
	 */
	private String url;
	final ImageLoader loader;
	private ImageSource source;
	private ImageView imageView;

	@Override
	protected Object doInBackground(Object[] params) {
		return decodeImage((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		displayBitmap((Bitmap) result);
	}

	public BitmapLoadTask(ImageLoader loader, ImageSource source,
			ImageView imageView) {
		this.loader = loader;
		this.source = source;
		this.imageView = imageView;
	}

	/**
	 * Only the first id is read, and an empty array throws before the try. Returns null for a
	 * missing file, a failed download, FILE_RESOURCE_ID (which matches neither branch) or any
	 * exception.
	 */
	protected Bitmap decodeImage(String... imageIds) {
		url = imageIds[0];
		try {
			if (source == ImageSource.FILE_PATH) {
				File file = new File(url);
				if (file.exists()) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// A sample size of 2 halves both width and height, so a 1000x800 file decodes
					// to 500x400 and uses a quarter of the memory.
					options.inSampleSize = 2;
					Bitmap bm = BitmapFactory.decodeFile(url, options);
					// Cached under the raw path, the same key loadImage looks up. An undecodable
					// file gives a null bitmap, which is cached as an empty reference, so later
					// lookups still miss.
					loader.putBitmapToCache(url, bm);
					return bm;
				}
			} else if (source == ImageSource.FILE_URL) {
				// Null when the request failed.
				byte[] data = loader.downloadBytes(url);

				if (data != null) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inPreferredConfig = Bitmap.Config.ARGB_8888;
					Bitmap bm = BitmapFactory.decodeByteArray(data, 0,
							data.length, options);
					loader.putBitmapToCache(url, bm);
					return bm;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Runs on the UI thread, and exceptions are printed and dropped. A null bitmap leaves the
	 * placeholder that loadImage set before starting the task.
	 */
	protected void displayBitmap(Bitmap bitmap) {
		try {
			if (imageView != null) {
				if (bitmap != null)
					imageView.setImageBitmap(bitmap);
				else
					Log.e(loader.logTag, "The bitmap result is null...");
			} else {
				Log.e(loader.logTag, "The imageView is null...");
				imageView.setImageResource(ResourceUtil.getDrawableId(
						loader.context, "anfan_defealut_bg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
