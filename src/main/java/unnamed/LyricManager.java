/*
 * Single shared coordinator that turns playback progress into lyric events for registered
 * listeners. updateProgress drives everything. It feeds the position to the LyricRowTracker, and
 * on the first call after a reset or a mode change it queues a load, reports no lyric, or installs
 * the cached lyric. Every broadcast is posted to the main-thread Handler as a task that loops over
 * listeners under their lock, and state records the last event so DispatchStateTask can replay it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import java.util.ArrayList;

public class LyricManager {
    private static volatile LyricManager instance = null;
    final ArrayList<LyricPlayerListener> listeners = new ArrayList<LyricPlayerListener>();
    private volatile int listenerCount = 0;
    private int syncMode = -1;
    private long lastSyncTime = 0;
    /**
     * Last event kind: 0 stopped, 1 loading, 2 no lyric, 3 lyric loaded, 4 row changed, 5 last row
     * reached. It is written here and by LyricRowListener.
     */
    int state = 0;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private LyricCallback loadCallback = new LyricLoadHandler(this);
    LruCache<String, LyricInfo> lyricCache = new LyricCache(this, 10);
    private LyricLoader lyricLoader = new LyricLoader();
    LyricInfo currentLyric;
    LyricRowTracker<LyricRowInfo> lrcLineHighlighter;

    private LyricManager() {
        lyricLoader.start();
        lrcLineHighlighter = new LyricRowTracker(new LyricRowListener(this));
    }

    public static LyricManager getInstance() {
        if (instance == null) {
            synchronized (LyricManager.class) {
                if (instance == null) {
                    instance = new LyricManager();
                }
            }
        }
        return instance;
    }

    public  static  boolean removeListenerSafely(LyricPlayerListener listener){


        // Avoids building the singleton, whose constructor calls lyricLoader.start(), just to
        // remove a listener; returns true when no manager exists yet.
        if(instance == null){
            return  true;
        }

      return getInstance().removeListener(listener);


    }




    public void resetSyncTime(){
        lastSyncTime = 0;
        Log.d("LyricManager","syncLyric");
    }


    /**
     * 同步歌词显示状态
     *
     * @param songName 歌曲名称（未使用）
     * @param fileHash 歌词缓存的 key
     * @param mode  同步方式：1 只记录方式，-1 停止并清空当前歌词，其余值按进度同步
     * @param positionMs 当前播放进度 单位:毫秒，为 -1 时忽略
     */
    public void updateProgress(String songName, String fileHash, int mode, long positionMs) {

        if( mode == 0){


        }
        else if(mode == 1){
            syncMode = mode;
            return;
        }
        else if(mode == -1){
            // Stop path: listeners get onPause and the tracker forgets its row. Setting syncMode
            // to -1 makes the next call with a normal mode count as a mode change and re-sync.
            syncMode = -1;
            state = 0;
            lrcLineHighlighter.resetRange();
            postRelease();
            currentLyric = null;
            return;

        }

        if (positionMs == -1){
            return;
        }


        // With no listeners, the sync time is cleared, so syncing waits for the first call after
        // someone registers.
        if (listenerCount == 0) {
            lastSyncTime = 0L;
        }
        else{
            // The position is tracked before any lyric is installed below, so a newly installed
            // lyric gets its first row on a later call, once setRows has reset the range.
            lrcLineHighlighter.updatePosition(positionMs);

            // Syncing runs once per reset. resetSyncTime, called when a listener is added or a
            // load completes, zeroes lastSyncTime, and a changed mode also forces a sync.
            if (lastSyncTime == 0 || mode != syncMode) {
                long now = System.currentTimeMillis();
                syncMode = mode;
                lastSyncTime = now;
                // A cache miss for a non-empty hash queues a load. LyricLoadHandler later stores
                // the result and resets the sync time, so the next call takes the cache branch.
                if (needsLoad(fileHash)) {
                    currentLyric = null;
                    state = 1;
                    postPrepare();
                    lyricLoader.addTask(new CombinedLyricSource(fileHash), loadCallback);
                } else {
                    LyricInfo lyricInfo = lyricCache.get(fileHash);
                    if (lyricInfo == null) {
                        currentLyric = null;
                        state = 2;
                        postNoLyric();
                    } else if (lyricInfo.hasNoRows()) {
                        currentLyric = null;
                        state = 2;
                        postNoLyric();
                    } else if (currentLyric == null) {
                        currentLyric = lyricInfo;
                        lrcLineHighlighter.setRows(lyricInfo.getRows());
                        state = 3;
                        postLyricReady(lyricInfo);
                    }
                }
            }
        }
    }

    private boolean needsLoad(String hash) {
        if (TextUtils.isEmpty(hash)) {
            return false;
        }
        LyricInfo lyricInfo = this.lyricCache.get(hash);
        if (lyricInfo == null) {
            return true;
        }
        if (lyricInfo.hasNoRows()) {
            return false;
        }
        return false;
    }

    public boolean addListener(LyricPlayerListener listener) {
        boolean result = false;
        if (listener != null) {
            synchronized (listeners) {
                if (!listeners.contains(listener)) {
                    result = listeners.add(listener);
                    listenerCount = listeners.size();
                    // Resetting the sync time makes the next updateProgress re-sync, and the
                    // posted DispatchStateTask replays the current state to this listener only.
                    if (result) {
                        resetSyncTime();
                        postAddListener(listener);
                    }
                }
            }
        }
        return result;
    }

    public boolean removeListener(LyricPlayerListener listener) {
        synchronized (listeners) {
            boolean result = listeners.remove(listener);
            listenerCount = listeners.size();
            if (result) {
                // onPause runs on the caller's thread while the lock is held; it is not posted to
                // the main Handler.
                listener.onPause();
            }
            return result;
        }
    }

    private void postAddListener(LyricPlayerListener listener) {
        mainHandler.post(new DispatchStateTask(this, listener));
    }

    private void postPrepare() {
        mainHandler.post(new PrepareListenersTask(this));
    }

    private void postNoLyric() {
        mainHandler.post(new NoLyricListenersTask(this));
    }

    private void postLyricReady(LyricInfo lyricInfo) {
        mainHandler.post(new LyricReadyListenersTask(this, lyricInfo));
    }

    void postRowChanged(LyricInfo lyricInfo, int row, LyricRowInfo LyricRowInfo, long duration) {
        mainHandler.post(new RowChangedListenersTask(this, lyricInfo, row, LyricRowInfo, duration));
    }

    void postRowSelected(LyricRowInfo l) {
        mainHandler.post(new RowSelectedListenersTask(this, l));
    }



    /**
     * 通知所有监听器停止
     */
    private void postRelease() {

        mainHandler.post(new StopListenersTask(this));
    }


}
