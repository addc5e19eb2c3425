/*
 * Runs the LD session on top of ClientNetManager. connectLd stores the login parameters and opens
 * the connection. Once connected, it sends a key-exchange request (cmd 0), installs the keys from
 * the reply, then sends a login (cmd 1) whose reply supplies the eid. handleMessage routes appid-0
 * frames from ResponseTask by cmd. checkSendHeartbeat sends cmd 2 heartbeats and drops the
 * connection when one is still unanswered at the next check. Outcomes reach the service layer
 * through NetworkService.getServiceProxy().
 */
package unnamed;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.valnetec.net.service.NetworkService;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户端和LD会话
 *
 */
public class LdSessionManager implements ConnectListener {

    // 和 LD 发送心跳的间隔
    public static long heartbeatIntervalMs = 120 * 1000;
    /**
     * Static and shared by all callers; checkSendHeartbeat measures elapsed time from this value,
     * and connectLd resets it.
     */
    public static long lastHeartbeatMs = System.currentTimeMillis();
    private static final String TAG = LdSessionManager.class.getSimpleName();

    private Context context;
    private int appState;

    private static LdSessionManager instance;
    private String ldIp;
    private int ldPort;

    private int eid;
    private int uid;

    private String uniqueId;
    private long timestamp;
    private String sign;

    /**
     * The 16 random letters generated for the current exchange; they are installed as the local
     * key once the server replies.
     */
    private byte[] exchangeKey = null;

    /**
     * Set to 1 when a heartbeat is sent and back to 0 when it is answered or a new session starts.
     */
    private static int heartbeatPending = 0;

    private LdSessionManager(){
    }
    public void init(Context context) {
        this.context = context;
        // Registers this session as the manager's only ConnectListener. Without this call, connect
        // success and failure never reach the session, so it must run before connectLd.
        ClientNetManager.getInstance().setConnectListener(LdSessionManager.this);
    }

