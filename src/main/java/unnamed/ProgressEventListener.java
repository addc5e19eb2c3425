/*
 * Event callback that ignores the event name and payload. It rebinds the bar to its current game
 * info only when both that game info and the host context are non-null.
 */
package unnamed;

import com.valnetec.coco.ui.DownloadProgressBar;

/**
 * Refreshes the bar with its current game whenever the event fires.
 */
public class ProgressEventListener implements EventListener {

    final DownloadProgressBar bar;

    public ProgressEventListener(DownloadProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        if (DownloadProgressBar.getGameInfo(bar) != null) {
            if (DownloadProgressBar.getHostContext(bar) != null)
                bar.bind(DownloadProgressBar.getGameInfo(bar), DownloadProgressBar.getHostContext(bar));
        }
    }
}
