/*
 * Acts as a facade over a MusicPlayer playlist that also runs slow music work on a cached thread
 * pool and reports back on the main thread. Worker runnables add tracks from files, paths or
 * Intents, refresh from the stored list, or remove a stored track; they run on ioExecutor and
 * deliver results through postResult, which posts to the main-looper Handler. register and
 * onComplete form a lifecycle pair: register clears the playlist and attaches the listeners and
 * the receiver, and onComplete detaches them and resets the playlist. Most playback calls delegate
 * straight to playlist.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MusicManager implements SearchApi {
    /**
     * Matches the broadcast sent when audio is about to become noisy; NoisyReceiver is registered
     * for it only from register until onComplete.
     */
    private static final IntentFilter NOISY_FILTER = new IntentFilter("android.media.AUDIO_BECOMING_NOISY");

    /**
     * In a cached pool each queued task may get its own thread, so add, refresh and remove tasks
     * can run concurrently.
     */
    private ExecutorService ioExecutor = Executors.newCachedThreadPool();
    private BroadcastReceiver dynamicReceiver = new NoisyReceiver(this);
    private Context mContext = CocoCoreApplication.getAppContext();
    /**
     * Main-looper handler used by postResult, so callbacks run on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    PlayList<MusicTrack> playlist = new MusicPlayer();
    /**
     * Holds keys stored by setQuery with the value true, so that clearQuery knows to call next.
     */
    private Map<String, Boolean> requests = new HashMap<>();
    private PlayerListener simpleListener = new MusicErrorListener(this);
    private HeadsetStateListener speakerListener = new SpeakerphoneListener(this);
    /**
     * Set by register and cleared by onComplete; isEmpty reads it.
     */
    private boolean started = false;

    public void onInit() {
    }

    public void register() {
        // Clearing before attaching the listeners means each registration starts with an empty
        // playlist.
        this.playlist.clear();
        LyricManager.getInstance();
        this.playlist.addListener(this.simpleListener);
        AudioChannelManager.getInstance().addSpeakerphoneListener(this.speakerListener);
        // Paired with the guarded unregisterReceiver in onComplete.
        this.mContext.registerReceiver(this.dynamicReceiver, NOISY_FILTER);
        this.started = true;
    }

    @Override
    public boolean isEmpty() {
        // Reports empty only after register; before register, or after onComplete, it returns
        // false even when there are no tracks.
        return this.started && this.playlist.isEmpty();
    }

    @Override
    public void onComplete() {
        this.started = false;
        this.playlist.removeListener(this.simpleListener);
        AudioChannelManager.getInstance().removeSpeakerphoneListener(this.speakerListener);
        try {
            // Any exception from unregistering, such as the receiver not being registered, is
            // ignored so that the reset below still runs.
            this.mContext.unregisterReceiver(this.dynamicReceiver);
        } catch (Exception e) {
        }
        this.playlist.reset();
    }

    public void release() {
        // Performs the same teardown as onComplete.
        onComplete();
    }

    @Override
    public void handleResult(Object object) {
    }

    @Override
    public void notifyError() {
    }

    @Override
    public void onStart() {
    }

    void onSpeakerphoneDelay(long delay) {
    }

    void showToast(CharSequence charSequence) {
        Toast.makeText(this.mContext, charSequence, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void runSearch(MusicFilter<MusicTrack> musicFilter, String path, ResultCallback4<ArrayList<MusicTrack>> resultCallback4) {
        // Runs the query and the full scan on the worker pool; the callback gets the merged list
        // on the main thread.
        this.ioExecutor.execute(new AddMusicFromFilesRunnable(this, musicFilter, path, resultCallback4));
    }

    public void addSongsFromPaths(List<String> paths, ResultCallback4<ArrayList<MusicTrack>> resultCallback4) {
        // Tracks are saved and posted from the worker pool; nothing is posted for a null or empty
        // list.
        this.ioExecutor.execute(new AddMusicFromPathsRunnable(this, paths, resultCallback4));
    }

    <E> void postResult(ResultCallback4<E> resultCallback4, E e) {
        // Whichever thread calls this, the callback runs later on the main thread.
        this.mHandler.post(new CallbackPostRunnable( this, resultCallback4, e));
    }

    @Override
    public void handleSearchIntent(Intent intent, ResultCallback4<String> resultCallback4) {
        if (intent == null) {
            // A null Intent fails at once with the failure string, which is still delivered
            // through the main-thread Handler.
            postResult(resultCallback4, "添加失败");
        } else {
            this.ioExecutor.execute(new AddMusicFromIntentRunnable( this, intent, resultCallback4));
        }
    }

    @Override
    public boolean hasResult(MusicTrack musicTrack) {
        MusicTrack currentSong;
        // Returns true only when the given track and the current track are both non-null and
        // available and they are equal; for example, a null argument or no current track gives
        // false.
        return !(musicTrack == null || !musicTrack.isAvailable() || (currentSong = getCurrent()) == null || !currentSong.isAvailable()) && currentSong.equals(musicTrack);
    }

    @Override
    public boolean removeResult(MusicTrack musicTrack) {
        // Only the current track causes a move; for any other track nothing changes and false is
        // returned.
        if (!hasResult(musicTrack)) {
            return false;
        }
        // When isLooping is true it moves to the previous track, otherwise to the next; either way
        // true is returned.
        if (isLooping()) {
            previous();
            return true;
        }
        next();
        return true;
    }

    @Override
    public boolean isSearchEnabled(int index) {
        // Acts only when index is the current index, and then always returns true.
        if (getIndex() != index) {
            return false;
        }
        // Looping state is read before last(), so any change that last makes does not decide
        // whether next is called.
        boolean isLooping = isLooping();
        // last is called only when the playlist has a track at this index.
        if (get(index) != null) {
            last();
        }
        if (isLooping) {
            next();
        }
        return true;
    }

    @Override
    public void setSearchTimeout(long timeout) {
        // The timeout value is not used; the call only schedules a playlist refresh from the
        // stored list on the worker pool.
        this.ioExecutor.execute(new RefreshPlaylistRunnable( this));
    }

    final void refreshPlaylist() {
        // Loads the stored list from MusicListDao with key 0L, then finds the current track in it.
        ArrayList<MusicTrack> listMusic = MusicListDao.getListMusic(0L);
        MusicTrack currentSong = getCurrent();
        int indexOf = listMusic.indexOf(currentSong);
        // When the current track is absent from the stored list, for example null or already
        // removed, the index falls back to 0.
        if (indexOf == -1) {
            indexOf = 0;
        }
        insertAll(listMusic, indexOf, 0);
    }

    @Override
    public void addListener(PlayerListener playerListener) {
        this.playlist.addListener(playerListener);
    }

    @Override
    public boolean removeListener(PlayerListener playerListener) {
        return this.playlist.removeListener(playerListener);
    }

    @Override
    public void next() {
        this.playlist.next();
    }

    @Override
    public void add(MusicTrack musicTrack) {
        this.playlist.add(musicTrack);
    }

    @Override
    public void previous() {
        this.playlist.previous();
    }

    @Override
    public void setQuery(String key) {
        if (isLooping()) {
            // Records the key so that the matching clearQuery later calls next.
            this.requests.put(key, true);
            previous();
        }
    }

    @Override
    public void clearQuery(String key) {
        // Removes the key whether or not it was set; an unknown or already-cleared key leaves
        // pending false, so next runs at most once per stored key.
        Boolean remove = this.requests.remove(key);
        boolean pending = false;
        if (remove != null) {
            pending = remove.booleanValue();
        }
        if (pending) {
            next();
        }
    }

    @Override
    public void first() {
        this.playlist.first();
    }

    @Override
    public void last() {
        this.playlist.last();
    }

    @Override
    public void insertAll(List<MusicTrack> list, int index, int action) {
        this.playlist.insertAll(list, index, action);
    }

    @Override
    public ArrayList<MusicTrack> toMusicList(ArrayList<MusicTrack> arrayList) {
        return this.playlist.toMusicList(arrayList);
    }

    @Override
    public MusicTrack get(int index) {
        MusicTrack musicTrack = this.playlist.get(index);
        return musicTrack;
    }

    @Override
    public boolean remove(MusicTrack musicTrack) {
        // The path is read before removal so it can still be used after the track leaves the
        // playlist.
        String path = musicTrack.getPath();
        boolean remove = this.playlist.remove(musicTrack);
        // Only a successful removal deletes the stored entry, and that deletion runs on the worker
        // pool.
        if (remove) {
            saveSong(path);
        }
        return remove;
    }

    private void saveSong(String path) {
        this.ioExecutor.execute(new SavePlaylistRunnable( this, path));
    }

    @Override
    public boolean isLooping() {
        return this.playlist.isLooping();
    }

    @Override
    public int getPlayMode() {
        return this.playlist.getPlayMode();
    }

    @Override
    public int getIndex() {
        return this.playlist.getIndex();
    }

    @Override
    public MusicTrack getCurrent() {
        return this.playlist.getCurrent();
    }

    @Override
    public ArrayList<MusicTrack> getList() {
        return this.playlist.getList();
    }

    @Override
    public void removeAt(int position) {
        this.playlist.removeAt(position);
    }

    @Override
    public int size() {
        return this.playlist.size();
    }

    @Override
    public void shuffle() {
        this.playlist.shuffle();
    }

    @Override
    public void reset() {
        this.playlist.reset();
    }

    @Override
    public void clear() {
        this.playlist.clear();
    }
}
