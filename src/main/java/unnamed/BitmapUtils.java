package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

	/**
	 * 复制Bitmap，Config总是为Config.ARGB_8888。
	 * 
	 * @param b
	 *            要被复制的bitmap
	 * @return b的复制品，如果b为null，那么返回null
	 */
	public static Bitmap copyBitmap(Bitmap b) {
		Bitmap bitmap = null;
		if (b != null) {
			int w = b.getWidth();
			int h = b.getHeight();

			// Drawing through a Canvas is what forces ARGB_8888 whatever b's own config is; source
			// and destination rects are equal, so nothing is scaled.
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			if (bitmap != null) {
				Canvas c = new Canvas(bitmap);
				Rect srcRect = new Rect(0, 0, w, h);
				Rect destRect = new Rect(0, 0, w, h);
				c.drawBitmap(b, srcRect, destRect, null);
			}
		}
		return bitmap;
	}

	/**
	 * 尝试将b缩放到给定的宽和高。如果b==null，则直接返回null。
	 * 
	 * @return null或一张缩放至给定高宽的bitmap
	 */
	public static Bitmap scaleBitmap(Bitmap b, int width, int height) {
		Bitmap scaledBitmap = null;

		if (b != null) {
			// Passing false turns off bilinear filtering, so pixels are sampled without smoothing
			// when the size changes.
			scaledBitmap = Bitmap.createScaledBitmap(b, width, height, false);
		}

		return scaledBitmap;
	}
	/**
	 * 将给定的bitmap转为PNG格式的字节数组。如果b==null，则返回null。
	 */
	public static byte[] bitmapToPngBytes(Bitmap b) {

		byte[] buf = null;

		if (b != null) {
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// PNG is lossless, so the quality value of 100 has no effect on the output.
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
				buf = out.toByteArray();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return buf;
	}

	/**
	 * 缓存给定位图。
	 * 
	 * @param b
	 * @param path
	 */
	public static void saveBitmap(Bitmap b, String path) {
		if (b != null && path != null && !path.equalsIgnoreCase("")) {
			FileOutputStream out;
			try {
				File f = new File(path);
				// FileOutputStream creates or truncates the file; a missing parent directory
				// raises FileNotFoundException, which is only printed.
				out = new FileOutputStream(f);
				out.write(bitmapToPngBytes(b));
				out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 根据给定的路径读取一张Bitmap
	 * 
	 * @return null or a bitmap of path
	 */
	public static Bitmap loadBitmap(String path) {
		Bitmap b = null;
		File f = new File(path);

		InputStream in;
		try {
			in = new FileInputStream(f);
			// decodeStream returns null for data it cannot decode, so callers get null both for a
			// missing file and for one that is not an image.
			b = BitmapFactory.decodeStream(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		return b;
	}
}
