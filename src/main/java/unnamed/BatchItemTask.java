/*
 * Background task that hands each ImageInfo in the given list, in list order, to the activity's
 * static image handler off the main thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.valnetec.common.room.VoiceRoomActivity;

import java.util.List;

public class BatchItemTask extends AsyncTask<Void, Void, Void> {
    final VoiceRoomActivity activity;
    final List items;

    public BatchItemTask(VoiceRoomActivity activity, List list) {
        this.activity = activity;
        this.items = list;
    }

    @Override // android.os.AsyncTask
    protected Void doInBackground(Void... params) {
        // An empty list does nothing; every element must be an ImageInfo or the unchecked cast
        // fails.
        for (ImageInfo item : (List<ImageInfo>) this.items) {
            VoiceRoomActivity.handleImageInfoOf(this.activity, item);
        }
        return null;
    }
}
