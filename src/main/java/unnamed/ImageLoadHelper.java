package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.valnetec.common.R;
import com.valnetec.common.game.wolf.WolfSeatView;
import com.valnetec.common.rooms.widget.SeatView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class ImageLoadHelper {

    protected static final String tag = ImageLoadHelper.class.getSimpleName();

    /**
     * Built in init, so null before it. Images are decoded at exactly the message size and pass
     * through RoundedSizedProcessor before being cached.
     */
    private static DisplayImageOptions messageImageOptions;
    /**
     * Message image bounds in pixels, read from dimens in init; both message display methods size
     * the view and the decode from it.
     */
    private static ImageSize imageSize;
    private static DisplayImageOptions headImageOptions;
    /**
     * Cache-only options with no decoding settings, used by loadImage.
     */
    private static DisplayImageOptions plainImageOptions;

    public static void init(Context context) {
        imageSize = new ImageSize(context.getResources().getDimensionPixelSize(R.dimen.message_image_width), context.getResources().getDimensionPixelSize(R.dimen.message_image_height));
        // RGB_565 takes 2 bytes a pixel instead of 4 for ARGB_8888 and drops alpha. The
        // pre-processor rounds corners by 7dp and works to the message bounds.
        messageImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).preProcessor(new RoundedSizedProcessor(DensityUtil.dip2px(7f), imageSize.getWidth(), imageSize.getHeight())).build();
        headImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.drawable.head_circle).displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(6f))).build();
        plainImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        // Newest requests load first under LIFO, with a 100 MB disk cache whose file-count limit
        // is 0, which the cache takes as no limit.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).memoryCacheSizePercentage(25).threadPoolSize(3).threadPriority(3).tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(defaultImageOptions).diskCache(createDiskCache(context, new HashCodeFileNameGenerator(), 100 * 1024 * 1024, 0)).build();
        // A second init leaves the loader's first configuration in place; only the static option
        // fields are rebuilt.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Caches under ExternalCacheManager.headerImagePath, with the app cache directory from
     * StorageUtils as the fallback directory LruDiskCache is given. An IOException is logged and
     * null is returned.
     */
    private static DiskCache createDiskCache(Context context, FileNameGenerator fileNameGenerator, long cacheMaxSize, int cacheMaxFileCount) {
        File individualCacheDir = new File(ExternalCacheManager.headerImagePath);
        File reserveCacheDir = StorageUtils.getCacheDirectory(context);
        DiskCache diskCache = null;
        try {
            diskCache = new LruDiskCache(individualCacheDir, reserveCacheDir, fileNameGenerator, cacheMaxSize,
                    cacheMaxFileCount);
        } catch (IOException e) {
            Logger2.error(tag, "create Disk Cache Exception", e);
        }
        return diskCache;
    }

    /**
     * No view involved: the bitmap reaches the caller only through the listener callbacks.
     */
    public static void loadImage(String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(url, plainImageOptions, listener);
    }

    /**
     * The loader decodes the image scaled toward imageSize rather than at full size, using
     * defaultImageOptions.
     */
    public static void loadImageWithSize(String url, ImageSize imageSize, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(url, imageSize, defaultImageOptions, listener);
    }

    /**
     * A null url keeps the placeholder. Otherwise the url is loaded as given, not resized, with
     * options built fresh on each call so the same resource also shows while loading.
     */
    public static void displayRoundedImage(String url, ImageView imageView, int defaultReso) {
        if (imageView == null) {
            Logger2.error(tag, "ImageView is null");
        } else {
            imageView.setImageResource(defaultReso);
            if (url != null) {
                ImageLoader.getInstance().displayImage(url, imageView, createRoundedOptions(defaultReso));
            } else {
                imageView.setImageResource(defaultReso);
            }
        }
    }

    // Rounded, stretched options that use the given resource as placeholder
    private static DisplayImageOptions createRoundedOptions(int defaultReso) {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(defaultReso).displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(6f))).build();
    }

    /**
     * A null or empty url keeps the placeholder; any other url is loaded unchanged with
     * defaultImageOptions.
     */
    public static void displayImageWithDefault(String url, ImageView imageView, int defaultReso) {
        if (imageView == null) {
            Logger2.error(tag, "ImageView is null");
        } else {
            imageView.setImageResource(defaultReso);
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().displayImage(url, imageView, defaultImageOptions);
            }
        }
    }

    /**
     * Same as displayImageWithDefault, except the url goes through toMediumUrl first.
     */
    public static void displayMediumImage(String url, ImageView imageView, int defaultReso) {
        if (imageView == null) {
            Logger2.error(tag, "ImageView is null");
        } else {
            imageView.setImageResource(defaultReso);
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().displayImage(toMediumUrl(url), imageView, defaultImageOptions);
            }
        }
    }

    public static void displayMessageImage(String url, ImageView imageView) {
        if (imageView == null) {
            Logger2.error(tag, "ImageView is null");
        } else {
            // The layout size is set to the message bounds before the load starts.
            imageView.setImageResource(R.drawable.bg_imageload_default);
            ViewGroup.LayoutParams para = imageView.getLayoutParams();
            para.width = imageSize.getWidth();
            para.height = imageSize.getHeight();
            if (url != null && Patterns.WEB_URL.matcher(url).matches()) {
                ImageLoader.getInstance().displayImage(toMediumUrl(url), new ImageViewAware(imageView), messageImageOptions, imageSize, null, null);
            } else if (url != null) {
                String imgPath = toFileUrl(url);
                ImageLoader.getInstance().displayImage(imgPath, new ImageViewAware(imageView), messageImageOptions, imageSize, null, null);
            }
        }
    }

    public static void displayScaledImage(Context context, String url, ImageView imageView, int width, int height) {
        if (imageView == null) {
            Logger2.error(tag, "ImageView is null");
        } else {
            ViewGroup.LayoutParams para = imageView.getLayoutParams();
            // Fit the view into the message image bounds, keeping the aspect ratio
            float horizontalSize = width * 1.0f / imageSize.getWidth();
            float verticalSize = height * 1.0f / imageSize.getHeight();
            // The larger ratio decides which side fills the bounds. E.g. with bounds 200x200 and a
            // 400x100 image: 2.0 > 0.5, so the width is 200 and the height is 200*100/400 = 50.
            // Integer division truncates.
            if (horizontalSize > verticalSize) {
                para.width = imageSize.getWidth();
                para.height = imageSize.getWidth() * height / width;
            } else {
                para.height = imageSize.getHeight();
                para.width = imageSize.getHeight() * width / height;
            }
            imageView.setLayoutParams(para);
            imageView.setImageResource(R.drawable.bg_imageload_default);
            // The url is chosen as in displayMessageImage. The decode target stays the full
            // message bounds even when the view is smaller.
            if (url != null && Patterns.WEB_URL.matcher(url).matches()) {
                ImageLoader.getInstance().displayImage(toMediumUrl(url), new ImageViewAware(imageView), messageImageOptions, imageSize, null, null);
            } else if (url != null) {
                String imgPath = toFileUrl(url);
                ImageLoader.getInstance().displayImage(imgPath, new ImageViewAware(imageView), messageImageOptions, imageSize, null, null);
            }
        }
    }

    /**
     * The url is sent through toSmallUrl and cropped to a circle. The placeholder is used as
     * given, without going through getHeadIcon.
     */
    public static void displayThumbnail(String url, ImageView imageView, int defaultReso) {
        if (imageView == null) {
            Logger2.error(tag, "ImageView is null");
        } else {
            imageView.setImageResource(defaultReso);
            if (!TextUtils.isEmpty(url)) {
                url = toSmallUrl(url);
                ImageLoader.getInstance().displayImage(url, imageView, circleImageOptions);
            }
        }
    }

    // Swaps the generic unknown head for the platform-specific one
    public static int getHeadIcon(int defaultReso) {
        // Only head_unkonw_r is swapped, so running an already swapped id through again returns it
        // unchanged. Apps other than the listed ones keep head_unkonw_r.
        if (defaultReso == R.drawable.head_unkonw_r) {
            if(PlatformUtils.isWolfApp() || PlatformUtils.isWolfLiteApp() || PlatformUtils.isWolfProApp()){
                defaultReso = R.drawable.head_unkonw_wolf;
            }else if(PlatformUtils.isHuahuoApp() || PlatformUtils.isHuahuoLiteApp()){
                defaultReso = R.drawable.head_unkonw_huahuo;
            }
        }
        return defaultReso;
    }

    public static void displaySeatHead(View seatView, int layerId, String url, int defaultReso) {
        // A size of {0, 0} lets the loader pick the decode size.
        displaySeatHeadAt(seatView, layerId, new int[]{0, 0}, url, getHeadIcon(defaultReso));
    }

    /**
     * location must have at least two entries, giving the width and height (0: the loader's
     * default) that SeatImageHolder loads the image at. Views that are not seat views get no
     * placeholder but still get the load.
     */
    public static void displaySeatHeadAt(View seatView, int layerIndex, int[] location, String url, int defaultReso){
        // The placeholder goes onto the layer synchronously, before any load, so an empty url
        // leaves the default head.
        if(seatView instanceof SeatView){
            ((SeatView)seatView).setLayerDrawable(layerIndex, CompatUtil.getDrawable3(seatView.getContext(), getHeadIcon(defaultReso)));
        }else if(seatView instanceof WolfSeatView){
            ((WolfSeatView)seatView).updateLayer(layerIndex, CompatUtil.getDrawable3(seatView.getContext(), getHeadIcon(defaultReso)));
        }
        if (!TextUtils.isEmpty(url)) {
            url = toSmallUrl(url);
            // SeatImageHolder receives the circle-cropped bitmap and puts it on layerIndex at the
            // given size.
            SeatImageHolder target = new SeatImageHolder(seatView, layerIndex, location[0], location[1]);
            ImageLoader.getInstance().displayImage(url, target, circleImageOptions);
        }
    }

    /**
     * Like displaySeatHeadAt with size 0x0, but the load uses defaultImageOptions, so the bitmap
     * reaches the layer without the circle crop.
     */
    public static void displaySeatDefault(View seatView, int layerIndex, String url, int defaultReso) {
        if(seatView instanceof SeatView){
            ((SeatView)seatView).setLayerDrawable(layerIndex, CompatUtil.getDrawable3(seatView.getContext(), getHeadIcon(defaultReso)));
        }else if(seatView instanceof WolfSeatView){
            ((WolfSeatView)seatView).updateLayer(layerIndex, CompatUtil.getDrawable3(seatView.getContext(), getHeadIcon(defaultReso)));
        }
        if (!TextUtils.isEmpty(url)) {
            url = toSmallUrl(url);
            SeatImageHolder target = new SeatImageHolder(seatView, layerIndex, 0, 0);
            ImageLoader.getInstance().displayImage(url, target, defaultImageOptions);
        }
    }

    /**
     * The placeholder goes through getHeadIcon, the url through toSmallUrl, and the load uses
     * defaultImageOptions, so this call does not crop the head to a circle.
     */
    public static void displayHeadImage(String url, ImageView imageView, int defaultReso) {
        if (imageView == null) {
            Logger2.error(tag, "ImageView is null");
        } else {
            imageView.setImageResource(getHeadIcon(defaultReso));
            if (!TextUtils.isEmpty(url)) {
                url = toSmallUrl(url);
                ImageLoader.getInstance().displayImage(url, imageView, defaultImageOptions);
            }
        }
    }

    /**
     * Every non-empty url goes through toSmallUrl, whatever options are passed.
     */
    public static void displayImageWithOptions(String url, ImageView imageView, int defaultReso, DisplayImageOptions options) {
        if (imageView == null) {
            Logger2.error(tag, "ImageView is null");
        } else {
            imageView.setImageResource(defaultReso);
            if (!TextUtils.isEmpty(url)) {
                url = toSmallUrl(url);
                ImageLoader.getInstance().displayImage(url, imageView, options);
            }
        }
    }

    public static String toFileUrl(String imagePath) {
        return String.format("file://%s", new Object[]{imagePath});
    }

    public static String toMediumUrl(String orignal) {
        return orignal.contains("images.example") ? String.format("%s?resize=m", new Object[]{orignal}) : orignal;
    }

    /**
     * Same rule with ?resize=s. The resized string is built first and discarded when the url does
     * not contain images.example.
     */
    public static String toSmallUrl(String orignal) {
        String resized = String.format("%s?resize=s", new Object[]{orignal});
        return orignal.contains("images.example") ? resized : orignal;
    }

    /** A local path as a file uri; urls and uris pass unchanged. */
    public static String toUri(String pathOrUrl) {
        if (pathOrUrl == null || pathOrUrl.contains("://")) {
            return pathOrUrl;
        }
        return formatLocalUri(pathOrUrl);
    }

    public static String formatLocalUri(String path) {
        if (path == null || path.startsWith("file://")) {
            return path;
        }
        return "file://" + path;
    }

    /**
     * Only surrounding whitespace is trimmed; null stays null.
     */
    public static String formatRemoteUrl(String url) {
        return url == null ? null : url.trim();
    }

    /**
     * These option sets are built when the class is first loaded, not in init, so
     * DensityUtil.dip2px runs at that point. All of them decode to RGB_565 and use both caches.
     */
    public static DisplayImageOptions defaultImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    /**
     * Crops to a circle; used for thumbnails and seat heads.
     */
    public static DisplayImageOptions circleImageOptions = new DisplayImageOptions.Builder().displayer(new CircleBitmapDisplayer()).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    /**
     * Rounded corners of 6dp here and 4dp in roundedOptions4.
     */
    public static DisplayImageOptions roundedOptions6 = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(6f))).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    public static DisplayImageOptions roundedOptions4 = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(4f))).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    /**
     * Scales the image exactly to the target size.
     */
    public static final DisplayImageOptions COVER_OPTIONS = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
    /**
     * The radius is 8 raw pixels, not dp, unlike roundedOptions6 and roundedOptions4.
     */
    public static final DisplayImageOptions LOGO_OPTIONS = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(8)).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Only memory is cleared; the disk cache stays, so images reload from disk next time.
     */
    public static void clearMemoryCache() {
        Logger2.info(tag, "clearMemoryCache");
        ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * Blocks the calling thread until the image is decoded toward width x height with the
     * configuration's default options; returns null when loading fails.
     */
    public static Bitmap loadBitmap(int width, int height, String url){
        ImageSize size = new ImageSize(width, height);
        return ImageLoader.getInstance().loadImageSync(url, size);
    }

    /**
     * The disk cache is keyed by the exact url string, so pass the url as it was loaded, including
     * any resize query. get returns null for a url that is not cached.
     */
    public static File getDiskCacheFile(String url) {
        return ImageLoader.getInstance().getDiskCache().get(url);
    }

    /**
     * Loads the url on the calling thread, from the memory or disk cache where it is there; null
     * when it can't be loaded.
     */
    public static Bitmap getCachedBitmap(String url) {
        return ImageLoader.getInstance().loadImageSync(url);
    }

    /**
     * New display tasks wait until resumeLoading is called; tasks already running finish.
     */
    public static void pauseLoading() {
        ImageLoader.getInstance().pause();
    }

    public static void resumeLoading() {
        ImageLoader.getInstance().resume();
    }

    /**
     * PNG is lossless and ignores the quality value of 100. The bitmap is recycled only after its
     * bytes are written, and the caller must not draw it after passing true.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100 , outStream);

        if (recycle) {
            bitmap.recycle();
        }

        byte[] bytes = outStream.toByteArray();

        try {
            // Closing a ByteArrayOutputStream has no effect; the try only meets the checked
            // exception that close declares.
            outStream.close();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /** Same as displaySeatDefault: a decor image on one seat layer. */
    public static void displaySeatDecor(View seatView, int layerIndex, String url, int defaultReso) {
        displaySeatDefault(seatView, layerIndex, url, defaultReso);
    }

    /** Same as displayImageWithDefault. */
    public static void displayImage(String url, ImageView imageView, int defaultReso) {
        displayImageWithDefault(url, imageView, defaultReso);
    }

    /** Same as displayHeadImage. */
    public static void loadHeadImage(String url, ImageView imageView, int defaultReso) {
        displayHeadImage(url, imageView, defaultReso);
    }

    /** Same as displayHeadImage. */
    public static void displayAvatar(String url, ImageView imageView, int defaultReso) {
        displayHeadImage(url, imageView, defaultReso);
    }

    /** Same as displayHeadImage. */
    public static void displayHead(String url, ImageView imageView, int defaultReso) {
        displayHeadImage(url, imageView, defaultReso);
    }

    /** Logos: small images with rounded corners. */
    public static void displayLogo(String url, ImageView imageView, int defaultReso) {
        displayImageWithOptions(url, imageView, defaultReso, LOGO_OPTIONS);
    }

    /** Same as displayImage, for a local file path. */
    public static void displayLocalImage(String path, ImageView imageView, int defaultReso) {
        displayImage(formatLocalUri(path), imageView, defaultReso);
    }
}
