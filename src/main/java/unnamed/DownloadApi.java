/*
 * Batch download of a url list, whose callback gets a Long, and a single url-to-path download.
 */
package unnamed;

import java.util.List;

public interface DownloadApi extends BaseCallback {
    void queueDownloads(int id, String name, List<String> urls, ResultCallback3<Long> callback);
    void startDownload(int id, int type, String url, String path, ResultCallback3 callback);
}
