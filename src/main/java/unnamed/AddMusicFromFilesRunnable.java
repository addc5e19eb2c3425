/*
 * Gathers music tracks on MusicManager's worker pool from two sources: a filtered query for the
 * given path, then a general file scan. Each batch gets its lyric paths filled and passes through
 * the owner's toMusicList before the two are merged. The merged list is posted to the callback on
 * the main thread, and then the whole playlist is saved. An empty result starts a media scan of
 * external storage for audio/mpeg files.
 */
package unnamed;

import android.os.Environment;

import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;

class AddMusicFromFilesRunnable implements Runnable {
    final MusicManager owner;
    final MusicFilter filter;
    final String path;
    final ResultCallback4 callback;

    AddMusicFromFilesRunnable(MusicManager owner, MusicFilter musicFilter, String path, ResultCallback4 resultCallback4) {
        this.owner = owner;
        this.filter = musicFilter;
        this.path = path;
        this.callback = resultCallback4;
    }

    @Override
    public void run() {
        // Start time for the elapsed-time debug log below.
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList<MusicTrack> queryMusic = MusicScanner.queryMusic(this.filter, this.path);
        LyricFinder.fillLyricPaths(queryMusic);
        ArrayList<MusicTrack> musicList = this.owner.toMusicList(queryMusic);
        ArrayList<MusicTrack> scanMusicFiles = MusicScanner.scanMusicFiles();
        LyricFinder.fillLyricPaths(scanMusicFiles);
        // Scan results are appended after the query results, so query tracks come first.
        musicList.addAll(this.owner.toMusicList(scanMusicFiles));
        LyricManager.getInstance().resetSyncTime();
        Logger.debug("MusicManager", "一键添加歌曲耗时：" + (System.currentTimeMillis() - currentTimeMillis));
        // The result is posted before the playlist is saved, so the callback can run while the
        // save is still in progress.
        this.owner.postResult(this.callback, musicList);
        MusicListDao.saveMusicItems(this.owner.playlist.getList());
        // Only an empty merged result triggers the media scan of the external storage root.
        if (musicList.isEmpty()) {
            new MediaScannerWrapper(CocoCoreApplication.getAppContext(), Environment.getExternalStorageDirectory().getPath(), "audio/mpeg").startScan();
        }
    }
}
