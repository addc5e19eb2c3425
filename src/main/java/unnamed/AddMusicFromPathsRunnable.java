/*
 * Turns path strings into tracks on a worker thread, skipping any path for which
 * MusicScanner.fromFile returns null. The tracks are passed through the owner's toMusicList, and
 * that list is saved and posted to the callback. A null or empty path list does nothing at all, so
 * the callback is not called in that case.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class AddMusicFromPathsRunnable implements Runnable {
    final MusicManager owner;
    final List paths;
    final ResultCallback4 callback;

    AddMusicFromPathsRunnable(MusicManager owner, List paths, ResultCallback4 resultCallback4) {
        this.owner = owner;
        this.paths = paths;
        this.callback = resultCallback4;
    }

    @Override
    public void run() {
        if (this.paths != null && !this.paths.isEmpty()) {
            int size = this.paths.size();
            ArrayList<MusicTrack> songs = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                // Elements are cast to String; a non-String element throws ClassCastException.
                MusicTrack music = MusicScanner.fromFile((String) this.paths.get(i));
                if (music != null) {
                    songs.add(music);
                }
            }
            ArrayList<MusicTrack> toMusicList = this.owner.toMusicList(songs);
            MusicListDao.saveMusicItems(toMusicList);
            this.owner.postResult(this.callback, toMusicList);
        }
    }
}
