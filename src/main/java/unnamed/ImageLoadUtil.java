/*
 * Shows a blurred, shrunk copy of a bitmap in an ImageView. blurToView draws the source into a
 * smaller ARGB_4444 bitmap, runs the stack blur fastBlur on it in place, and sets the result with
 * center-crop scaling. setBlurredImage uses radius 20 and a shrink factor of 5, and any Throwable
 * is only printed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import java.lang.reflect.Array;

public class ImageLoadUtil {
	public static void setBlurredImage(ImageView imageView, Bitmap bitmap) {
		try {
			blurToView(20, 5.0f, imageView, bitmap);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void blurToView(int radius, float scale, ImageView imageView, Bitmap bitmap) {
		// A zero radius falls back to 7, and a zero scale falls back to 10.
		if (radius == 0) {
			radius = 7;
		}
		if (scale == 0.0F) {
			scale = 10.0F;
		}
		Long startTime = System.currentTimeMillis();
		// The shrink factor rises to the width-to-82dp ratio when that ratio is larger. Example: a
		// 1000px bitmap with 82dp equal to 246px gives a ratio near 4, which is below 5, so it is
		// shrunk 5 times to 200px.
		float ratio = bitmap.getWidth() / DensityUtil.dp2px(82.0F);
		if (ratio >= scale) {
			scale = ratio;
		}

		// A bitmap narrower than the factor would scale to zero width, which createBitmap rejects,
		// so it is kept at full size.
		if ((float) bitmap.getWidth() < scale) {
			scale = 1.0F;
		}

		Bitmap scaled = Bitmap.createBitmap((int) ((float) bitmap.getWidth() / scale), (int) ((float) bitmap.getHeight() / scale), Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(scaled);
		canvas.scale(1.0F / scale, 1.0F / scale);
		Paint paint = new Paint();
		// Bitmap filtering smooths the downscale.
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
		scaled = fastBlur(scaled, radius, true);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setImageBitmap(scaled);
	}

	// Stack blur: a horizontal pass into r/g/b, then a vertical pass back into pix
	private static Bitmap fastBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		Bitmap bitmap;
		if (canReuseInBitmap) {
			bitmap = sentBitmap;
		} else {
			bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);
		}

		// A radius below 1 returns null and leaves the pixels untouched.
		if (radius < 1) {
			return null;
		} else {
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			int[] pix = new int[w * h];
			bitmap.getPixels(pix, 0, w, 0, 0, w, h);
			int wm = w - 1;
			int hm = h - 1;
			int wh = w * h;

			try {
				// divsum becomes (radius + 1)^2, the sum of the triangular weights radius+1-|i|,
				// so dv turns a weighted sum into a mean. Example: radius 20 gives div 41, divsum
				// 441 and a table of 112,896 entries.
				int div = radius + radius + 1;
				int[] r = new int[wh];
				int[] g = new int[wh];
				int[] b = new int[wh];
				// Caches where the entering pixel comes from: column numbers in the first pass and
				// row offsets in the second, hence the size max(w, h).
				int[] vmin = new int[Math.max(w, h)];
				int divsum = div + 1 >> 1;
				divsum *= divsum;
				int[] dv = new int[256 * divsum];

				for (int i = 0; i < 256 * divsum; ++i) {
					dv[i] = i / divsum;
				}

				// A ring of div RGB triples holding the pixels currently in the window;
				// stackpointer marks its centre.
				int[][] stack = (int[][]) Array.newInstance(Integer.TYPE, new int[]{div, 3});
				int radiusPlus = radius + 1;
				int yw = 0;
				int yi = 0;

				for (int y = 0; y < h; ++y) {
					int rinsum = 0;
					int ginsum = 0;
					int binsum = 0;
					int routsum = 0;
					int goutsum = 0;
					int boutsum = 0;
					int rsum = 0;
					int gsum = 0;
					int bsum = 0;

					// Primes a row's window, repeating the edge pixel for positions before 0 or
					// after wm. The left half and the centre go into the out sums, and the right
					// half goes into the in sums.
					for (int i = -radius; i <= radius; ++i) {
						int p = pix[yi + Math.min(wm, Math.max(i, 0))];
						int[] sir = stack[i + radius];
						sir[0] = (p & 0xff0000) >> 16;
						sir[1] = (p & 0xff00) >> 8;
						sir[2] = p & 0xff;
						int rbs = radiusPlus - Math.abs(i);
						rsum += sir[0] * rbs;
						gsum += sir[1] * rbs;
						bsum += sir[2] * rbs;
						if (i > 0) {
							rinsum += sir[0];
							ginsum += sir[1];
							binsum += sir[2];
						} else {
							routsum += sir[0];
							goutsum += sir[1];
							boutsum += sir[2];
						}
					}

					int stackpointer = radius;

					// Each step writes the mean and then slides the window. The out sum leaves the
					// total, and the oldest entry leaves the out sum and is replaced by the
					// entering pixel, which joins the in sum and the total. The new centre then
					// moves from the in sums to the out sums.
					for (int x = 0; x < w; ++x) {
						r[yi] = dv[rsum];
						g[yi] = dv[gsum];
						b[yi] = dv[bsum];
						rsum -= routsum;
						gsum -= goutsum;
						bsum -= boutsum;
						int[] sir = stack[(stackpointer - radius + div) % div];
						routsum -= sir[0];
						goutsum -= sir[1];
						boutsum -= sir[2];
						// The entering columns are the same for every row, so they are computed on
						// the first row only.
						if (y == 0) {
							vmin[x] = Math.min(x + radius + 1, wm);
						}

						int p = pix[yw + vmin[x]];
						sir[0] = (p & 0xff0000) >> 16;
						sir[1] = (p & 0xff00) >> 8;
						sir[2] = p & 0xff;
						rinsum += sir[0];
						ginsum += sir[1];
						binsum += sir[2];
						rsum += rinsum;
						gsum += ginsum;
						bsum += binsum;
						stackpointer = (stackpointer + 1) % div;
						sir = stack[stackpointer % div];
						routsum += sir[0];
						goutsum += sir[1];
						boutsum += sir[2];
						rinsum -= sir[0];
						ginsum -= sir[1];
						binsum -= sir[2];
						yi++;
					}

					yw += w;
				}

				for (int x = 0; x < w; ++x) {
					int rinsum = 0;
					int ginsum = 0;
					int binsum = 0;
					int routsum = 0;
					int goutsum = 0;
					int boutsum = 0;
					int rsum = 0;
					int gsum = 0;
					int bsum = 0;
					int yp = -radius * w;

					for (int i = -radius; i <= radius; ++i) {
						int index = Math.max(0, yp) + x;
						int[] sir = stack[i + radius];
						sir[0] = r[index];
						sir[1] = g[index];
						sir[2] = b[index];
						int rbs = radiusPlus - Math.abs(i);
						rsum += r[index] * rbs;
						gsum += g[index] * rbs;
						bsum += b[index] * rbs;
						if (i > 0) {
							rinsum += sir[0];
							ginsum += sir[1];
							binsum += sir[2];
						} else {
							routsum += sir[0];
							goutsum += sir[1];
							boutsum += sir[2];
						}

						// yp stops advancing at the last row, so a radius taller than the image
						// repeats the bottom row.
						if (i < hm) {
							yp += w;
						}
					}

					int index = x;
					int stackpointer = radius;

					for (int y = 0; y < h; ++y) {
						// Keep the alpha channel, replace the colour channels
						pix[index] = ~0xFFFFFF & pix[index] | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum];
						rsum -= routsum;
						gsum -= goutsum;
						bsum -= boutsum;
						int[] sir = stack[(stackpointer - radius + div) % div];
						routsum -= sir[0];
						goutsum -= sir[1];
						boutsum -= sir[2];
						if (x == 0) {
							vmin[y] = Math.min(y + radiusPlus, hm) * w;
						}

						int p = vmin[y] + x;
						sir[0] = r[p];
						sir[1] = g[p];
						sir[2] = b[p];
						rinsum += sir[0];
						ginsum += sir[1];
						binsum += sir[2];
						rsum += rinsum;
						gsum += ginsum;
						bsum += binsum;
						stackpointer = (stackpointer + 1) % div;
						sir = stack[stackpointer];
						routsum += sir[0];
						goutsum += sir[1];
						boutsum += sir[2];
						rinsum -= sir[0];
						ginsum -= sir[1];
						binsum -= sir[2];
						index += w;
					}
				}
			} catch (Exception ex) {
				// The exception is only logged, and the pixels written so far are still copied
				// back below.
				Logger2.exception("doBlur", "doBlur Exception", ex);
			}

			bitmap.setPixels(pix, 0, w, 0, 0, w, h);
			return bitmap;
		}
	}
}
