package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's image loader. One shared instance (getInstance(), also a()) decodes images from
 * http(s), file, content and drawable uris (plain paths count as files) on worker threads, keeps
 * them in a memory cache and shows them in ImageViews; a view shows only the last uri asked for it.
 * While loading is paused (scrolling lists) new loads wait until it resumes. The static helpers are
 * the app's shorthand: url, view and the image to show while loading or when the url is empty or
 * fails.
 */
public class ImageLoader {
    private static final String TAG = "ImageLoader";
    private static ImageLoader instance;

    public static final DisplayOptions defaultOptions = new DisplayOptionsBuilder().a(true).b(true).a(Bitmap.Config.RGB_565).a();
    public static final DisplayOptions roundedOptions = new DisplayOptionsBuilder().a(new RoundedBitmapDisplayer()).a(true).b(true).a(Bitmap.Config.RGB_565).a();
    public static final DisplayOptions roundedOptions4 = new DisplayOptionsBuilder().a(new RoundedBitmapDisplayer(8)).a(true).b(true).a(Bitmap.Config.RGB_565).a();
    public static final DisplayOptions COVER_OPTIONS = new DisplayOptionsBuilder().a(true).b(true).a(ImageScaleType.EXACTLY).a(Bitmap.Config.RGB_565).a();
    public static final DisplayOptions LOGO_OPTIONS = new DisplayOptionsBuilder().a(new RoundedBitmapDisplayer(8)).a(true).b(true).a(Bitmap.Config.RGB_565).a();

    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final Map<ImageView, String> viewUris = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private final List<Runnable> pausedTasks = new ArrayList<Runnable>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private boolean paused;
    private ImageLoaderConfig config;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public static ImageLoader a() {
        return getInstance();
    }

    // ---- loading ----

    public void displayImage(String uri, ImageView imageView) {
        displayImage(uri, imageView, defaultOptions, null);
    }

    public void displayImage(String uri, ImageView imageView, DisplayOptions options) {
        displayImage(uri, imageView, options, null);
    }

    public void display(String uri, ImageView imageView, DisplayOptions options) {
        displayImage(uri, imageView, options, null);
    }

    public void a(String uri, ImageView imageView, DisplayOptions options) {
        displayImage(uri, imageView, options, null);
    }

    public void a(String uri, ImageViewAware aware, DisplayOptions options, ImageSize size, ImageLoadingListener listener, Object progressListener) {
        displayImage(uri, aware.getWrappedView(), options, listener);
    }

