/*
 * Performs one GIF load on the engine's background thread, looking first in the memory cache, then
 * in the disk cache, and finally starting a download whose result arrives in GifDownloadCallback.
 * The view and listener are held through weak references, so a pending task does not keep them
 * reachable and skips callbacks once they are gone. Each listener event is posted to the main
 * thread. Start, success and failure events are dropped when the view's tag no longer equals this
 * task's URL, which happens when the view was given a different URL after this task was posted.
 * finishTask posts onLoadFinished without that check, and every path through run or the download
 * callback calls it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

class GifLoadTask implements Runnable {

    final GifEngine engine;
    /**
     * Also read by GifDownloadCallback, which checks it again when the download ends.
     */
    WeakReference<GifImageView> viewRef;
    private String url;

    /**
     * Weak, so the listener is notified only while something else still references it.
     */
    WeakReference<GifLoadListener>         listenerRef;

    public GifLoadTask(GifEngine engine, GifImageView imageView, String url, GifLoadListener listener) {
        this.engine = engine;
        this.viewRef = new WeakReference<GifImageView>(imageView);
        this.url = url;
        listenerRef = new WeakReference<GifLoadListener>(listener);
    }


    /**
     * Tasks with the same URL are equal regardless of view or listener; TextUtils.equals also
     * treats two null URLs as equal.
     */
    @Override
    public boolean equals(Object tag) {
        if (tag == this) {
            return true;
        } else if (tag != null && (tag instanceof GifLoadTask)) {
            return TextUtils.equals(url, ((GifLoadTask) tag).url);
        }
        return false;
    }

    @Override
    public void run() {
        final String cacheKey = GifEngine.keyGenerator.generate(url);
        GifImageView gifImageView = viewRef.get();
        Logger2.log("GifEngine", "LoadTask run,mUrl = " + url + ",cacheKey = " + cacheKey + ",gifImageView = " + gifImageView);
        // The view was collected before the task ran, so only onLoadFinished is posted.
        if (gifImageView == null) {
            finishTask();
        } else if (TextUtils.isEmpty(cacheKey)) {
            notifyFailure(gifImageView);
            finishTask();
        } else {
            GifDrawable gifDrawable = null;

            gifDrawable = engine.memoryCache.get(cacheKey);
            Logger2.log("GifEngine", "mMemoryCache.get,gifDrawable = " + gifDrawable);

            // A recycled drawable from memory is treated as a miss and is reloaded from disk or
            // network.
            if (gifDrawable != null && !gifDrawable.isRecycled()) {

                notifySuccess(gifImageView, gifDrawable, true);
                finishTask();

                Logger2.log("GifEngine", "load success from memory," + "gifDrawable.getAllocationByteCount() = " + gifDrawable.getAllocationByteCount() + ",gif mUrl = " + url);

            } else if (engine.diskCache == null) {
                notifyFailure(gifImageView);
                finishTask();
                Logger2.logError("GifEngine", "mDiskCache is null,return");
            } else {
                //Attempt to load from disk
                DiskCacheSnapshot snapshot = null;
                // Set only after the download request is sent; from then on GifDownloadCallback
                // owns the finish callback.
                boolean downloading = false;
                try {
                    snapshot = engine.diskCache.get(cacheKey);
                    Logger2.log("GifEngine", "mDiskCache.get(),Snapshot = " + snapshot);

                    if (snapshot != null) {
                        // Index 0 because each entry has a single value.
                        InputStream inputStream = snapshot.getInputStream(0);

                        Logger2.log("GifEngine", "mDiskCache.snapshot.getInputStream = " + inputStream);

                        if (inputStream != null) {
                            byte[] cacheData = StreamUtils.readBytes(inputStream);
                            Logger2.log("GifEngine", "inputStream to byteArray.length= " + (cacheData == null ? "0,is null" : cacheData.length));
                            if (cacheData != null && cacheData.length > 0) {
                                try {
                                    gifDrawable = new GifDrawable(cacheData);
                                } catch (Throwable t) {
                                    Logger2.log("GifEngine", "gifDrawable  new GifDrawable(cacheData) failed ! ");
                                    notifyFailure(gifImageView);
                                    return;
                                }

                                boolean drawableIsRecycled = gifDrawable.isRecycled();

                                Logger2.log("GifEngine", "gifDrawable  isRecycled = " + drawableIsRecycled);
                                // A decode that comes back recycled falls through to the network
                                // path below, as does an empty or missing cache entry.
                                if (!drawableIsRecycled) {
                                    notifySuccess(gifImageView, gifDrawable, false);

                                    engine.memoryCache.put(cacheKey, gifDrawable);

                                    Logger2.log("GifEngine", "load success from diskCache,put MemoryCache : cacheLength = " + cacheData.length + ",gifDrawable.getAllocationByteCount() = " + gifDrawable.getAllocationByteCount() + ",cacheKey = " + cacheKey);
                                    // The finally block still posts finishTask and closes the
                                    // snapshot after this return.
                                    return;
                                }
                            }
                        }
                    }

                    Logger2.log("GifEngine", "LoadTask , network download,mUrl = " + url);
                    // Reports through onLoadStart, with isLoading false, that the load is
                    // continuing over the network.
                    notifyLoading(gifImageView, false);
                    /* Network download data */
                    ResponseCallback<String> responseCallback = new GifDownloadCallback(this, cacheKey);

                    // Download target inside the cache directory; GifDownloadCallback copies its
                    // bytes into the disk cache and deletes it after a successful commit.
                    File file = new File(engine.cacheDir.getAbsolutePath(), "temp_" + cacheKey);
                    StaticContentHandler loader = new StaticContentHandler(url, file.getAbsolutePath(), responseCallback);
                    loader.send();
                    downloading = true;
                } catch (IOException e) {
                    // An IOException from reading the disk cache or sending the request leaves
                    // downloading false, so the finally block posts finishTask.
                    e.printStackTrace();
                    Logger2.logError("GifEngine", "load exception :" + e);
                } finally {
                    // A started download posts onLoadFinished from its callback, once its result is in.
                    if (!downloading) {
                        finishTask();
                    }
                    // Closes the snapshot on every path, including the early returns, after its
                    // bytes were read into memory.
                    if (snapshot != null) {
                        snapshot.close();
                    }
                }
            }
        }
    }

    /**
     * Checks whether the view still carries this task's URL under the tag key set by
     * GifEngine.display. For example, if a reused list item is retagged with URL B, a late result
     * for URL A is dropped.
     */
    private boolean isViewTagMatching(View imageView) {

        Object tag = imageView.getTag(R.id.tag_gif_load_flag);
        boolean isViewCorrect = tag != null && tag.equals(url);

        Logger2.log("GifEngine", "isViewCorrect = " + isViewCorrect + ",tag = " + tag + ",mUrl = " + url + ",view = " + imageView);

        return isViewCorrect;
    }


    final void notifySuccess(final GifImageView imageView, final GifDrawable gifDrawable, final boolean isFromMemory) {
        if (imageView != null && gifDrawable != null) {
            // Listener callbacks touch views, so they run on the UI thread; the tag is checked
            // there, at delivery time rather than when the callback is posted.
            MainThreadHandler.getInstance().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (!isViewTagMatching(imageView)) {
                        Logger2.log("GifEngine", "notifySuccess, isViewCorrect == false, return mUrl = " + url + ",view = " + imageView);
                        return;
                    }
                    GifLoadListener listener = listenerRef == null ? null : listenerRef.get();
                    if (listener != null) {
                        listener.onLoadSuccess(imageView, gifDrawable);
                    }
                }
            });
        }
    }

    /**
     * Reports loading progress through onLoadStart; it is called with false just before a download
     * starts.
     */
    private void notifyLoading(final GifImageView imageView, final boolean isloading) {

        if (imageView != null) {
            MainThreadHandler.getInstance().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (!isViewTagMatching(imageView)) {
                        Logger2.log("GifEngine", "notifyLoading,isloading = " + isloading + ",isViewCorrect == false, return  " + ",mUrl = " + url + ",view = " + imageView);
                        return;
                    }
                    GifLoadListener listener = listenerRef == null ? null : listenerRef.get();
                    if (listener != null) {
                        listener.onLoadStart(imageView, isloading);
                    }
                }
            });
        }
    }

    /**
     * Package-visible so GifDownloadCallback can report failures; a null view posts nothing.
     */
    void notifyFailure(final GifImageView imageview) {

        if (imageview != null) {
            MainThreadHandler.getInstance().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (!isViewTagMatching(imageview)) {
                        Logger2.log("GifEngine", "notifyFailure, isViewCorrect == false, return mUrl = " + url + ",view = " + imageview);
                        return;
                    }
                    GifLoadListener listener = listenerRef == null ? null : listenerRef.get();
                    if (listener != null) {
                        listener.onLoadFailed(imageview);
                    }
                }
            });
        }
    }

    /**
     * Posted without the tag check, so the listener learns that the task ended even when its
     * results were dropped.
     */
    final void finishTask() {
        MainThreadHandler.getInstance().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                GifLoadListener listener = listenerRef == null ? null : listenerRef.get();
                if (listener != null) {
                    listener.onLoadFinished();
                }
            }
        });
    }

}
