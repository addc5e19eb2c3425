/*
 * Receives download events and passes each event's total and current sizes to the download
 * dialog's progress update; the key is handed along but never read.
 */
package unnamed;

import com.valnetec.coco.ui.dialog.ApkDownloadDialog;

public class ApkDownloadEventListener implements EventListener {
    final ApkDownloadDialog dialog;

    public ApkDownloadEventListener(ApkDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onEvent(String key, Object info) {
        // info must be a DownloadProgressEvent, or the cast throws.
        this.handleDownloadInfo(key, (DownloadProgressEvent) info);
    }

    public void handleDownloadInfo(String key, DownloadProgressEvent info) {
        ApkDownloadDialog.updateProgress(dialog, info.totalSize, info.currentSize);
    }
}
