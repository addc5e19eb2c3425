/*
 * Handles the end states and progress of one game download, keyed by gameKey, against three
 * structures owned by DownLoadGameAppManager: the task map, the integer-percent map and the map
 * from getFileNames, which onProgress fills with a formatted percentage. Progress calls fill both
 * progress maps and post an update event. On failure or cancel, the last recorded values are saved
 * to preferences under gameKey and packageName, and then the in-memory entries are dropped. Each
 * terminal path removes the task entry and clears the downloading flag. Every path except the two
 * retry codes then calls invokeAll.
 */
package unnamed;

import com.valnetec.core.CocoCoreApplication;
import com.valnetec.core.manager.impl.DownLoadGameAppManager;

public class DownloadCallback extends ResponseCallback<String> {
    final DownLoadGameAppManager manager;
    final String gameKey;
    final String packageName;

    public DownloadCallback(DownLoadGameAppManager manager, String gameKey,
                            String packageName) {
        super();
        this.manager = manager;
        this.gameKey = gameKey;
        this.packageName = packageName;
    }

    @Override
    public void onResponse(BaseWxRequest<String> request, int error, String message, String extra) {
        Logger2.i("DownLoadGameAppManager", "download error " + error);
        DownLoadGameAppManager.getDownloadTasks(manager).remove(gameKey);
        if (error == 0) {
            PreferenceStore.from(CocoCoreApplication.getInstance()).remove(gameKey);
            PreferenceStore.from(CocoCoreApplication.getInstance()).remove(packageName);
            EventManager.getInstance().post("com.valnetec.core.manager.event.DOWNLOAD_SUCCESS", packageName);
            // The flag is cleared before invokeAll so the next queued item is not blocked by
            // this one.
            DownLoadGameAppManager.setDownloading(manager, false);
            manager.invokeAll();
        } else {
            // Saves the last integer percent under gameKey and the formatted progress under
            // packageName. The null checks skip a key for which no onProgress call ever arrived.
            if (DownLoadGameAppManager.getProgressPercents(manager).get(gameKey) != null) {
                PreferenceStore.from(CocoCoreApplication.getInstance()).putInt(gameKey, DownLoadGameAppManager.getProgressPercents(manager).get(gameKey));
            }
            if (DownLoadGameAppManager.getFileNames(manager).get(gameKey) != null) {
                PreferenceStore.from(CocoCoreApplication.getInstance()).putString(packageName, DownLoadGameAppManager.getFileNames(manager).get(gameKey));
            }
            // Codes 1001 and 1009 (no connection, broken transfer) queue the download again while
            // the flag is still set, so it waits for Wi-Fi (invokeAll); every other code moves on
            // to the next download.
            if (error == 1001 || error == 1009) {
                manager.evaluateScript(gameKey, packageName);
                DownLoadGameAppManager.setDownloading(manager, false);
            } else {
                DownLoadGameAppManager.setDownloading(manager, false);
                manager.invokeAll();
            }
            EventManager.getInstance().post("com.valnetec.core.manager.event.DOWNLOAD_ERROR", packageName);
            EventManager.getInstance().post("com.valnetec.core.manager.event.DOWNLOAD_REFRESH", gameKey);

        }
        // Runs after both branches, so the per-download progress entries are gone once the request
        // has finished, whatever the outcome.
        DownLoadGameAppManager.getFileNames(manager).remove(gameKey);
        DownLoadGameAppManager.getProgressPercents(manager).remove(gameKey);
    }

    @Override
    public void onProgress(BaseWxRequest<String> request, int count, int current) {
        long total = count;
        long cur = current;
        // The string round trip only converts the long quotient to int. The quotient stays within
        // 0..100 while current does not exceed count.
        int currentInt = Integer.parseInt(("" + (100L * cur / total)).toString());

        String currentStr = DownLoadGameAppManager.getProgressFormat(manager)
                .format(cur * 100.0F / total);
        DownLoadGameAppManager.getProgressPercents(manager).put(gameKey, currentInt);
        DownLoadGameAppManager.getFileNames(manager).put(gameKey, currentStr);
        EventManager.getInstance().post("com.valnetec.core.manager.event.PROGREASS_UPDATE", gameKey);
        super.onProgress(request, count, current);
    }

    @Override
    public void onCancel(BaseWxRequest<String> request) {
        Logger2.i("DownLoadGameAppManager", "onCancel");
        DownLoadGameAppManager.setDownloading(manager, false);

        EventManager.getInstance().post("com.valnetec.core.manager.event.DOWNLOAD_CANCEL", packageName);
        DownLoadGameAppManager.getDownloadTasks(manager).remove(gameKey);
        if (DownLoadGameAppManager.getProgressPercents(manager).get(gameKey) != null) {
            PreferenceStore.from(CocoCoreApplication.getInstance()).putInt(gameKey, DownLoadGameAppManager.getProgressPercents(manager).get(gameKey));
        }
        if (DownLoadGameAppManager.getFileNames(manager).get(gameKey) != null) {
            PreferenceStore.from(CocoCoreApplication.getInstance()).putString(packageName, DownLoadGameAppManager.getFileNames(manager).get(gameKey));
        }
        DownLoadGameAppManager.getFileNames(manager).remove(gameKey);
        DownLoadGameAppManager.getProgressPercents(manager).remove(gameKey);
        manager.invokeAll();
        super.onCancel(request);
    }
}