    /**
     * Shows the uri in the view: at once from the memory cache, else the stub image until the
     * decode ends (the fail image then if it fails, the empty image at once for an empty uri).
     */
    public void displayImage(final String uri, final ImageView imageView, DisplayOptions options, final ImageLoadingListener listener) {
        final DisplayOptions opts = options == null ? defaultOptions : options;
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(uri)) {
            viewUris.remove(imageView);
            setImage(imageView, opts.emptyImage);
            if (listener != null) {
                listener.onLoadingStarted(uri, imageView);
                listener.onLoadingFailed(uri, imageView, new FailReason(FailReason.IO_ERROR, null));
            }
            return;
        }
        viewUris.put(imageView, uri);
        if (listener != null) {
            listener.onLoadingStarted(uri, imageView);
        }
        Bitmap cached = memoryCache.get(uri);
        if (cached != null) {
            show(cached, imageView, opts);
            if (listener != null) {
                listener.onLoadingComplete(uri, imageView, cached);
            }
            return;
        }
        setImage(imageView, opts.stubImage);
        final Context context = imageView.getContext().getApplicationContext();
        submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(context, uri, opts, null);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!uri.equals(viewUris.get(imageView))) {
                            if (listener != null) {
                                listener.onLoadingCancelled(uri, imageView);
                            }
                            return;
                        }
                        viewUris.remove(imageView);
                        if (bitmap == null) {
                            setImage(imageView, opts.failImage);
                            if (listener != null) {
                                listener.onLoadingFailed(uri, imageView, new FailReason(FailReason.DECODING_ERROR, null));
                            }
                        } else {
                            show(bitmap, imageView, opts);
                            if (listener != null) {
                                listener.onLoadingComplete(uri, imageView, bitmap);
                            }
                        }
                    }
                });
            }
        });
    }

    /** Takes the loader's set-up (its disk cache and default options). */
    public void a(ImageLoaderConfig config) {
        this.config = config;
    }

    /** The disk cache of the set-up; without one, nothing is on disk. */
    public DiskCache c() {
        if (config != null && config.getDiskCache() != null) {
            return config.getDiskCache();
        }
        return new DiskCache() {
            @Override
            public java.io.File get(String imageUri) {
                return null;
            }
        };
    }

    /** Loads the uri into a view target that is not a plain ImageView (a seat layer). */
    public void a(String uri, final ViewImageTarget target, DisplayOptions options) {
        loadImage(uri, null, options, new ImageLoadListener2() {
            @Override
            public void onLoadingComplete(String imageUri, android.view.View view, Bitmap loadedImage) {
                target.setImageBitmap(loadedImage);
            }
        });
    }

    /** Loads the uri without a view and hands the bitmap to the listener. */
    public void a(String uri, DisplayOptions options, ImageLoadingListener listener) {
        loadImage(uri, null, options, listener);
    }

    public void a(String uri, ImageSize size, DisplayOptions options, ImageLoadingListener listener) {
        loadImage(uri, size, options, listener);
    }

    public void loadImage(final String uri, final ImageSize size, DisplayOptions options, final ImageLoadingListener listener) {
        final DisplayOptions opts = options == null ? defaultOptions : options;
        if (listener != null) {
            listener.onLoadingStarted(uri, null);
        }
        submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(null, uri, opts, size);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (bitmap == null) {
                            listener.onLoadingFailed(uri, null, new FailReason(FailReason.DECODING_ERROR, null));
                        } else {
                            listener.onLoadingComplete(uri, null, bitmap);
                        }
                    }
                });
            }
        });
    }

    /** The bitmap of the uri if it is in the memory cache, else null. */
    public Bitmap a(String uri) {
        return uri == null ? null : memoryCache.get(uri);
    }

    /** Decodes the uri on the calling thread, scaled down to about the size. */
    public Bitmap a(String uri, ImageSize size) {
        return decode(null, uri, defaultOptions, size);
    }

    // ---- state ----

    /** Clears the memory cache. */
    public void b() {
        memoryCache.evictAll();
    }

    public void d() {
        paused = true;
    }

    public void e() {
        synchronized (pausedTasks) {
            paused = false;
            for (Runnable task : pausedTasks) {
                executor().execute(task);
            }
            pausedTasks.clear();
        }
    }

    /** Forgets the loads not started yet; views keep what they show. */
    public void stopLoading() {
        synchronized (pausedTasks) {
            pausedTasks.clear();
        }
        viewUris.clear();
    }

    public void f() {
        stopLoading();
    }

    public void destroy() {
        stopLoading();
        memoryCache.evictAll();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    private void submit(Runnable task) {
        synchronized (pausedTasks) {
            if (paused) {
                pausedTasks.add(task);
                return;
            }
        }
        executor().execute(task);
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3);
        }
        return executor;
    }

    private void show(Bitmap bitmap, ImageView imageView, DisplayOptions opts) {
        if (opts.displayer != null) {
            opts.displayer.display(bitmap, imageView);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    private static void setImage(ImageView imageView, int resId) {
        if (resId != 0) {
            imageView.setImageResource(resId);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    private Bitmap decode(Context context, String uri, DisplayOptions opts, ImageSize size) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        Bitmap cached = memoryCache.get(uri);
        if (cached != null) {
            return cached;
        }
        BitmapFactory.Options bo = new BitmapFactory.Options();
        bo.inPreferredConfig = opts.bitmapConfig;
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            if (uri.startsWith("http://") || uri.startsWith("https://")) {
                HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(20000);
                in = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(in, null, bo);
            } else if (uri.startsWith("drawable://")) {
                Context ctx = context != null ? context : appContext();
                if (ctx != null) {
                    bitmap = BitmapFactory.decodeResource(ctx.getResources(), Integer.parseInt(uri.substring(11)), bo);
                }
            } else if (uri.startsWith("content://") || uri.startsWith("assets://")) {
                Context ctx = context != null ? context : appContext();
                if (ctx != null) {
                    in = uri.startsWith("assets://") ? ctx.getAssets().open(uri.substring(9))
                            : ctx.getContentResolver().openInputStream(Uri.parse(uri));
                    bitmap = BitmapFactory.decodeStream(in, null, bo);
                }
            } else {
                String path = uri.startsWith("file://") ? uri.substring(7) : uri;
                if (new File(path).exists()) {
                    if (size != null) {
                        bo.inSampleSize = sampleSize(path, size);
                    }
                    bitmap = BitmapFactory.decodeFile(path, bo);
                }
            }
        } catch (Throwable e) {
            Logger2.warn(TAG, "decode failed " + uri + " " + e);
            bitmap = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        if (bitmap != null && opts.processor != null) {
            bitmap = opts.processor.process(bitmap);
        }
        if (bitmap != null && opts.cacheInMemory && bo.inSampleSize <= 1) {
            memoryCache.put(uri, bitmap);
        }
        return bitmap;
    }

    private static int sampleSize(String path, ImageSize size) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (size.getWidth() > 0 && size.getHeight() > 0
                && bounds.outWidth / (sample * 2) >= size.getWidth() && bounds.outHeight / (sample * 2) >= size.getHeight()) {
            sample *= 2;
        }
        return sample;
    }

    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- the app's shorthand ----

    public static void displayImage(String url, ImageView imageView, int defaultRes) {
        getInstance().displayImage(url, imageView, withDefault(defaultOptions, defaultRes), null);
    }

    public static void display(String url, ImageView imageView, int defaultRes) {
        displayImage(url, imageView, defaultRes);
    }

    public static void display(String url, ImageView imageView, int defaultRes, DisplayOptions options) {
        getInstance().displayImage(url, imageView, withDefault(options, defaultRes), null);
    }

    public static void displayImageWithOptions(String url, ImageView imageView, int defaultRes, DisplayOptions options) {
        display(url, imageView, defaultRes, options);
    }

    public static void displayWithDefault(String url, ImageView imageView, int defaultRes) {
        displayImage(url, imageView, defaultRes);
    }

    public static void d(String url, ImageView imageView, int defaultRes) {
        displayImage(url, imageView, defaultRes);
    }

    public static void e(String url, ImageView imageView, int defaultRes) {
        displayImage(url, imageView, defaultRes);
    }

    public static void loadImage(String url, ImageView imageView) {
        displayImage(url, imageView, 0);
    }

    public static void loadImage(String url, ImageView imageView, int defaultRes) {
        displayImage(url, imageView, defaultRes);
    }

    /** Small round images: head images, icons, logos, thumbnails. */
    public static void displayThumbnail(String url, ImageView imageView, int defaultRes) {
        getInstance().displayImage(url, imageView, withDefault(roundedOptions, defaultRes), null);
    }

    public static void displayHeadImage(String url, ImageView imageView, int defaultRes) {
        displayThumbnail(url, imageView, defaultRes);
    }

    public static void loadAvatar(String url, ImageView imageView, int defaultRes) {
        displayThumbnail(url, imageView, defaultRes);
    }

    public static void displayIcon(String url, ImageView imageView, int defaultRes) {
        displayImage(url, imageView, defaultRes);
    }

    public static void loadIcon(String url, ImageView imageView, int defaultRes) {
        displayImage(url, imageView, defaultRes);
    }

    public static void displayLogo(String url, ImageView imageView, int defaultRes) {
        display(url, imageView, defaultRes, LOGO_OPTIONS);
    }

    public static void loadLogo(String url, ImageView imageView, int defaultRes) {
        displayLogo(url, imageView, defaultRes);
    }

    public static void displayLocalImage(String path, ImageView imageView, int defaultRes) {
        displayImage(formatLocalUri(path), imageView, defaultRes);
    }

    public static void displayMessageImage(String path, ImageView imageView) {
        displayImage(toUri(path), imageView, 0);
    }

    public static void displayScaledImage(Context context, String path, ImageView imageView, int width, int height) {
        displayImage(toUri(path), imageView, 0);
    }

    /** Decodes the url on the calling thread, scaled down to about width x height. */
    public static Bitmap loadBitmap(int width, int height, String url) {
        return getInstance().a(url, new ImageSize(width, height));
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

    public static String formatRemoteUrl(String url) {
        return url == null ? null : url.trim();
    }

    public static void pauseLoading() {
        getInstance().d();
    }

    public static void resumeLoading() {
        getInstance().e();
    }

    public static void pause() {
        pauseLoading();
    }

    public static void resume() {
        resumeLoading();
    }

    /** A list finished loading more rows: loads paused while it scrolled go on. */
    public static void onLoadMoreFinished() {
        resumeLoading();
    }

    private static DisplayOptions withDefault(DisplayOptions options, int defaultRes) {
        DisplayOptions base = options == null ? defaultOptions : options;
        if (defaultRes == 0) {
            return base;
        }
        DisplayOptionsBuilder b = new DisplayOptionsBuilder().a(base.cacheInMemory).b(base.cacheOnDisk)
                .a(base.bitmapConfig).a(base.scaleType).a(defaultRes);
        if (base.displayer != null) {
            b.a(base.displayer);
        }
        if (base.processor != null) {
            b.a(base.processor);
        }
        return b.a();
    }
}
