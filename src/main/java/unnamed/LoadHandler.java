/*
 * Delivers LoadThread results to ItemLoader's listener on the looper given at construction.
 * Message 1001 carries a video list and 1002 a photo list. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

public class LoadHandler extends Handler {
    final ItemLoader loader;

    public LoadHandler(ItemLoader loader, Looper looper) {
        super(looper);
        this.loader = loader;
    }

    @Override
    @SuppressWarnings(value = "unchecked")
    public void handleMessage(Message message) {
        ItemLoader loader = this.loader;

        // 1001: video list loaded
        if (1001 == message.what) {
            // The list is dropped if no listener is set or the load was cancelled after the worker
            // posted it. finishVideoLoad runs in either case.
            if (loader.listener != null && !loader.videoCancelled) {
                // The cast relies on LoadThread putting a video list under code 1001.
                List<VideoItem> videos = (List<VideoItem>) message.obj;

                loader.listener.onVideosLoaded(videos);
            }// end if

            loader.finishVideoLoad();
        }// end if
        // 1002: photo list loaded
        else if (1002 == message.what) {
            // The same rule applies as for videos: the list is skipped when there is no listener
            // or the load was cancelled, and finishPhotoLoad always runs.
            if (loader.listener != null && !loader.photoCancelled) {
                List<PhotoItem> photos = (List<PhotoItem>) message.obj;

                loader.listener.onPhotosLoaded(photos);
            }// end if

            loader.finishPhotoLoad();
        }//end elseif
    }
}
