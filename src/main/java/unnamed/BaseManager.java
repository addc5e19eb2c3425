/*
 * Base for managers that send HTTP and RPC requests and deliver each result to a ResultCallback3
 * kept under an integer sequence id. A request's callback goes into pendingCallbacks and, when it
 * has an owner, into ownerCallbacks too, so handleResult(owner) can cancel every request that
 * owner still waits on. All RPC sends go through sendRpcRequestCore, which gives RpcManager an
 * RpcResponseHandler; that handler later calls back into getCallback, handleRpcResult and
 * onRpcResponse. register() and onComplete() tie the manager's lifetime to RpcManager, and the
 * constructor also subscribes to the database-open event.
 */
package unnamed;

import android.content.Context;

import com.valnetec.core.CocoCoreApplication;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manager基类
 */
public abstract class BaseManager implements BaseCallback {
    /**
     * Runtime subclass name, so log lines and the NullPointerException message name the concrete
     * manager.
     */
    protected final String tag = getClass().getSimpleName();

    /**
     * Every callback still waiting on a result, keyed by the seq or RPC id it was registered
     * under.
     */
    private Map<Integer, ResultCallback3> pendingCallbacks = new ConcurrentHashMap<>(); //<seqId, ResultCallback3>
    /**
     * Reverse index used for cancelling by owner; removeCallback and handleResult keep it in step
     * with pendingCallbacks and drop an owner once its set is empty.
     */
    private Map<Object, Set<Integer>> ownerCallbacks = new ConcurrentHashMap<>(); //<owner, set<seqId>>
    private Context context;

    public BaseManager() {
        context = CocoCoreApplication.getAppContext();
        // Each manager instance registers its own listener, so every constructed manager is told
        // when the database opens.
        EventBus.getInstance().register("com.valnetec.core.db.event.onConnOpen", new DbOpenListener(this));
    }

    /**
     * Calls notifyError(), the managers' load-from-database hook, when the signed-in user's
     * database has opened.
     */
    private static final class DbOpenListener implements EventListener<SqliteEvent> {
        private final BaseManager manager;

        DbOpenListener(BaseManager manager) {
            this.manager = manager;
        }

        @Override
        public void onEvent(String type, SqliteEvent event) {
            // A null event, or one whose enabled flag is false, is ignored.
            if (event != null && event.enabled) {
                manager.notifyError();
            }
        }
    }

    /**
     * 取得核心应用的Context
     * @return Context
     */
    public Context getContext() {
        return context;
    }

    /**
     * 加入请求回调
     * @param seq 序号
     * @param callback 回调
     */
    protected void addCallback(int seq, ResultCallback3 callback) {
        if (callback == null) {
            return;
        }

        // The callback learns its own seq and is told the operation has started before it becomes
        // visible to lookups.
        callback.setSeq(seq);
        callback.onOperateStart();
        pendingCallbacks.put(seq, callback);

        // Callbacks without an owner can only be reached by seq and cannot be cancelled through
        // handleResult.
        if (callback.getOwner() != null) {
            //一个owner对应多个callback
            Set<Integer> set = ownerCallbacks.get(callback.getOwner());
            if (set == null) {
                set = new HashSet<>();
                this.ownerCallbacks.put(callback.getOwner(), set);
            }
            set.add(seq);
        }
    }

    /**
     * 移除请求回调
     *
     * @param seq seq
     * @return ResultCallback3
     */
    ResultCallback3 removeCallback(int seq) {
        // A null result means the seq was never registered or was already removed or cancelled.
        ResultCallback3 callback = pendingCallbacks.remove(seq);
        // 同时从ownerCallbacks中移除
        if (callback != null && callback.getOwner() != null) {
            Set<Integer> set = ownerCallbacks.get(callback.getOwner());
            if (set != null) {
                set.remove(seq);
                if (set.isEmpty()) {
                    ownerCallbacks.remove(callback.getOwner());
                }
            }
        }

        return callback;
    }

    /**
     * 根据seq返回ResultCallback，不会移除callback
     * @param seq int
     * @return ResultCallback3
     */
    protected ResultCallback3 getCallback(int seq) {
        // Leaves the entry in both maps; only removeCallback and handleResult take entries out.
        return pendingCallbacks.get(seq);
    }

    /**
     * 取消所有owner的请求和移除owner与callback的对应关系
     * @param owner 对象
     */
    @Override
    public void handleResult(Object owner) {
        if (owner == null) {
            Logger.d(tag, "removeAllCallbacks owner is null");
            return;
        }

        // The owner's set is removed first, so a second call for the same owner finds nothing and
        // returns.
        Set<Integer> set = ownerCallbacks.remove(owner);
        if (set == null) {
            return;
        }

        for (Integer seq : set) {
            // A seq that was already removed yields null and is skipped; the others are removed
            // and cancelled.
            ResultCallback3 callback = pendingCallbacks.remove(seq);
            if (callback != null) {
                callback.cancel();
            }
        }

        set.clear();
    }

    /**
     * 投递HTTP请求到队列
     * @param request 请求
     * @param callback 回调
     * @return 序号
     */
    public int sendRequest(BaseWxRequest request, ResultCallback3 callback) {
        // A negative seq from send() means the request never reached the queue.
        int seq = request.send();
        if (callback != null) {
            // On failure the callback is answered at once with code 10400 and is not recorded, so
            // no later result is expected for it.
            if (seq >= 0) {
                // 添加到本地记录
                addCallback(seq, callback);
            } else {
                // 如果请求添加失败，直接回调
                notifyResult(callback, 10400, "添加HTTP请求到队列失败", null);
            }
        }

        return seq;
    }

