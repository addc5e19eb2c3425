/*
 * Queues lyric loading onto one background thread. start creates the thread and its LyricHandler
 * once, and addTask wraps a source and callback in a LyricTask keyed by the source's task id.
 * Directory creation is queued before any task, so it runs first on that thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

public class LyricLoader {
	/** 本地歌词缓存的最大数目 */
	public static int MAX_LYRIC_FILES = 2;
	
	/**
	 * Volatile so that addTask on other threads sees the flag once start sets it.
	 */
	private volatile boolean started = false;
	
	/**
	 * When null, callbacks run on the loader thread itself.
	 */
	Handler callbackHandler;
	
	LyricHandler handler;
	
	public LyricLoader() {
	}
	
	public void start() {
		synchronized (this) {
			if (!started) {
				HandlerThread thread = new HandlerThread("LyricLoader_Thread@"
						+ hashCode(), android.os.Process.THREAD_PRIORITY_BACKGROUND);
				thread.start();
				handler = new LyricHandler(this, thread.getLooper());
				handler.sendEmptyMessage(1);
				started = true;
			}
		}
	}
	
	
	public static String getLyricDir() {
		return ExternalCacheManager.lyricsPath;
	}

	public static String getCacheDir() {
		return ExternalCacheManager.tempLyricsPath;
	}
	

	public <T extends LyricInfo> void addTask(LyricSource<T> source,
			LyricCallback<T> callback) {
		// Calls made before start, with a null argument, with an id not above 0, or while the same
		// id is still queued are dropped without notice.
		if (started && source != null && callback != null) {
			int taskId = source.getTaskId();
			Log.d("LyricLoader", "push new task , task displayName = " + source.getDisplayName() + ",taskId = " + taskId);
			if (taskId > 0 && !handler.hasTask(taskId)) {
				LyricTask<T> task = new LyricTask<T>(source, callback);
				handler.enqueueTask(taskId, task);
			}
		}
	}
}
