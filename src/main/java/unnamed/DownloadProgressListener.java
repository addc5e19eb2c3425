package unnamed;

import com.valnetec.coco.fragment.meset.SystemSetMainFragment;

/**
 * Forwards download-progress events to the settings fragment's progress display.
 */
public class DownloadProgressListener implements EventListener {
    final SystemSetMainFragment fragment;

    public DownloadProgressListener(SystemSetMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        // The cast fails at run time if this listener is registered for an event whose payload is
        // not a DownloadProgressEvent.
        this.onProgress(eventType, (DownloadProgressEvent) data);
    }

    public void onProgress(String eventType, DownloadProgressEvent info) {
        Logger2.info("SystemSetMainFragment", "当前下载进度:" + info.progress);
        SystemSetMainFragment.updateDownloadProgress(this.fragment, info.progress);
    }
}