    // --------RPC相关的封装

    /**
     * 发送requestRpc请求
     *
     * @param appId    appId
     * @param fnName   行为名称
     * @param params   参数
     * @param callback 回调
     * @return id
     */
    public int sendRpcRequest3(short appId, String fnName, Map params, ResultCallback3
            callback) {
        Logger.info(tag, "sendRpcRequest(): appid=%d, fn=%s, map=%s", appId, fnName, params);
        // Sends with no owner and a 30000 ms timeout.
        return sendRpcRequestCore(appId, fnName, params, callback, null, 30000);
    }

    protected int sendRpcRequestEasy2(short appId, String fnName, Map params, ResultCallback3
            callback, RpcHandler<?> rpcResult) {
        // The rpcResult handler is passed on as the owner, and that is what makes
        // RpcResponseHandler take its RpcHandler branch for this request.
        if (rpcResult == null) {
            throw new NullPointerException(tag + "sendRpcRequestEasy()：rpcResult params not be null!");
        }

        return sendRpcRequest2(appId, fnName, params, callback, rpcResult);
    }

    public int sendRpcRequest2(short appId, String fnName, Map params, ResultCallback3
            callback, Object owner) {
        return sendRpcRequestCore(appId, fnName, params, callback, owner, 30000);
    }

    // 发送rpc命令的核心实现，其他发送RPC的接口都由此封装
    protected int sendRpcRequestCore(short appId, String fnName, Map params, ResultCallback3 callback,
                                     Object owner, long timeoutMillis) {
        // An id is drawn even when the request is rejected below, and that id is returned to the
        // caller in both cases.
        int id = IdGenerator.next();

        // With no function name nothing is sent; the callback gets code 10303 and is never
        // registered.
        if (fnName == null) {
            Logger.d(tag, "RPC request fn==null");
            if (callback != null) {
                notifyResult(callback, 10303, "RPC request fn==null", null);
            }
            return id;
        }

        // The callback is registered under id before the request is handed over, so a response
        // that is handled straight away can already find it.
        if (callback != null) {
            // 添加到本地记录
            addCallback(id, callback);
        }

        // 发送到RpcManager
        RpcManager.getInstance().sendRequest(id, appId, fnName, params, new RpcResponseHandler(this, appId, fnName), owner, timeoutMillis);

        return id;
    }

    /**
     * 注册到RpcManager
     */
    public void register() {
        // onRegistered runs only after the manager has been registered with RpcManager.
        RpcManager.getInstance().register(this);
        onRegistered();
    }

    // 子类实现并返回支持的function数组
    public abstract RpcFunction[] getFunctions();

    // 子类实现并处理RPC回包
    public abstract void onRpcResponse(RpcResponse rpcResponse, Object owner, ResultCallback3
            callback);

    /**
     * 子类可重载并处理该回包，如果使用RpcHandler方式，可重载此函数获得数据
     *
     * @param rpcResponse RpcResponse
     * @param rpcResult   rpcResult
     * @param callback    callback
     */
    protected void handleRpcResult(RpcResponse rpcResponse, Object rpcResult, ResultCallback3
            callback) {

    }

    /**
     * 组装发送的Rpc参数
     *
     * @param appId  appId
     * @param rpc    rpc
     * @param params params
     * @return Map
     */
    public abstract Map buildRpcParams(short appId, String rpc, Map params);

    /**
     * 子类可重载并处理onStart
     */
    @Override
    public void onStart() {
    }

    /**
     * 子类实现并处理onRegistered
     */
    protected abstract void onRegistered();

    /**
     * 注销RpcManager
     */
    @Override
    public void onComplete() {
        // Mirrors register: it unregisters first and then calls the subclass hook.
        RpcManager.getInstance().unregister(this);

        onUnregistered();
    }

    /**
     * 子类实现并处理onUnregistered
     */
    protected abstract void onUnregistered();

    /**
     * 处理http回调
     *
     * @param request HttpRequest2
     * @param code    code
     * @param msg     msg
     * @param owner   Object
     */
    protected void notifyResult(BaseWxRequest request, int code, String msg, Object owner) {
        // Looks the callback up by the request's seq without removing it.
        ResultCallback3 callback = getCallback(request.getSeq());
        if (callback != null) {
            callback.notifyOnResult(code, msg, owner, this);
        }
    }

    /**
     * 直接回调结果
     *
     * @param callback ResultCallback3
     * @param code     code
     * @param msg      msg
     * @param object   object
     */
    public void notifyResult(ResultCallback3 callback, int code, String msg, Object object) {
        if (callback != null) {
            callback.notifyOnResult(code, msg, object, this);
        }
    }

    // 解析Rpc状态码和错误信息回包中的result和reason
    public static RpcResult parseRpcResult(RpcResponse rpcResponse) {
        int status = rpcResponse.getStatus();
        String msg = rpcResponse.getMsg();
        RpcResult rpcResult = new RpcResult(status, msg);

        // The result and reason fields are read from the hr map only when status is 0; otherwise
        // they keep whatever the RpcResult constructor leaves. Example: status 0 with hr {result:
        // 2, reason: "busy"} gives result 2 and reason "busy".
        if (status == 0) {
            Map hr = rpcResponse.getHr();
            int result = MapReader.getInt(hr, "result");
            String reason = MapReader.getString(hr, "reason");
            rpcResult.result = result;
            rpcResult.reason = reason;
        }

        return rpcResult;
    }
}
