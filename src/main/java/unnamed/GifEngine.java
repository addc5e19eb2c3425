/*
 * Loads GIFs into GifImageView instances through a process-wide singleton that owns a memory
 * cache, a disk cache and one background thread. display tags the view with its URL and posts a
 * GifLoadTask to the background handler. The task tries the caches in turn and falls back to a
 * network download, and results reach the listener on the main thread. Because the handler has a
 * single thread, load tasks run one at a time in the order they were posted.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.valnetec.common.R;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifEngine {

    private static GifEngine instance;
    private Handler handler;

    /**
     * Holds decoded drawables by key, bounded at 10 MB by whatever size measure ByteLruCache
     * applies.
     */
    ByteLruCache memoryCache = new ByteLruCache(10 * 1024 * 1024);//10M
    final File                              cacheDir;
    /**
     * Stays null when open fails; loads can then succeed only from the memory cache.
     */
    DiskLruCache diskCache;
    /**
     * Turns a URL into a cache key based on its hash code, so equal URLs always share a key.
     */
    static final             FileNameGenerator keyGenerator   = new HashCodeFileNameGenerator();

    private GifEngine() {
        cacheDir = new File(ExternalCacheManager.webpCachePath);
        try {
            // App version 1 and one value per entry, so readers and writers use index 0; the size
            // limit is 100 MB.
            diskCache = DiskLruCache.open(cacheDir, 1, 1, 100 * 1024 * 1024, 50);//Disk Cache：100M
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static GifEngine getInstance() {
        if (instance == null) {
            synchronized (GifEngine.class) {
                if (instance == null) {
                    instance = new GifEngine();
                }
            }
        }
        return instance;
    }

    public static void clearMemoryCache() {
        if (instance == null) {
            return;
        }
        // Drops decoded GIFs from memory only; the disk cache is kept.
        instance.memoryCache.evictAll();
    }


    public void display(GifImageView imageView, String url, final int defaultImageRes) {

        // On failure, the default resource is set as the background only when it is a positive id.
        // On success, the GIF is set as the view's background, not its image.
        display(imageView, url, new GifLoadAdapter() {

            @Override
            public void onLoadFailed(GifImageView imageView) {
                if (imageView != null && defaultImageRes > 0) {
                    imageView.setBackgroundResource(defaultImageRes);
                }
            }

            @Override
            public void onLoadSuccess(GifImageView imageView,
                                      GifDrawable drawable) {
                if (imageView != null && drawable != null) {
                    imageView.setBackgroundDrawable(drawable);
                }
            }
        });

    }


    public void display(GifImageView imageView, String url, GifLoadListener listener) {
        Logger2.log("GifEngine", "display gif,imageView = " + imageView + ",url = " + url);
        // onLoadStart is called before the arguments are checked, so an invalid call sees start
        // and then failure, with no onLoadFinished.
        listener.onLoadStart(imageView, true);
        if (imageView == null || TextUtils.isEmpty(url)) {
            listener.onLoadFailed(imageView);
            return;
        }

        //Set imageView's URL representing the original location
        imageView.setTag(R.id.tag_gif_load_flag, url);

        // The thread is created on the first valid call and is then reused by all later loads.
        if (handler == null) {
            HandlerThread thread = new HandlerThread("GifEnginethread", Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        GifLoadTask loadTask = new GifLoadTask(this, imageView, url, listener);
        handler.post(loadTask);
    }

}
