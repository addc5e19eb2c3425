package unnamed;

import com.valnetec.common.room.widget.MusicPanel;

/**
 * Shows a play progress on the music panel, posted to the main thread by postProgressUpdate.
 */
public class ProgressUpdateRunnable implements Runnable {
    final MusicPanel panel;
    final int progress;

    public ProgressUpdateRunnable(MusicPanel panel, int progress) {
        this.panel = panel;
        this.progress = progress;
    }

    @Override
    public void run() {
        MusicPanel.applyProgress(panel, progress);
    }
}
