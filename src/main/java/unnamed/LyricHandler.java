/*
 * Runs on the loader's background looper. Message 1 creates the lyric and cache directories, and a
 * message above 1000 whose object is a LyricTask carries that task, with its id equal to what
 * minus 1000. Each task is loaded on this thread, and its result is passed back through the
 * loader's callback handler when one is set, or delivered directly here otherwise.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class LyricHandler extends Handler {

	final LyricLoader loader;

	public LyricHandler(LyricLoader loader, Looper looper) {
		super(looper);
		this.loader = loader;
	}

	/**
	 * Handler.hasMessages only sees messages still waiting, so a task that is already being loaded
	 * no longer counts as present.
	 */
	public boolean hasTask(int taskId) {
		return hasMessages(1000 + taskId);
	}

	public void enqueueTask(int taskId, LyricTask task) {
		// Posts through loader.handler, which LyricLoader.start sets to this handler.
		loader.handler.obtainMessage(1000 + taskId, LyricTask.class.cast(task))
				.sendToTarget();
	}

	private void ensureDirs() {
		if (!FileUtils2.dirExists(LyricLoader.getLyricDir())) {
			FileUtils2.mkdirs(LyricLoader.getLyricDir());
		}
		if (!FileUtils2.dirExists(LyricLoader.getCacheDir())) {
			FileUtils2.mkdirs(LyricLoader.getCacheDir());
		}
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what > 1000) {
			if (!(msg.obj == null || !(msg.obj instanceof LyricTask))) {
				LyricTask task = LyricTask.class.cast(msg.obj);				
				LyricInfo lyric = task.loadLyric();
				if (loader.callbackHandler != null) {
					// LyricApplyTask carries the task and its result over to the callback
					// handler's thread.
					loader.callbackHandler.post(new LyricApplyTask(this, task,
							lyric));
				} else {
					task.deliver(lyric);
				}
			}
		} else {
			switch (msg.what) {
			case 1:
				ensureDirs();
				break;
			default:
				break;
			}
		}
	}
}
