/*
 * Event callback that casts the payload to a String. It rebinds the bar to its game info and host
 * context only when that string equals the game's download URL.
 */
package unnamed;

import com.valnetec.coco.ui.DownloadProgressBar;

/**
 * Refreshes the bar when the event carries the download URL of its current game.
 */
public class DownloadUrlEventListener implements EventListener {

    final DownloadProgressBar bar;

    public DownloadUrlEventListener(DownloadProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        updateIfUrlMatches(eventName, (String) data);
    }

    public void updateIfUrlMatches(String downloadUrl, String eventData) {
        // A null payload, game info or download URL leaves the bar untouched, and equals is called
        // only on a non-null payload.
        if (eventData != null && DownloadProgressBar.getGameInfo(bar) != null
                && DownloadProgressBar.getGameInfo(bar).getmDownLoadUrl() != null) {
            if (eventData.equals(DownloadProgressBar.getGameInfo(bar).getmDownLoadUrl())) {
                bar.bind(DownloadProgressBar.getGameInfo(bar), DownloadProgressBar.getHostContext(bar));
            }
        }
    }

}
