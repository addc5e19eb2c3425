/*
 * Helpers that encode a Bitmap as JPEG bytes and read or downscale image files from disk.
 * loadScaledJpeg reads the file's bounds first, picks a sample size from them, decodes the reduced
 * bitmap and encodes it through compressToJpeg.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

	/**
	 * Returns null and logs a warning when the bitmap is null; otherwise the whole encoded stream
	 * is collected in memory.
	 */
	public static byte[] compressToJpeg(Bitmap bitmap, int quality) {
		byte[] imageData = null;

		if (bitmap == null) {
			Logger2.warn("GABitmapUtil", "bitmapToJPEGBytes null bitmap");
		} else {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			imageData = baos.toByteArray();
		}

		return imageData;
	}
	
	public static byte[] compressToJpeg(Bitmap bitmap) {
		return compressToJpeg(bitmap, 75);
	}
	
	public static void readImageSize(String localPath, int[] outSize) {
		if (outSize != null && outSize.length >= 2){
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// With inJustDecodeBounds set, decodeFile fills in only the width and height, without
			// allocating pixels.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(localPath, opts);
			outSize[0] = opts.outWidth;
			outSize[1] = opts.outHeight;
		}
	}
	
	public static byte[] loadScaledJpeg(String localPath) {
		final int TARGET_HEIGHT = 1280;
		final int TARGET_WIDTH = 720;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(localPath, opts);

		opts.inJustDecodeBounds = false;

		int width = opts.outWidth;
		int height = opts.outHeight;
		float scaleH = height / (float) TARGET_HEIGHT;
		float scaleW = width / (float) TARGET_WIDTH;
		float scale = scaleW > scaleH ? scaleW : scaleH;
		if (scale <= 0) {
			scale = 1;
		}
		// The larger of width/720 and height/1280 wins, plus 0.5, then rounded: 1440x2560 gives
		// 2.0, and round(2.5) is 3. A non-positive scale becomes 1, giving 2.
		opts.inSampleSize = Math.round(scale + 0.5f);
		Bitmap newBm = BitmapFactory.decodeFile(localPath, opts);

		return BitmapUtil.compressToJpeg(newBm);
	}

}
