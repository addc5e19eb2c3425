/*
 * Plays local music tracks through the MadTool native decoder and exposes the player through the
 * PlayList interface. Commands such as next, first, last, add, insertAll and removeAt are posted
 * as messages to a CommandHandler on a dedicated HandlerThread. Native init and each DecodeTask
 * run in turn on a single-thread executor. Playback state is the playMark value (-1 stopped, 0
 * paused, 1 playing), guarded by stateLock; each change posts messages to the ListenerNotifier,
 * and pausing or stopping wakes a thread waiting on waitLock. clear() must run first to create the
 * thread, executor, buffer and listener list; until then, posted commands are dropped. reset()
 * quits the command thread and stops playback.
 */
package unnamed;

import android.os.Build;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;
import com.valnetec.music.MadCallback;
import com.valnetec.music.MadTool;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <i>本地音乐</i>播放控制类
 * @see LyricManager
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class MusicPlayer implements PlayList<MusicTrack> {

    // Created in initialize. It runs one task at a time in submission order, so NativeInitTask
    // runs before any DecodeTask submitted after it.
    private ExecutorService executor;
    /**
     * 对本地音乐状态初始化同步锁
     */
    private final byte[] stateLock = new byte[0];
    /**
     * 控制音乐播放状态, 用于控制子线程播放流程
     *
     * @see #isLooping()
     * @see #isPlaying()
     * @see #isStopped()
     */
    private volatile int playMark = -1;

    static final String LOG_TAG = "CocoMusicPlayer";

    /**
     * 线程间写锁
     */
    final byte[] waitLock = new byte[0];
    /**
     * 音量配置同步锁
     */
    private final byte[] volumeLock = new byte[0];

    final AtomicInteger requestCounter = new AtomicInteger(0);

    /**
     * 音乐播放列表
     */
    PlayQueue queue;

    /**
     * 播放循环控制开关
     * @see #isEmpty()
     * @see #isStopped2()
     */
    volatile boolean stopped = true;
    /**
     * 临时记录音乐播放正在使用的索引
     */
    int tempIndex = 0;
    /**
     * 临时记录播放状态
     */
    int tempMode = 0;

    /**
     * 是否自动播放下一首
     */
    boolean autoPlay = true;

    /**
     * 播放器资源是否释放
     */
    volatile boolean released = false;
    /**
     * 音乐最后一次的播放时间值
     */
    @SuppressWarnings("WeakerAccess")
    long lastPosition = 0;
    /**
     * 底层音频播放器是否初始化完成
     */
    boolean initialized = false;
    /**
     * 播放器音量，范围0-300
     */
    private volatile int volume;
    /**
     * 上一次的音量
     */
    int lastVolume = 0;

    /**
     * 播放器事件监听器列表
     */
    List<PlayerListener<MusicTrack>> listeners;
    /**
     * 音乐播放器回调接口
     */
    MadCallback madCallback = new PcmCallback(this);
    /**
     * 事件处理线程
     */
    ListenerNotifier eventHandler = new ListenerNotifier(this);

    /**
     * 音乐命令指令线程
     */
    CommandHandler playHandler;
    /**
     * 音乐解码缓冲区
     */
    ByteBuffer pcmBuffer;

    // Only the queue and the saved volume are set up here. The threads, buffer and listener list
    // are created only when clear() calls initialize.
    public MusicPlayer() {
        queue = new PlayQueue2<>();
        loadVolume();
    }

    /**
     * 读取保存的播放音量并限制在0-300之间
     */
    private void loadVolume() {
        // A missing preference falls back to 25. Stored values outside 0-300 are clamped, so 420
        // becomes 300 and -5 becomes 0.
        volume = PreferenceStore.get(CocoCoreApplication.getAppContext())
                .getInt("music_player_volume", 25);
        if (volume < 0) {
            volume = 0;
        }
        if (volume > 300) {
            volume = 300;
        }
    }

    /**
     * 初始化音乐播放器
     */
    private void initialize() {
        // The list is created only here, so before initialize addListener drops its argument and
        // removeListener returns false.
        listeners = new ArrayList<>(0);
        // The buffer is direct so that NativeInitTask can hand it to native code.
        pcmBuffer = ByteBuffer.allocateDirect(9216);
        queue.setListCallback(new QueueChangeForwarder(this));
        HandlerThread playThread = new HandlerThread("CocoMusicPlayer-musicThread", 10);
        playThread.start();
        playHandler = new CommandHandler(this, playThread.getLooper());
        eventHandler = new ListenerNotifier(this);
        executor = Executors.newSingleThreadExecutor();
        // Native init runs on the executor, so initialized may still be false when this method
        // returns.
        initNative();
        // Clearing stopped makes isEmpty() return true, which stops a second clear() from
        // initializing again.
        stopped = false;
    }

    /**
     * 初始化底层音乐播放器
     */
    private void initNative() {
        executor.execute(new NativeInitTask(this));
    }

    final boolean isInitialized() {
        return initialized;
    }

    /**
     * 播放器是否已初始化
     */
    @Override
    public boolean isEmpty() {
        // Returns true from initialize until reset, and false before the first initialize; clear()
        // relies on this to decide whether to initialize.
        return !isStopped2();
    }

    final boolean isStopped2() {
        return stopped;
    }

    /**
     * 释放音乐播放器资源
     */
    @Override
    public void reset() {
        // Listeners are removed but the list object is kept, so addListener still works after
        // reset.
        if (listeners != null) {
            listeners.clear();
        }
        if (playHandler != null && playHandler.getLooper() != null) {
            // From API 18 onward, quitSafely lets messages that are already due run before the
            // looper ends; older releases use quit, which drops every pending message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                playHandler.getLooper().quitSafely();
            } else {
                playHandler.getLooper().quit();
            }
        }
        // With the handler null, every command method that posts messages does nothing until
        // clear() initializes again.
        playHandler = null;
        // Setting stopped makes isEmpty() false again, so a later clear() builds a new thread and
        // executor.
        stopped = true;
        stopInternal();
        Logger2.info(LOG_TAG, "release player !");
    }

    /**
     * 添加事件监听器
     */
    @Override
    public void addListener(PlayerListener listener) {
        // Before initialize the list is null and the listener is dropped; the contains check keeps
        // each listener in the list at most once.
        if (listeners != null) {
            synchronized (listeners) {
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        }
    }


    /**
     * 移除事件监听器
     */
    @Override
    public boolean removeListener(PlayerListener listener) {
        if (listeners == null) {
            return false;
        }
        // Locks on the list itself, the same monitor that addListener uses.
        synchronized (listeners) {
            return listeners.remove(listener);
        }
    }


    /**
     * @param playMark 设置标识
     */
    void setPlayMark(int playMark) {
        // The old mark is read first and compared inside stateLock; when the new mark equals it,
        // nothing is logged, stored or posted.
        int oldMark = getPlayMark();
        synchronized (stateLock) {
            if (playMark != oldMark) {
                Logger2.info(LOG_TAG, "setPlayMark " + playMark);
                this.playMark = playMark;
                if (eventHandler != null) {
                    // Posts 106 at once and reschedules 107 for 200 ms later. Removing any pending
                    // 107 first means rapid changes, such as 1 then 0 within 200 ms, produce a
                    // single 107 after the last change.
                    eventHandler.sendEmptyMessage(106);
                    eventHandler.removeMessages(107);
                    eventHandler.sendEmptyMessageDelayed(107, 200L);
                }
            }
        }
    }

    /**
     * 获取当前播放标识
     *
     * <i> -1:停止标识  0:暂停标识 1:播放标识</i>
     * @see #isLooping()
     * @see #isPlaying()
     * @see #isStopped()
     */
    final int getPlayMark() {
        synchronized (stateLock) {
            return playMark;
        }
    }

    /**
     * 顺序播放下一首
     */
    @Override
    public void next() {
        if (playHandler != null) {
            // A pending next request is removed first, so several calls made before the handler
            // runs collapse into one.
            playHandler.removeMessages(11);
            playHandler.sendEmptyMessage(11);
        }
    }

    /**
     * 将音乐添加到尾部
     * @param item 待添加的音乐
     */
    @Override
    public void add(MusicTrack item) {
        if (playHandler != null) {
            // Removing pending message 10 discards an earlier add that has not been handled yet;
            // arg1 is set to -1 on the new message.
            playHandler.removeMessages(10);
            Message message = playHandler.obtainMessage(10, item);
            message.arg1 = -1;
            message.sendToTarget();
        }
    }

    /**
     * 播放或者暂停
     */
    final void pauseOrStart() {
        // When playing, this pauses and wakes a thread waiting on waitLock. When stopped, it plays
        // the current queue index. When paused, it does nothing.
        if (isPlaying()) {
            setPlayMark(0);
            synchronized (waitLock) {
                waitLock.notify();
            }
        } else if (isStopped()) {
            playAt(queue.getCurrentIndex(), false, null);
        }
    }


    /**
     * 播放指定索引的音乐
     * @param index 播放器列表索引
     */
    final void playIndex(int index) {
        playAt(index, false, null);
    }

    /**
     * 播放指定的音乐
     * @param item 待播放的音乐文件信息
     */
    void playTrack(MusicTrack item) {
        // Whatever index queue.indexOf returns goes to playAt, which reports INDEX_ERROR when the
        // queue has no track at that index.
        int index = queue.indexOf(item);
        playIndex(index);
    }


    /**
     * 重新播放当前音乐文件
     */
    private void restartPlayback() {
        // stopInternal sets the mark to -1 first, so pauseOrStart always takes its stopped branch
        // and plays the current index again.
        stopInternal();
        pauseOrStart();
    }


    /**
     * 恢复暂停的播放
     */
    @Override
    public void previous() {
        // Only resumes a paused player; the queue position does not change.
        resumeIfPaused();
    }

    /**
     * 恢复播放
     * @see #pauseOrStart()
     */
    final void resumeIfPaused() {
        // Only mark 0 is changed to 1. Stopped or playing states are left as they are, so this
        // never starts a new track.
        if (isLooping()) {
            setPlayMark(1);
        }
    }


    /**
     * 播放列表当前项
     * @return 当前音乐文件信息
     */
    @Override
    public MusicTrack getCurrent() {
        MusicTrack music = null;
        // Size and current index are read together under the queue's lock. An empty queue or a
        // missing track yields a blank MusicTrack, so callers never get null.
        synchronized (queue) {
            if (queue.getSize() > 0) {
                music = queue.getMusic(queue.getCurrentIndex());
            }
        }
        if (music == null) {
            music = new MusicTrack();
        }
        return music;
    }

    /**
     * 播放列表第一项
     */
    @Override
    public void first() {
        if (playHandler != null) {
            playHandler.removeMessages(18);
            playHandler.sendEmptyMessage(18);
        }
    }


    /**
     * 音乐播放或者暂停
     */
    final void togglePlayPause() {
        // Mark 0 becomes 1, mark 1 becomes 0, and mark -1 starts the current index through
        // pauseOrStart.
        if (isLooping()) {
            resumeIfPaused();
        } else {
            pauseOrStart();
        }
    }

    /**
     * 播放列表最后一项
     */
    @Override
    public void last() {
        if (playHandler != null) {
            playHandler.removeMessages(13);
            playHandler.sendEmptyMessage(13);
        }
    }

    /**
     * 停止音乐播放
     */
    final void stopInternal() {
        // Wakes one thread waiting on waitLock, if any, after the mark has become -1.
        setPlayMark(-1);
        synchronized (waitLock) {
            waitLock.notify();
        }
        // Lyric progress is reported with -1 values only when both songId and playId are
        // non-empty.
        if (!TextUtils.isEmpty(songId) &&
                !TextUtils.isEmpty(playId)) {
            LyricManager.getInstance().
                    updateProgress(songId,
                            playId, -1, -1L);
        }
        Logger2.info(LOG_TAG, "stopInternal,mPlayMark = " + getPlayMark());
    }

    /**
     * 根据音乐模式播放下一首
     */
    void playNextByMode(boolean isPlayIndex) {
        // With isPlayIndex false in SINGLE mode, the simple next index is used; in any other mode,
        // or with isPlayIndex true, the mode-aware next index is used.
        int current = queue.getCurrentIndex();
        PlayMode mode = queue.getPlayMode();
        int newIndex;
        if (!isPlayIndex && (mode == PlayMode.SINGLE)) {
            newIndex = queue.getSimpleNextIndex();
        } else {
            newIndex = queue.getNextIndex();
        }
        // When isPlayIndex is true outside SINGLE mode and the next index equals the current one,
        // playback stops instead of replaying the same track.
        if (isPlayIndex && mode != PlayMode.SINGLE && current == newIndex) {
            stopInternal();
        } else {
            playAt(newIndex, isPlayIndex, null);
        }
    }



    // Moves backwards: both branches pick a previous index, which is then played with retry off.
    final void playNextTrack() {
        int index;
        // SINGLE mode steps to the plain previous index; other modes use the mode-aware one.
        if (queue.getPlayMode() == PlayMode.SINGLE) {
            index = queue.getSimplePrevIndex();
        } else {
            index = queue.getPrevIndex();
        }
        playAt(index, false, null);
    }

    /**
     * 将音乐列表插入到播放列表中
     * @param list 待插入的音乐列表
     * @param index 插入到该索引位置
     */
    @Override
    public void insertAll(List list, int index, int action) {
        // Pending insert requests are dropped so only the latest list is inserted; index and
        // action travel as arg1 and arg2.
        if (playHandler != null) {
            playHandler.removeMessages(16);
            playHandler.obtainMessage(16, index, action, list).
                    sendToTarget();
        }
    }



    @Override
    public ArrayList toMusicList(ArrayList list) {
        return queue.filterMusic(list);
    }



    /**
     * 获取播放列表指定索引的音乐
     */
    @Override
    public MusicTrack get(int index) {
        return queue.getMusic(index);
    }

    /**
     * 将音乐添加到播放队列之中
     *
     * @see #add(MusicTrack)
     */
    @Override
    public boolean remove(MusicTrack item) {
        // Runs straight away on the caller's thread, unlike removeAt, which is posted to the
        // command thread.
        return queue.remove(item);
    }


    /**
     * 从播放队列中根据索引移除音乐
     * @param index 待移除音乐的索引
     */
    @Override
    public void removeAt(int index) {
        if (playHandler != null) {
            // Pending removals are not cleared, so each call queues its own removal, with the
            // index in arg1.
            playHandler.obtainMessage(19, index, 0).
                    sendToTarget();
        }
    }


    /**
     * 设置播放列表数据源
     * @param list 播放列表数据源
     * @param position 待播放索引
     * @param action 设置播放列表数据源同时进行相应的控制
     */
    void setQueue(ArrayList<MusicTrack> list, int position, int action) {
        // Null is treated as an empty list, and an empty list is always inserted at 0 whatever
        // position says.
        if (list == null) {
            list = new ArrayList<>(0);
        }
        if (list.size() == 0) {
            queue.insertAll(list, 0);
        } else {
            queue.insertAll(list, position);
            // Only action 1 restarts playback after the insert; 0 and any other value just insert.
            if (action != 0) {
                if (action == 1) {
                    restartPlayback();
                }
            }
        }
    }

    /**
     * 检查是否处于暂停状态(非播放状态) <i>禁止使用该方法更新UI</i>
     * @see #isPlaying()
     */
    @Override
    public boolean isLooping() {
        // True only for mark 0, the paused state.
        return getPlayMark() == 0;
    }

    /**
     * 检查是否处于播放状态 <i>禁止使用该方法更新UI</i>
     * @see #isLooping()
     */
    public boolean isPlaying() {
        return getPlayMark() == 1;
    }

    /**
     * 检查音乐是否停止播放
     * @see #isPlaying()
     */
    public boolean isStopped() {
        return getPlayMark() == -1;
    }

    /**
     * 当前音乐对应播放列表的索引
     */
    @Override
    public int getPlayMode() {
        // The value is the current queue position; the play mode itself is read through
        // queue.getPlayMode().
        return queue.getCurrentIndex();
    }

    /**
     * 当前所拥有的列表音乐的数量
     */
    @Override
    public int getIndex() {
        return queue.getSize();
    }

    /**
     * 获取播放队列所有的信息
     */
    @Override
    public ArrayList<MusicTrack> getList() {
        // A new ArrayList is built, so callers can add to or remove from it without touching the
        // queue; a null array gives an empty list.
        MusicTrack[] list = queue.toArray();
        return list != null
                ? new ArrayList<>(Arrays.asList(list))
                : new ArrayList<MusicTrack>(0);
    }

    /**
     * 播放器尚未初始化时进行初始化
     */
    @Override
    public void clear() {
        // Initializes only before the first initialize or after reset, so repeated calls do not
        // start extra threads or executors.
        if (!isEmpty()) {
            initialize();
        }
    }

    /**
     * 清理相关资源
     */
    @Override
    public void shuffle() {
        // Only sets the released flag; no thread, executor or native resource is freed here.
        released = true;
    }

    volatile String songId;
    volatile String playId;

    /**
     * 设置播放列表播放音量(0-300)
     * @param volume 对应音量的百分比0-300
     */
    final void setVolume(int volume) {
        // The equality check runs before clamping, so asking for 350 while already at 300 still
        // applies 300 again.
        if (volume != this.volume) {
            if (volume < 0) {
                volume = 0;
            }
            if (volume > 300) {
                volume = 300;
            }
            // Assignment, native gain and the preference write all happen under volumeLock, so two
            // calls cannot interleave their steps.
            synchronized (volumeLock) {
                this.volume = volume;
                // Gain is the volume divided by 100: 25 gives 0.25f, 100 gives 1.0f and 300 gives
                // 3.0f. The saved value is read back through size(), which returns the volume just
                // set.
                float percent = volume * 1.0f / 100;
                Logger2.info(LOG_TAG, "adjustVolumeInternal,gain = " + percent);
                MadTool.nativeAdjustGain(percent);
                PreferenceStore.get(CocoCoreApplication.getAppContext())
                        .putInt("music_player_volume", size());
            }
        }
    }

    /**
     * 获取当前播放音量的百分比。 值范围为：0~300, <br> 0为静音;100为Volume原始音量; 300为音量增益3倍
     */
    @Override
    public int size() {
        return volume;
    }

    /**
     * 播放指定索引的音乐
     * @param index 音乐的索引位置
     * @param retry 是否重试播放
     * @param errorCallback 播放异常回调接口
     */
    @SuppressWarnings("unchecked")
    private void playAt(int index, boolean retry,
                        ErrorCallback<MusicTrack> errorCallback) {
        // A null callback is replaced by a PlayerErrorHandler for this player, so every failure
        // below reaches some callback.
        if (errorCallback == null) {
            errorCallback = new PlayerErrorHandler(this);
        }
        // Checks run in this order: empty queue, then no track at the index, then an unreadable
        // file; only a track that passes all three is played.
        int length = queue.getSize();
        if (length == 0) {
            errorCallback.onError(PlayerError.QUEUE_EMPTY, null);
        } else {
            MusicTrack music = queue.getMusic(index);
            if (music == null) {
                errorCallback.onError(PlayerError.INDEX_ERROR, null);
            } else {
                /* 文件不可用则触发播放异常回调 */
                if (!music.isAvailable()) {
                    errorCallback.onError(PlayerError.FILE_UNAVAILABLE, music);
                    // With retry set and a live handler, message 14 with arg1 1 is posted to the
                    // command thread after the error has been reported.
                    if (retry && playHandler != null) {
                        playHandler.obtainMessage(14,
                                        1, 0).sendToTarget();
                    }
                } else {
                    startPlayTrack(index, music, errorCallback);
                }
            }
        }
    }

    /**
     * 开始播放指定的音乐
     */
    private void startPlayTrack(int index, MusicTrack music,
                                ErrorCallback<MusicTrack> errorCallback) {
        // Current playback is stopped before decoding is queued. The executor exists only after
        // clear() has run initialize.
        stopInternal();
        executor.execute(new DecodeTask(this, index, music, errorCallback));
    }

}