    public static LdSessionManager getInstance() {
        if (instance == null) {
            synchronized (LdSessionManager.class) {
                if (instance == null) {
                    instance = new LdSessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 调用ClientNet 接口连接 LD
     */
    public void connectLd(String ip, int port, int uid, String uniqueId, long ts, String sign, String mKey) {
        // Closes any old connection and resets both heartbeat counters and the heartbeat clock
        // before connecting, so leftover pending state from a previous session cannot end the new
        // one. mKey is passed on as the connect token.
        Logger2.verbose(TAG, "startConnectLD start");

        // 断开老链接
        ClientNetManager.getInstance().close2();

        // 重置心跳计数
        sHeartbeatCount = 0;

        heartbeatPending = 0;

        lastHeartbeatMs = System.currentTimeMillis();

        // 更新连接LD变量
        this.ldIp = ip;
        this.ldPort = port;

        this.uid = uid;

        this.uniqueId = uniqueId;
        this.timestamp = ts;
        this.sign = sign;

        Logger2.debug(TAG, "start connect ld ip:%s port:%d", ip, port);
        ClientNetManager.getInstance().connect(ip, port, mKey);
    }

    /**
     *  开始连接 LD 回调
     *  不用处理
     */
    @Override
    public void onConnectStart() {

    }

    /**
     *  连接 LD 失败 回调
     */
    @Override
    public void onConnectFailed() {
        // 断开ld连接
        ClientNetManager.getInstance().close2();
        // 通知服务层连接已断开
        NetworkService.getServiceProxy().onDisconnected();
    }

    /**
     *  连接LD 成功 回调
     */
    @Override
    public void onConnected() {
        // 开始交换密钥
        startExchangeKey();
    }


    /**
     * Overwrites exchangeKey on each call, so the reply must be handled before another request is
     * built. The key travels shift-encoded inside a map {type: 1, key}, packed into an appid 0,
     * cmd 0 frame whose eid and uid are zero.
     */
    public byte[] buildExchangeRequest(){
        // 随机产生es
        exchangeKey = MessageUtil.randomLetters(16);

        // 进行加密
        byte[] encodeEs = MessageUtil.encodeShift(exchangeKey);

        HashMap obj = new HashMap();
        obj.put("type", 1);
        obj.put("key", new String(encodeEs));

        return PacketBuilder.buildPacket((short) 0, (short) 0, obj);
    }

    void startExchangeKey() {
        Logger2.verbose(TAG, "start startExchangeKeyWithLD()");

        byte[] data = buildExchangeRequest();
        ClientNetManager.getInstance().sendAsync(data);
    }

    void handleExchangeResponse(LdMessage msg){

        Logger2.verbose(TAG, "onLoginLDCallback message = " + msg);

        Map result = MessageUtil.deserializeMap(msg.getData());

        // A non-zero result reports login failure as eid -1 and stops, so no login is attempted.
        if((Integer)result.get("result") != 0) {
            Logger2.warn(TAG, String.format("exchange failed, reason is %s", MessageUtil.getString(result, "reason")));
            NetworkService.getServiceProxy().onLogined(-1);

        } else {
            // 服务器返回的混淆密钥
            byte[] es = (byte[])result.get("key");
            // 对服务器密钥进行解密
            byte[] dcKey = MessageUtil.decodeShift(es);

            // 先设置自己的密钥，再设置服务器密钥
            ClientNetManager.getInstance().sendDirect(exchangeKey);
            ClientNetManager.getInstance().sendDirectAsync(dcKey);

            // 登陆 LD
            startLoginLd();
        }
    }


    void startLoginLd() {
        Logger2.verbose(TAG, "start startLoginLD()");

        // The login payload holds unique, ts, uid and sign from connectLd, plus an info map with
        // the current app state, sent as appid 0, cmd 1.
        Map obj = new HashMap();
        obj.put("unique", uniqueId);
        obj.put("ts", timestamp);
        obj.put("uid", uid);
        obj.put("sign", sign);

        Map appState = new HashMap();
        appState.put("appstate", this.appState);
        obj.put("info", appState);

        byte[] data = PacketBuilder.buildPacket((short) 0,
                (short) 1, obj);

        ClientNetManager.getInstance().sendAsync(data);
    }

    void handleLoginResponse(LdMessage msg){
        Map result = MessageUtil.deserializeMap(msg.getData());
        if((Integer)result.get("result") != 0) {
            Logger2.error(TAG, "login ld fail, reason is %s", MessageUtil.getString(result, "reason"));
            NetworkService.getServiceProxy().onLogined(-1);
        } else {
            Logger2.verbose(TAG, "login ld successful! eid = " + msg.getEid());
            // The eid is kept for the heartbeat and logout frames built later.
            eid = msg.getEid();
            NetworkService.getServiceProxy().onLogined(msg.getEid());
        }
    }

    /**
     * 收到服务器消息 回调
     */
    public void handleMessage(LdMessage msg) {

        short appId = msg.getAppid();
        short cmd = msg.getCmd();

        // Cmds 5, 6 and 7 are only logged; any other cmd is logged as unknown together with its
        // appid.
        switch (cmd) {
            case 0:
                handleExchangeResponse(msg);
                break;
            case 1:
                handleLoginResponse(msg);
                break;
            // 心跳处理
            case 2:
                Logger2.debug(TAG, "handleMessage heart beat response");
                onReceiveHeartbeatResponse();
                break;
            case 4:
                Logger2.debug(TAG, "handleMessage CMD_Kick");
                handleKick(msg);
                break;
            case 5:
                Logger2.debug(TAG, "handleMessage relogin");
                break;
            case 6:
                Logger2.debug(TAG, "handleMessage multioffline");
                break;
            case 7:
                Logger2.debug(TAG, "handleMessage multionline");
                break;
            default:
                Logger2.warn(TAG, String.format("unknown appid[%d], cmd[%d]", appId, cmd));
                break;
        }
    }

    /**
     * 被踢下线回调
     */
    private void handleKick(LdMessage msg) {
        Logger2.warn(TAG, "kick");
        Map objMap = MessageUtil.deserializeMap(msg.getData());
        // The frame's "result" value becomes the reason code passed on, while the logged text
        // comes from "reason".
        int reason = (Integer)objMap.get("result");
        // The connection is closed and the disconnect reported before the kick itself is reported.
        ClientNetManager.getInstance().close2();
        NetworkService.getServiceProxy().onDisconnected();
        NetworkService.getServiceProxy().onKick(reason);

        Logger2.error(TAG, "kicked, reason is %s", MessageUtil.getString(objMap, "reason"));
    }

    /**
     * 登出
     */
    public void logout() {
        // Sends cmd 3 with the stored eid and uid and an empty map. send only queues the frame on
        // the send thread, while close2 runs at once on the calling thread.
        Logger2.verbose(TAG, "logout");
        // 构造注销包
        byte[] logoutBuffer = PacketBuilder.buildPacketFull((short) 0, (short) 3, eid, uid, 0, 0, new ArrayMap());
        // 直接调用CilentNet发送接口
        ClientNetManager.getInstance().send(logoutBuffer);
        // 关闭连接
        ClientNetManager.getInstance().close2();
    }

    /**
     * 收到心跳响应 回调
     */
    public void onReceiveHeartbeatResponse() {
        Logger2.debug(TAG, "onReceiveHartBeatResponse");
        heartbeatPending = 0;
    }

    /**
     * send heartbeat packet to LD. 发送心跳包到 LD.
     */
    private static int sHeartbeatCount = 0;
    /**
     * Each call does nothing until more than heartbeatIntervalMs has passed since lastHeartbeatMs.
     * Example: with the 120000 ms default, a call 130000 ms after the last one resets the clock.
     * It then drops the connection if the previous heartbeat is still pending, sends a heartbeat
     * if connected, or otherwise asks the service layer to auto-login.
     */
    public synchronized void checkSendHeartbeat() {
        long time = System.currentTimeMillis() - lastHeartbeatMs;
        if (time > heartbeatIntervalMs) {
            lastHeartbeatMs = System.currentTimeMillis();
            if (heartbeatPending == 1) {
                Logger2.warn(TAG, "checkSendHeartbeat last heart beat not response, stop connect to LD");
                heartbeatPending = 0;
                ClientNetManager.getInstance().close2();
                NetworkService.getServiceProxy().onDisconnected();
            } else if (ClientNetManager.getInstance().isConnected()) {
                // 必须是向ld的连接正常，才会发送心跳检测查看网络状况
                sHeartbeatCount++;

                Logger2.debug(TAG, "checkSendHeartbeat time = " + time + " sHeartbeatCount = " + sHeartbeatCount);

                sendHeartbeat();
                // The counter is reset only by connectLd, so the token request fires on the 2nd,
                // 4th, 6th and so on heartbeat of a session.
                if (sHeartbeatCount % 2 == 0) {
                    // 每发送 2 次心跳，通知服务层获取 token
                    NetworkService.getServiceProxy().onStartGetToken();
                }
            } else {
                NetworkService.getServiceProxy().tryAutoLogin();
            }
        }
    }

    private void sendHeartbeat() {
        Map msgMap = new ArrayMap();
        msgMap.put("appstate", appState);
        byte[] heartbeatBuffer = PacketBuilder.buildPacketFull((short) 0, (short) 2, eid, uid, 0, 0, msgMap);
        ClientNetManager.getInstance().send(heartbeatBuffer);
        // Marked pending right after queueing; a cmd 2 reply clears it through handleMessage and
        // onReceiveHeartbeatResponse.
        heartbeatPending = 1;
        Logger2.debug(TAG, "send heart beat end");
    }

    /**
     * Only stores the state; it goes out with the next login and each heartbeat.
     */
    public void setAppState(int state) {
        appState = state;
    }

}
