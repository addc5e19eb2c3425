/*
 * Turns the tracks added from an Intent into a message for that Intent's original callback. It
 * gives the failure string when nothing was added, otherwise a formatted resource string with the
 * added count and the failed count.
 */
package unnamed;

import android.content.Context;

import com.valnetec.core.CocoCoreApplication;
import com.valnetec.core.R;

import java.util.ArrayList;

class AddMusicResultCallback implements ResultCallback4<ArrayList<MusicTrack>> {
    final AddMusicFromIntentRunnable runnable;
    final int expected;

    AddMusicResultCallback(AddMusicFromIntentRunnable addMusicFromIntentRunnable, int expected) {
        this.runnable = addMusicFromIntentRunnable;
        this.expected = expected;
    }

    @Override
    public void onResult(ArrayList<MusicTrack> arrayList) {
        int size = arrayList.size();
        if (size == 0) {
            this.runnable.owner.postResult(this.runnable.callback, "添加失败");
        } else {
            MusicManager musicManager = this.runnable.owner;
            ResultCallback4 resultCallback4 = this.runnable.callback;
            Context context = CocoCoreApplication.getAppContext();
            // The failed count is expected minus added; for 5 paths giving 3 tracks, the arguments
            // are 3 and 2.
            musicManager.postResult(resultCallback4, context.getResources().getString(R.string.music_added_message, new Object[]{Integer.valueOf(size), Integer.valueOf(this.expected - size)}));
        }
    }
}
