/*
 * Reads image or video rows from the media store, newest first, into PhotoItem or VideoItem
 * objects with a mini thumbnail each, and reports the end of a load to the ItemLoadListener.
 * load() sets up the main-looper handler and the loader thread; the read loops check a volatile
 * cancel flag per row, and finishPhotoLoad/finishVideoLoad clear the busy flag and pass the cancel
 * flag on to the listener. Photo and video loads keep separate busy and cancel flags.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the device's photos (or videos) from the media store on a background thread (LoadThread)
 * and hands them to the listener on the main thread (LoadHandler). The picture picker of the
 * drawing game uses it.
 */
public class ItemLoader {
    /** Thumbnails are scaled to this size by PhotoItem/VideoItem.prepare(). */
    public int thumbWidth = 96;
    public int thumbHeight = 96;
    LoadHandler handler;
    Object source;
    ItemLoadListener listener;
    /**
     * Written by cancel() and read by the loading loop on another thread; volatile lets the loop
     * see the change at its next row.
     */
    volatile boolean photoCancelled;
    volatile boolean videoCancelled;
    /**
     * Set by load() and cleared only by finishPhotoLoad(), so any load() call in between returns
     * at once.
     */
    private boolean photoLoading;
    private boolean videoLoading;

    public void setListener(ItemLoadListener listener) {
        this.listener = listener;
    }

    /** Starts loading the photos of the context's media store; a running load is left alone. */
    public void load(Context context) {
        if (photoLoading) {
            return;
        }
        // The application context is kept, not the one passed in, so a long load holds no
        // reference to a shorter-lived context such as an activity.
        source = context.getApplicationContext();
        // Clears a cancel left by an earlier cancel() so this load runs; videoCancelled stays as
        // it was.
        photoCancelled = false;
        photoLoading = true;
        handler = new LoadHandler(this, Looper.getMainLooper());
        new LoadThread(this, false, "photo-loader");
    }

    /** Results of a running load are dropped; onLoadFinished(true) follows. */
    public void cancel() {
        photoCancelled = true;
        videoCancelled = true;
    }

    List<PhotoItem> loadPhotos(Object source) {
        List<PhotoItem> photos = new ArrayList<>();
        ContentResolver resolver = ((Context) source).getContentResolver();
        // The loop reads these by index, so this order fixes which column each
        // getLong/getString/getInt call reads.
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.ORIENTATION};
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_TAKEN + " DESC");
            // The cancel flag is checked after each move, so rows already read stay in the list
            // and a cancelled load returns what it gathered so far.
            while (cursor != null && cursor.moveToNext() && !photoCancelled) {
                long id = cursor.getLong(0);
                PhotoItem item = new PhotoItem(this);
                item.uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                item.title = cursor.getString(1);
                item.time = cursor.getLong(2);
                item.rotation = cursor.getInt(3);
                item.thumbnail = MediaStore.Images.Thumbnails.getThumbnail(resolver, id,
                        MediaStore.Images.Thumbnails.MINI_KIND, null);
                item.prepare();
                photos.add(item);
            }
        } catch (RuntimeException e) {
            // A failed query or read ends the loop with the items gathered up to then; the finally
            // block closes the cursor either way.
            Logger2.warn("ItemLoader", "loadPhotos failed: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return photos;
    }

    List<VideoItem> loadVideos(Object source) {
        List<VideoItem> videos = new ArrayList<>();
        ContentResolver resolver = ((Context) source).getContentResolver();
        String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DATA, MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION};
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Video.Media.DATE_TAKEN + " DESC");
            while (cursor != null && cursor.moveToNext() && !videoCancelled) {
                long id = cursor.getLong(0);
                VideoItem item = new VideoItem(this);
                Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                item.uri = uri;
                item.name = cursor.getString(1);
                item.timestamp = cursor.getLong(2);
                item.path = cursor.getString(3);
                item.mimeType = cursor.getString(4);
                item.size = cursor.getString(5);
                // The duration column is in milliseconds; e.g. 3725000 ms gives 3725 s, which
                // formats as 01:02:05 (3725 / 3600 = 1, 3725 / 60 % 60 = 2, 3725 % 60 = 5).
                long seconds = cursor.getLong(6) / 1000;
                item.duration = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
                item.thumbnail = MediaStore.Video.Thumbnails.getThumbnail(resolver, id,
                        MediaStore.Video.Thumbnails.MINI_KIND, null);
                item.prepare();
                videos.add(item);
            }
        } catch (RuntimeException e) {
            Logger2.warn("ItemLoader", "loadVideos failed: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return videos;
    }

    /**
     * Clears the busy flag so load() can start again, then tells the listener whether this load
     * was cancelled.
     */
    void finishPhotoLoad() {
        photoLoading = false;
        if (listener != null) {
            listener.onLoadFinished(photoCancelled);
        }
    }

    void finishVideoLoad() {
        videoLoading = false;
        if (listener != null) {
            listener.onLoadFinished(videoCancelled);
        }
    }
}
