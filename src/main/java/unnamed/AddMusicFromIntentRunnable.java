/*
 * Collects file paths from an Intent on a worker thread and hands them to the owner's path-based
 * add. A single data URI takes precedence over ClipData. With ClipData, each item's URI is
 * resolved and empty paths are dropped. When there are no paths, the failure string goes to the
 * callback; otherwise the path count goes to AddMusicResultCallback so it can report added versus
 * failed tracks.
 */
package unnamed;

import android.content.ClipData;
import android.content.Intent;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;

class AddMusicFromIntentRunnable implements Runnable {
    final MusicManager owner;
    final Intent intent;
    final ResultCallback4 callback;

    AddMusicFromIntentRunnable(MusicManager musicManager, Intent intent, ResultCallback4 resultCallback4) {
        this.owner = musicManager;
        this.intent = intent;
        this.callback = resultCallback4;
    }

    @Override
    public void run() {
        ArrayList<String> paths = new ArrayList<>();
        if (this.intent.getData() != null) {
            // Unlike ClipData items, this path is added without an emptiness check.
            String path = UriPathUtils.getPath(CocoCoreApplication.getAppContext(), this.intent.getData());
            paths.add(path);
        } else if (this.intent.getClipData() != null) {
            ClipData clipData = this.intent.getClipData();
            int count = clipData.getItemCount();
            for (int i = 0; i < count; i++) {
                ClipData.Item item = clipData.getItemAt(i);
                if (item != null) {
                    String path = UriPathUtils.getPath(CocoCoreApplication.getAppContext(), item.getUri());
                    if (!TextUtils.isEmpty(path)) {
                        paths.add(path);
                    }
                }
            }
        }
        // The size becomes the expected total for the result message; for example, 3 paths
        // yielding 2 tracks reports 2 added and 1 failed.
        int size = paths.size();
        if (size == 0) {
            this.owner.postResult(this.callback, "添加失败");
        } else {
            this.owner.addSongsFromPaths(paths, new AddMusicResultCallback(this, size));
        }
    }
}
