package unnamed;

import com.valnetec.coco.ui.DownloadProgressBar;

/**
 * A download's progress moved (PROGREASS_UPDATE, data = the download's key/url): a bar showing
 * that game redraws its state and percentage.
 */
public class ProgressUpdateListener3 implements EventListener {
    final DownloadProgressBar bar;

    public ProgressUpdateListener3(DownloadProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        DownloadInfo game = DownloadProgressBar.getGameInfo(bar);
        if (game == null || DownloadProgressBar.getHostContext(bar) == null || !(data instanceof String)) {
            return;
        }
        if (data.equals(game.getmDownLoadUrl())) {
            bar.bind(game, DownloadProgressBar.getHostContext(bar));
        }
    }
}
