/*
 * Downloads game APKs one at a time through the WebBridge calls, keyed by URL. evaluateScript
 * makes a task that saves to the package's APK path, then starts it at once if nothing is running
 * or queues it if a download is active; invokeAll starts the next queued task, and dispatchUrl
 * cancels one. The downloading flag, the queue and the URL-keyed task, progress and file-name maps
 * are shared with DownloadCallback through static accessors. They are also shared with
 * NetworkStateReceiver, which register installs so queued work resumes on Wi-Fi. onComplete clears
 * the state and removes that receiver.
 */
package com.valnetec.core.manager.impl;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.valnetec.core.CocoCoreApplication;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import unnamed.BaseRpcManager;
import unnamed.ConstantStringRequest;
import unnamed.DownloadCallback;
import unnamed.EventManager;
import unnamed.ExternalCacheManager;
import unnamed.ResultCallback3;
import unnamed.RpcFunction;
import unnamed.RpcResponse;
import unnamed.WebBridge;

public class DownLoadGameAppManager extends BaseRpcManager implements WebBridge {

	/**
	 * Set just before a task is sent and cleared by reset or through setDownloading. While it is
	 * true, evaluateScript and invokeAll start nothing new.
	 */
	private volatile boolean downloading = false;

	private NetworkStateReceiver networkReceiver;

	/**
	 * Tasks waiting behind the running one. It is package-private so NetworkStateReceiver can read
	 * its size.
	 */
	LinkedBlockingQueue<ConstantStringRequest> pendingTasks = new LinkedBlockingQueue<ConstantStringRequest>();
	/**
	 * Every task evaluateScript created and nobody has removed, queued or running, keyed by URL.
	 * canHandle and the duplicate check in evaluateScript both read it.
	 */
	private final ConcurrentHashMap<String, ConstantStringRequest> downloadTasks = new ConcurrentHashMap<String, ConstantStringRequest>();
	private final ConcurrentHashMap<String, Integer> progressPercents = new ConcurrentHashMap<String, Integer>();

	/**
	 * File names per URL for readValue, filled through getFileNames. Unlike the other maps, reset
	 * does not clear it.
	 */
	private ConcurrentHashMap<String, String> fileNames = new ConcurrentHashMap<String, String>();

	/**
	 * One decimal and no required integer digit: 12.345 formats as "12.3" and 0.5 as ".5".
	 */
	private DecimalFormat progressFormat = new DecimalFormat("##.0");

	// Accessors used by the download callback.
	public static ConcurrentHashMap<String, ConstantStringRequest> getDownloadTasks(DownLoadGameAppManager manager) {
		return manager.downloadTasks;
	}

	/**
	 * Returns the value it stores, so a caller can set and test in one expression.
	 */
	public static boolean setDownloading(DownLoadGameAppManager manager, boolean downloading) {
		manager.downloading = downloading;
		return downloading;
	}

	public static ConcurrentHashMap<String, Integer> getProgressPercents(DownLoadGameAppManager manager) {
		return manager.progressPercents;
	}

	public static ConcurrentHashMap<String, String> getFileNames(DownLoadGameAppManager manager) {
		return manager.fileNames;
	}

	public static DecimalFormat getProgressFormat(DownLoadGameAppManager manager) {
		return manager.progressFormat;
	}

	@Override
	public boolean canHandle(String url) {
		// True only for a URL whose task is still tracked; a null URL is never looked up.
		return url != null && this.downloadTasks.get(url) != null;
	}

	@Override
	public void dispatchUrl(String url) {
		ConstantStringRequest task = this.downloadTasks.get(url);
		if (null != task) {
			// A queued task is dropped from both the queue and the map. A task already running is
			// only cancelled here and stays in downloadTasks.
			if (pendingTasks.contains(task)) {
				pendingTasks.remove(task);
				this.downloadTasks.remove(url);
			}
			task.cancel();
		}
	}

	@Override
	public void evaluateScript(String url, String packageName) {
		// A URL already tracked is ignored, so two calls for the same URL start or queue only one
		// task.
		if (!this.downloadTasks.containsKey(url)) {
			String path = ExternalCacheManager.getApkSavePath(packageName);
			ConstantStringRequest task = new ConstantStringRequest(url, path, new DownloadCallback(this, url, packageName));
			this.downloadTasks.put(url, task);
			// The default LinkedBlockingQueue is bounded only by Integer.MAX_VALUE, so put returns
			// at once here.
			if (this.downloading) {
				try {
					pendingTasks.put(task);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				// The flag is set before send, so an evaluateScript call arriving meanwhile queues
				// its task instead of starting it.
				this.downloading = true;
				EventManager.getInstance().post("com.valnetec.core.manager.event.DOWNLOAD_START", packageName);
				task.send();
			}
		}
	}

	@Override
	public boolean isEnabled(String packageName) {
		// Checks the same path evaluateScript downloads to, so this is true once that package's
		// APK file exists.
		String path = ExternalCacheManager.getApkSavePath(packageName);
		File apk = new File(path);
		return apk.exists();
	}

	@Override
	public void invokeAll() {
		// Starts only the head of the queue, and only when nothing is running; a call made during
		// a download leaves the queue as it is.
		if (pendingTasks.size() > 0) {
			try {
				if (!this.downloading) {
					this.downloading = true;
					pendingTasks.take().send();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void onDestroy() {
	}

	@Override
	public RpcFunction[] getFunctions() {
		return new RpcFunction[0];
	}

	@Override
	public Map buildRpcParams(short appId, String func, Map params) {
		return null;
	}

	@Override
	public void onRpcResponse(RpcResponse resp, Object result, ResultCallback3 callback) {
	}

	@Override
	protected void onRegistered() {
	}

	@Override
	protected void onUnregistered() {
	}

	/**
	 * Downloads keep nothing in the user's database, so its opening needs no work here.
	 */
	@Override
	public void notifyError() {
	}

	@Override
	public void reset() {
		// fileNames is kept, so readValue can still return names from earlier downloads.
		downloading = false;
		pendingTasks.clear();
		progressPercents.clear();
		downloadTasks.clear();
		EventManager.getInstance().post("com.valnetec.core.manager.event.DOWNLOAD_CANCEL", "");
	}

	@Override
	public String readValue(String url) {

		if (fileNames.get(url) != null) {
			return fileNames.get(url);
		} else {
			return "";
		}
	}

	@Override
	public int countMatches(String url) {

		// An unknown URL gives 0, the same as a download with no progress yet.
		if (progressPercents.get(url) != null) {
			return progressPercents.get(url);
		} else {
			return 0;
		}
	}

	@Override
	public void register() {
		super.register();
		// The receiver holds this manager so it can call invokeAll and read pendingTasks.
		networkReceiver = new NetworkStateReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		CocoCoreApplication.getAppContext().registerReceiver(networkReceiver, intentFilter);
	}

	@Override
	public void onComplete() {
		// register must have run first, since unregisterReceiver throws IllegalArgumentException
		// for a receiver that is not registered.
		super.onComplete();
		reset();
		CocoCoreApplication.getAppContext().unregisterReceiver(networkReceiver);
	}
}
