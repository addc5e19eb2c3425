/*
 * Loads PNG drawables from the app's assets under "bdspeech/" and caches them by name in a static
 * map. The asset is looked up first in a folder chosen from the screen size, then in fixed
 * fallback folders. It is decoded with DrawableDecoder, or with the platform decoder on SDK level
 * 3 and below. getDrawable is synchronized on the class, so only one thread fills the cache at a
 * time.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class SpeechResManager {
	private static String tag = "SpeechResManager";
	/**
	 * Keys are names without ".png"; a cached null counts as a miss, so a load that returned null
	 * is retried on the next call.
	 */
	private static HashMap<String, Drawable> drawableCache = new HashMap<String, Drawable>();
	public static int sdkLevelThreshold = 3;
	public static int sdkLevelDonut = 4;
	public static int sdkLevelEclairMr1 = 7;
	public static int sdkLevelFroyo = 8;
	/**
	 * 0 means the SDK level has not been read yet.
	 */
	private static int cachedSdkVersion = 0;

	public synchronized static Drawable getDrawable(Context context,String title) {
		Drawable drawable = drawableCache.get(title);
		if (drawable == null) {
			try {
				drawable = loadDrawable(context, title);
				// Only reached when loading threw nothing; on an exception nothing is cached and
				// null is returned.
				drawableCache.put(title, drawable);
			} catch (Exception e) {
				if(android.util.Log.isLoggable(tag,android.util.Log.DEBUG) ) {
					android.util.Log.w(tag, e);
				}
			}
		}
		return drawable;
	}
	
	/**
	 * order for image file in asset path: 
	 * density-resolved path-->
	 * drawable/title-->
	 * drawable-mdpi/title-->
	 * drawable-hdpi/title-->
	 * drawable-xhdpi/title
	 */
	private static InputStream openResourceStream(Context context, String title) {
		// For "bg.png" on a 480x800 screen, the first try is "drawable-hdpi/bg.png"; each later
		// path is tried only if the one before found nothing.
		String formatedTitle = resolveDrawablePath(context, title);
		InputStream is = openAssetStream(context, formatedTitle);
		if (is == null) {
			formatedTitle = "drawable/" + title;
			is = openAssetStream(context, formatedTitle);
		}
		if (is == null) {
			formatedTitle = "drawable-mdpi/" + title;
			is = openAssetStream(context, formatedTitle);
		}
		if (is == null) {
			formatedTitle = "drawable-hdpi/" + title;
			is = openAssetStream(context, formatedTitle);
		}
		if (is == null) {
			formatedTitle = "drawable-xhdpi/" + title;
			is = openAssetStream(context, formatedTitle);
		}
		return is;
	}
	
	/**
	 * 1 order for 9.png:
	 * drawable/title
	 * 
	 * 2 order for others:
	 * mdpi < 1.5
	 * 1.5 <= hdpi < 2.0
	 * 2.0 <= xhdpi
	 */
	private static String resolveDrawablePath(Context context, String title) {
		String modifiedTitle = title;
		// Nine-patch names skip density selection and always start in the plain drawable folder.
		if(title.contains(".9.")) {
			modifiedTitle = "drawable/" + title;
		} else {
			DisplayMetrics dm = context.getResources().getDisplayMetrics(); 
			short width = (short)dm.widthPixels;
			short height= (short)dm.heightPixels;
			
			float xs  = densityScale(width);
			float ys  = densityScale(height);  
			// The smaller of the two scales picks the folder: 480x800 gives min(1.5, 2.5) = 1.5,
			// which is hdpi.
			float scale = xs < ys ? xs : ys;
			String dpi = scale < 1.5 ? "drawable-mdpi/" : (scale <2.0 ? "drawable-hdpi/" : "drawable-xhdpi/"); 
			modifiedTitle =  dpi + title;
		}
		return modifiedTitle;
	}
	private static InputStream openAssetStream(Context context, String title) {
		InputStream inputStream = null;
		try {
			AssetManager cAssetManager = context.getAssets();
			// A missing file throws IOException and yields null, which makes openResourceStream
			// try the next folder.
			inputStream = cAssetManager.open("bdspeech/" + title);
		} catch (IOException e) {
			if(android.util.Log.isLoggable(tag,android.util.Log.DEBUG) ) 
			{
				android.util.Log.w(tag, e);
			}
		}
		return inputStream;
	}
	/**
	 * Maps one pixel dimension to a scale step: for example, 240 gives 0.75, 720 gives 2.25 (below
	 * 800), and 1280 or more gives 4.0.
	 */
	private final static float densityScale(int number) {
		float scale = 0.75f;
		if (number <= 240) {
			scale = 0.75f;
		} else if (number < 360) {
			scale = 1.0f;
		} else if (number < 480) {
			scale = 1.2f;
		} else if (number < 600) {
			scale = 1.5f;
		} else if (number < 640) {
			scale = 1.75f;
		} else if (number < 720) {
			scale = 2.0f;
		} else if (number < 800) {
			scale = 2.25f;
		} else if (number < 960) {
			scale = 2.5f;
		} else if (number < 1080) {
			scale = 3.0f;
		} else if (number < 1152) {
			scale = 3.3f;
		} else if (number < 1280) {
			scale = 3.6f;
		} else
			scale = 4.0f;
		
		return scale;
		
	}
	
	private static int getSdkVersion() {
		if (cachedSdkVersion == 0) {
            // Build.VERSION.SDK is a string, so it is parsed once and then cached.
            cachedSdkVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
		}
		return cachedSdkVersion;
	}
	private static Drawable loadDrawable(Context context, String drawableName) {
		InputStream is = null;
		Drawable drawable = null;
		is = openResourceStream(context, drawableName + ".png");
		// Above level 3, DrawableDecoder sets the target density from the screen before decoding.
		if(getSdkVersion() > sdkLevelThreshold){
			drawable = DrawableDecoder.decodeDrawable(context.getResources(), null, is,
					drawableName, null);
		}else {
			drawable = Drawable.createFromResourceStream(context.getResources(), null, is, drawableName);
		}
		// The stream is closed here after decoding, whichever decoder ran.
		if(is != null) {
			try {
				is.close();
			} catch (IOException e) {
				if(android.util.Log.isLoggable(tag,android.util.Log.DEBUG) ) 
				{
					android.util.Log.w(tag, e);
				}
			}
		}
		
		return drawable;
	}

}
