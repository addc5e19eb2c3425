/*
 * Singleton that sends RPC requests, matches replies to them, and routes incoming calls to
 * registered managers. sendRequest stores each request in requests under its cb, sends the bytes,
 * and schedules an RpcTimeoutTask on a dedicated handler thread. Whichever of a reply (through
 * RpcMessageTask and removeRequest) or the timeout removes the request first calls handleResponse,
 * which cancels any pending timeout and invokes the callback. Incoming messages reach onMessage
 * and are processed on a small thread pool. start must run before sendRequest because it creates
 * the handler and subscribes to messages.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;
import com.valnetec.net.service.CocoService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RpcManager implements MessageListener2 {
	protected static final String TAG = RpcManager.class.getSimpleName();

	private static RpcManager instance;
	/**
	 * Maps "appId + fn" to the manager serving that function; the first manager to register a key
	 * keeps it.
	 */
	private static final ConcurrentHashMap<String, BaseManager> managers = new ConcurrentHashMap<String, BaseManager>();

	/**
	 * Package-visible so RpcTimeoutTask can remove entries directly; removal from this map decides
	 * whether a reply or a timeout handles a request.
	 */
	static ConcurrentHashMap<Integer, RpcRequest> requests = new ConcurrentHashMap<Integer, RpcRequest>();
	private static ConcurrentHashMap<Integer, RpcTimeoutTask> timeoutTasks = new ConcurrentHashMap<Integer, RpcTimeoutTask>();

	/**
	 * Two fixed threads on an unbounded queue, so up to two messages are handled at once and their
	 * completion order isn't kept.
	 */
	private static ExecutorService executor = new ThreadPoolExecutor(2, 2,
			60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
			new NamedThreadFactory("RPC_"));

	private Handler handler;

	public void start() {
		HandlerThread handlerThread = new HandlerThread("RPC_timeout_Thread");
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper());

		CocoService.addMessageListener(this);
	}

	private RpcManager() {

	}

	public static RpcManager getInstance() {
		if (instance == null) {
			synchronized (RpcManager.class) {
				if (instance == null) {
					instance = new RpcManager();
				}
			}
		}
		return instance;
	}

	public void register(BaseManager manager) {
		if (manager != null && manager.getFunctions() != null) {
			for (RpcFunction func : manager.getFunctions()) {
				// appId 3 and fn "login" give the key "3login".
				String key = func.appId + "" + func.fn;
				Logger2.debug(TAG, "register key = " + key + " manager = "
						+ manager);
				if (managers.containsKey(key)) {
					Logger2
							.warn(TAG, "key = " + key + " is already register to "
									+ managers.get(key));
				} else {
					managers.put(key, manager);
				}
			}
		}
	}

	public void unregister(BaseManager manager) {
		if (manager != null && manager.getFunctions() != null) {
			for (RpcFunction func : manager.getFunctions()) {
				String key = func.appId + "" + func.fn;
				Logger2.debug(TAG, "unregister key = " + key + " manager = "
						+ manager);
				// A key is removed only when this same manager owns it, so unregistering cannot
				// evict another manager's function.
				if (managers.containsKey(key) && managers.get(key).equals(manager)) {
					managers.remove(key);
				} else {
					Logger2.warn(TAG, "key = " + key + " is not register to "
							+ managers.get(key));
				}
			}
		}
	}

	final BaseManager getManager(int appID, String fn) {
		String key = appID + "" + fn;
		BaseManager manager = managers.get(key);
		Logger2.debug(TAG, "get manager for key = " + key + " manager = "
				+ manager);
		return manager;
	}

	RpcRequest removeRequest(int cb) {
		return requests.remove(cb);
	}

	@Override
	public void onMessage(LdMessage message) {
		executor.submit(new RpcMessageTask(this, message));
	}


	/**
	 * The timeout is in milliseconds, and cb must be unique among in-flight requests because it
	 * keys both maps.
	 */
	public void sendRequest(int cb, short appId, String fn, Map arg,
			RpcCallback callback, Object reqData, long timeout) {
		RpcRequest request = new RpcRequest();
		request.setAppId(appId);
		request.setFn(fn);
		request.setArg(arg);
		request.setTimeout(timeout);
		request.setCallback(callback);
		request.setData(reqData);
		request.setCb(cb);

		try {
			Logger2.infoFormat(TAG, "send RPC request =%s", request);
			byte[] bytes = request.toBytes();
			if (ServiceLocator2.get(UserManager.class).getLoginState() == 2) {
				// Stored before sending: on a fast link the answer can come back before send returns.
				requests.put(cb, request);
				CocoService.getInstance().send(bytes);
				// The timeout is posted after the request is stored.
				RpcTimeoutTask timeoutTask = new RpcTimeoutTask(this, request);
				handler.postDelayed(timeoutTask, timeout);
				timeoutTasks.put(cb, timeoutTask);
			} else {
				Logger2.warn(TAG, "send RPC request failed RPC_ERROR_NOT_LOGINED");
				// 10302: not logged in
				handleResponse(request, 10302, "网络连接失败", null);
			}
		} catch (Exception ex) {
			// The request is removed so a stored entry cannot later fire a timeout after the error
			// callback.
			Logger2.exception(TAG, "build RPC request error", ex);
			requests.remove(cb);
			// 10301: request could not be built
			handleResponse(request, 10301, ex.getLocalizedMessage(),
					null);
		}

	}

	/**
	 * Shared by the reply, timeout and send-failure paths, so the callback runs on a pool thread,
	 * the timeout thread or the sender's thread.
	 */
	final void handleResponse(RpcRequest request, int ok, String msg, Map hr) {
		// Log
		Logger2.infoFormat(TAG, "RPC response: hr=%s, cb=%d, ok=%d, fn=%s, msg=%s", hr,
				request.getCb(), ok, request.getFn(), msg);

		int cb = request.getCb();
		// Cancelling the scheduled timeout keeps an answered request from also being reported as
		// timed out.
		RpcTimeoutTask timeoutTask = timeoutTasks.remove(cb);
		if (timeoutTask != null) {
			handler.removeCallbacks(timeoutTask);
		}

		RpcCallback callback = request.getCallback();
		if (ok == 0 || ok == 10302) {
			// success or not logged in: no error report
			if (callback != null) {
				RpcResponse resp = new RpcResponse();
				resp.setAppId(request.getAppId());
				resp.setCb(request.getCb());
				resp.setFn(request.getFn());
				resp.setStatus(ok);
				resp.setMsg(msg);
				resp.setHr(hr);
				callback.onResult(resp, request.getData());
			}
		} else {
			// Every other status is first reported to analytics; any failure there is caught, so
			// the callback below still runs.
			try {
				HashMap<String, String> map = new HashMap<>();
				map.put("APPID", Integer.toString(request.getAppId()));
				map.put("FN", request.getFn());
				map.put("STATUS", Integer.toString(ok));
				if (!TextUtils.isEmpty(msg)) {
					map.put("MSG", msg);
				}

				AnalyticsHelper.onEvent(CocoCoreApplication.getContext(),
						"ON_RPC_REQUEST_ERROR", map);
			} catch (Exception e) {
				Logger2.exception(TAG, "MobclickAgent.onEvent Exception", e);
			}

			if (callback != null) {
				RpcResponse resp = new RpcResponse();
				resp.setAppId(request.getAppId());
				resp.setCb(request.getCb());
				resp.setFn(request.getFn());
				resp.setStatus(ok);
				resp.setMsg(msg);
				resp.setHr(hr);
				callback.onResult(resp, request.getData());
			}
		}
	}

}
