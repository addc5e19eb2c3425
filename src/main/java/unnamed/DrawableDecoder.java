/*
 * Decodes an image stream into a Drawable. The result is a NinePatchDrawable when the decoded
 * bitmap carries a valid nine-patch chunk, and a BitmapDrawable otherwise. decodeBitmap first
 * fills the source and target densities from the TypedValue and the Resources, so that
 * BitmapFactory scales the image for the screen.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.InputStream;

public class DrawableDecoder {

	public static Drawable decodeDrawable(
		Resources cResources, TypedValue cTypedValue, 
		InputStream cInputStream, String cName, 
		BitmapFactory.Options cOptions) {
		Drawable tDrawable = null;
		if(cInputStream != null) {
			// Receives the padding that BitmapFactory.decodeStream reads from nine-patch data; it
			// is passed on only with a valid chunk.
			Rect cRect = new Rect();
			Bitmap tBitmap = decodeBitmap(cResources, cTypedValue, 
				cInputStream, cRect, cOptions == null ? 
				new BitmapFactory.Options() : cOptions);
			if(tBitmap != null) {
				byte[] tChunkData = tBitmap.getNinePatchChunk();
				Rect tRect = tChunkData == null ? null : cRect;
				// A chunk that is absent or fails NinePatch.isNinePatchChunk clears both chunk and
				// padding, so createDrawable builds a plain BitmapDrawable.
				if (tChunkData == null || 
					!NinePatch.isNinePatchChunk(tChunkData)) {
					tRect = null;
					tChunkData = null;
				}
				tDrawable = createDrawable(cResources, tBitmap, 
					tChunkData, tRect, cName);
			}
		}
		return tDrawable;
	}
	public static Bitmap decodeBitmap(Resources cResources, 
		TypedValue cTypedValue, InputStream cInputStream, 
		Rect cPadding, BitmapFactory.Options cOptions) {
		Bitmap cBitmap = null;
		cOptions = cOptions == null ? new BitmapFactory.Options() : cOptions;
		// Only densities the caller left at 0 are filled in; DENSITY_DEFAULT maps to
		// DisplayMetrics.DENSITY_DEFAULT, and DENSITY_NONE leaves inDensity at 0.
		if (cOptions.inDensity == 0 && cTypedValue != null) {
			int density = cTypedValue.density;
			if (density == TypedValue.DENSITY_DEFAULT) {
				cOptions.inDensity = DisplayMetrics.DENSITY_DEFAULT;
			} else if (density != TypedValue.DENSITY_NONE) {
				cOptions.inDensity = density;
			}
		}
		// With the screen dpi as target, BitmapFactory scales from inDensity to it; for example,
		// 160 to 320 doubles the width and height.
		if (cOptions.inTargetDensity == 0 && cResources != null) {
			cOptions.inTargetDensity = cResources.
				getDisplayMetrics().densityDpi;
		}
		cBitmap = BitmapFactory.decodeStream(cInputStream, cPadding, cOptions);
		return cBitmap;
	}
	private static Drawable createDrawable(Resources res, Bitmap bitmap, 
		byte[] chunk, Rect padding, String srcName) {
		Drawable tDrawable = null;
		// The chunk is non-null here only after decodeDrawable has validated it.
		if (chunk != null) {
			tDrawable = new NinePatchDrawable(res, bitmap, 
				chunk, padding, srcName);
		} else {
			tDrawable = new BitmapDrawable(res, bitmap);
		}
		return tDrawable;
	}
}
