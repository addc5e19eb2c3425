/*
 * Runs one media query on its own minimum-priority thread, which starts as soon as the object is
 * constructed. Depending on videoMode it calls the loader's loadVideos or loadPhotos on
 * loader.source. It then posts the list to loader.handler with code 1001 or 1002, and LoadHandler
 * hands it on to the listener.
 */
package unnamed;

import android.os.Message;

import java.util.List;

public class LoadThread implements Runnable {
    final ItemLoader loader;
    private boolean videoMode;

    public LoadThread(ItemLoader loader, boolean videoMode, String name) {
        this.loader = loader;
        this.videoMode = false;

        this.videoMode = videoMode;
        // The thread starts inside the constructor, so loader.handler and loader.source must
        // already be set when this object is created.
        Thread thread = new Thread(null, this, name);
        thread.setPriority(Thread.MIN_PRIORITY);

        thread.start();
    }

    @Override
    public void run() {
        ItemLoader loader = this.loader;

        LoadHandler handler = loader.handler;
        // With no handler, nothing is queried or posted.
        if (handler != null) {
            if (videoMode) {
                List<VideoItem> videos = loader.loadVideos(loader.source);
                // Cancellation is checked after the slow query, so a cancel during loading stops
                // the post. LoadHandler checks again in case the cancel comes after posting.
                if (!loader.videoCancelled) {
                    Message message = new Message();
                    message.what = 1001;
                    message.obj = videos;

                    handler.sendMessage(message);
                }
            }
            else {
                List<PhotoItem> photos = loader.loadPhotos(loader.source);
                if (!loader.photoCancelled) {
                    Message message = new Message();
                    message.what = 1002;
                    message.obj = photos;

                    handler.sendMessage(message);
                }
            }//end else
        }//end if
    }
}
