/*
 * Keeps the client-side state of a drawing-and-guessing game run over RPC. Pushes under app id 30
 * are dispatched by buildRpcParams to handlers that update the shared current paint, the stroke
 * list and the pending-request queue, and then post events. Replies to requests sent under app id
 * 4 are routed by onRpcResponse. One ConversationSummary in currentPaint is reused for every
 * round: a position above zero means a paint is in progress, and resetPaint sets it to -1. A Timer
 * running PaintCountdownTask decrements the remaining count once per second.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class PaintManager extends BaseRpcManager implements ChatChannel {
    /**
     * Value stored by removeMessage and returned by getUnreadCount. Nothing else in this class
     * reads or changes it, and it is 0 until first set.
     */
    private int timeLeft;
    /**
     * Value stored by markRead and returned by getStatus, with no other use here.
     */
    private int round;
    /**
     * The single shared summary of the active paint, with game data stored under generic names.
     * position holds the paint id and count the remaining time. lastTime holds the host uid and
     * status the requester uid. name holds the word, title the hint, flags the count_down value
     * and owner the ranking so far. Handlers change this object in place rather than replacing it.
     */
    ConversationSummary currentPaint = new ConversationSummary();
    /**
     * Stroke strings for the current paint. Each add_stroke push appends one, the current-paint
     * reply replaces them all, and resetPaint empties the list. listChannels returns a copy.
     */
    private List<String> strokes = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Paint requests waiting to be handled. Removals in onRejectRequest and handleRequestResponse
     * use a newly built ConversationSummary carrying only id fields, so which queued entry they
     * match depends on ConversationSummary's equals.
     */
    private LinkedBlockingQueue<ConversationSummary> pendingRequests = new LinkedBlockingQueue<>();
    private Timer countdownTimer = new Timer();

    @Override
    public RpcFunction[] getFunctions() {
        List<RpcFunction> functions = new ArrayList<>();
        functions.add(new RpcFunction((short) 30,
                "paint.add_stroke"));
        functions.add(new RpcFunction((short) 30,
                "paint.begin_paint"));
        functions.add(new RpcFunction((short) 30,
                "paint.close_paint"));
        functions.add(new RpcFunction((short) 30,
                "paint.new_paint_request"));
        functions.add(new RpcFunction((short) 30,
                "paint.update_hint"));
        functions.add(new RpcFunction((short) 30,
                "paint.get_reward"));
        functions.add(new RpcFunction((short) 30,
                "paint.reject_request"));
        functions.add(new RpcFunction((short) 30,
                "paint.bingo"));
        return functions.toArray(new RpcFunction[functions.size()]);
    }

    @Override
    public Map buildRpcParams(short appId, String fn, Map params) {
        Logger2.i(tag, "handleRpcMessage  appid = " + appId + " fn is " + fn);
        if (appId == 30
                && "paint.add_stroke".equals(fn)) {
            onAddStroke(params);
        } else if (appId == 30
                && "paint.begin_paint".equals(fn)) {
            onBeginPaint(params);
        } else if (appId == 30
                && "paint.close_paint".equals(fn)) {
            onClosePaint(params);
        } else if (appId == 30
                && "paint.new_paint_request".equals(fn)) {
            onNewRequest(params);
        } else if (appId == 30
                && "paint.update_hint".equals(fn)) {
            onHint(params);
        } else if (appId == 30
                && "paint.bingo".equals(fn)) {
            onBingo(params);
        } else if (appId == 30
                && "paint.reject_request".equals(fn)) {
            onRejectRequest(params);
        }
        return null;
    }

    @Override
    public void onRpcResponse(RpcResponse response, Object userTag,
                              ResultCallback3 resultCallback) {
        short appId = response.getAppId();
        String fn = response.getFn();
        if (appId == 4
                && "paint.cur_paint".equals(fn)) {
            handleCurrentPaintResponse(response, resultCallback);
        } else if (appId == 4
                && "paint.add_stroke".equals(fn)) {
            handleAddStrokeResponse(response, resultCallback);
        } else if (appId == 4
                && "paint.new_paint".equals(fn)) {
            handleNewPaintResponse(response, resultCallback);
        } else if (appId == 4
                && "paint.handle_request".equals(fn)) {
            handleRequestResponse(response, resultCallback);
        } else if (appId == 4
                && "paint.user_counting".equals(fn)) {
            handlePaintCountingResponse(response, resultCallback);
        }
    }

    private void handlePaintCountingResponse(RpcResponse response,
                                             ResultCallback3 resultCallback) {
        CountLabel countLabel = parseRpcResult(response);
        Map hr = response.getHr();
        notifyResult(resultCallback, countLabel.count, countLabel.label, hr);
    }

    @Override
    protected void onRegistered() {
    }

    @Override
    protected void onUnregistered() {
    }

    @Override
    public void notifyError() {
    }

    /**
     * Handles a correct guess. The winner's avatar is stored in the current ranking at rank 1, 2
     * or 3. The ranking is created first if resetPaint left it null. A BingoEvent with the rank
     * and the winner's contact is then posted. A rank outside 1..3 still posts the event but
     * stores no avatar.
     */
    private void onBingo(Map info) {
        Logger2.i(tag, "onReceivedPaintBingo = " + info);
        Map uinfo = MessageUtil.getMap(info, "uinfo");
        String head = MessageUtil.getString(uinfo, "headimgurl");
        ContactInfo contact = new ContactInfo();
        contact.setHeadImgUrl(head);
        contact.setName(MessageUtil.getString(uinfo, "nickname"));
        contact.setUid(MessageUtil.getInt(uinfo, "uid"));
        int rank = MessageUtil.getInt(info, "rank");
        if (currentPaint.getOwner() == null) {
            WinnerRankInfo win = new WinnerRankInfo();
            currentPaint.setOwner(win);
        }
        if (rank == 1) {
            currentPaint.getOwner().setFirstImgHead(head);
        }
        if (rank == 2) {
            currentPaint.getOwner().setSecondImgHead(head);
        }
        if (rank == 3) {
            currentPaint.getOwner().setThirdImgHead(head);
        }
        BingoEvent bingoEvent = new BingoEvent(rank, contact);
        EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_PAINT_BINGO", bingoEvent);
    }

    /**
     * The stroke is appended before the event is posted, so the stroke list already contains it
     * when the event goes out.
     */
    private void onAddStroke(Map info) {
        String stroke = MessageUtil.getString(info, "stroke");
        strokes.add(stroke);
        PaintEvent2 paintEvent = new PaintEvent2(0, stroke);
        EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_DRAWING_POINTS", paintEvent);
    }

    private void onRejectRequest(Map info) {
        // Builds a probe carrying the paint id and host fields, uses it to drop the matching
        // queued request, and sends the same object as the event payload.
        ConversationSummary conversation = new ConversationSummary();
        conversation.setPosition(MessageUtil.getInt(info, "paint_id"));
        Map hostInfo = MessageUtil.getMap(info, "host_uinfo");
        conversation.setLastTime(MessageUtil.getInt(hostInfo, "uid"));
        conversation.setSubtitle(MessageUtil.getString(hostInfo, "nickname"));
        pendingRequests.remove(conversation);
        PaintEvent paintEvent = new PaintEvent(0, conversation);
        EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_REJECT_REQUEST", paintEvent);
    }

    private void onBeginPaint(Map info) {
        // count is set from last_time before the countdown starts, so the first tick, 5000 ms
        // later, decrements the new value. Example: last_time 60 gives 59 at 5 s, and one less
        // each second after that, reaching 0 at 64 s. A paint id of 0 or less starts no new timer.
        // Any previous timer keeps running, but its task skips decrements.
        Logger2.i(tag, "onReceivedBeginPaint = " + info);
        currentPaint.setPosition(MessageUtil.getInt(info, "paint_id"));
        currentPaint.setCount(MessageUtil.getInt(info, "last_time"));
        if (currentPaint.getPosition() > 0) {
            startCountdown(5000l);
        }
        currentPaint.setFlags(MessageUtil.getInt(info, "count_down"));
        currentPaint.setName(MessageUtil.getString(info, "word"));
        currentPaint.setTitle(MessageUtil.getString(info, "hint"));
        Map requestInfo = MessageUtil.getMap(info, "request_uinfo");
        currentPaint.setStatus(MessageUtil.getInt(requestInfo, "uid"));
        currentPaint.setPreview(MessageUtil.getString(requestInfo, "nickname"));
        Map hostInfo = MessageUtil.getMap(info, "host_uinfo");
        currentPaint.setLastTime(MessageUtil.getInt(hostInfo, "uid"));
        currentPaint.setSubtitle(MessageUtil.getString(hostInfo, "nickname"));
        PaintEvent paintEvent = new PaintEvent(0, currentPaint);
        EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_BEGIN_DRAWING", paintEvent);
        Logger2.i(tag, "onReceivedBeginPaint hit = " + currentPaint.getTitle());
    }

    /**
     * Marks that no paint is active by setting position -1, which also stops the countdown task
     * from decrementing. It drops the strokes and the ranking, but the timer itself is not
     * cancelled.
     */
    private void resetPaint() {
        currentPaint.setPosition(-1);
        strokes.clear();
        currentPaint.setOwner(null);
    }

    /**
     * State is reset before the result is built, so the final ranking comes only from this push
     * and not from the per-bingo ranking kept in currentPaint. The result goes to listeners as a
     * PaintCloseEvent and also to MainApi.applySettings.
     */
    private void onClosePaint(Map info) {
        Logger2.i(tag, "onReceivedClosePaint = " + info);
        resetPaint();
        WinnerRankInfo rankInfo = new WinnerRankInfo();
        rankInfo.setWord(MessageUtil.getString(info, "word"));
        rankInfo.setWinnerSum(MessageUtil.getInt(info, "winners_num"));
        List<Map> list = MessageUtil.getList(info, "winners");
        fillWinners(list, rankInfo);
        PaintCloseEvent paintCloseEvent = new PaintCloseEvent(0, rankInfo);
        EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_DRAWING_CLOSE_PAINT",
                paintCloseEvent);
        ServiceLocator2.get(MainApi.class).applySettings(rankInfo);
    }

    /**
     * Fills the top-three slots from winner records. Only the rank-1 record sets moneyType: it is
     * diamond when the reward has a diamond key and gold otherwise. Ranks 2 and 3 store whichever
     * amount is present without touching moneyType. Records with other ranks are skipped, and a
     * later record with the same rank overwrites an earlier one. Example: [{rank 1, reward {gold
     * 50}}] gives moneyType gold and firstDiamond 50. Null list or target does nothing.
     */
    private void fillWinners(List<Map> list, WinnerRankInfo rankInfo) {
        if (list != null && rankInfo != null) {
            for (Map record : list) {
                int rank = MessageUtil.getInt(record, "rank");
                if (rank == 1) {
                    Map reward = MessageUtil.getMap(record, "reward");
                    if (reward.get("diamond") != null) {
                        rankInfo.setMoneyType("diamond");
                        rankInfo.setFirstDiamond(MessageUtil.getInt(reward,
                                "diamond"));
                    } else {
                        rankInfo.setMoneyType("gold");
                        rankInfo.setFirstDiamond(MessageUtil.getInt(reward,
                                "gold"));
                    }

                    Map uinfo = MessageUtil.getMap(record, "uinfo");
                    rankInfo.setFirstImgHead(MessageUtil.getString(uinfo,
                            "headimgurl"));
                    rankInfo.setFirstName(MessageUtil.getString(uinfo,
                            "nickname"));
                } else if (rank == 2) {
                    Map reward = MessageUtil.getMap(record, "reward");
                    if (reward.get("diamond") != null) {
                        rankInfo.setSecondDiamond(MessageUtil.getInt(reward,
                                "diamond"));
                    } else {
                        rankInfo.setSecondDiamond(MessageUtil.getInt(reward,
                                "gold"));
                    }

                    Map uinfo = MessageUtil.getMap(record, "uinfo");
                    rankInfo.setSecondImgHead(MessageUtil.getString(uinfo,
                            "headimgurl"));
                    rankInfo.setSecondName(MessageUtil.getString(uinfo,
                            "nickname"));
                } else if (rank == 3) {
                    Map reward = MessageUtil.getMap(record, "reward");
                    if (reward.get("diamond") != null) {
                        rankInfo.setThirdDiamond(MessageUtil.getInt(reward,
                                "diamond"));
                    } else {
                        rankInfo.setThirdDiamond(MessageUtil.getInt(reward,
                                "gold"));
                    }

                    Map uinfo = MessageUtil.getMap(record, "uinfo");
                    rankInfo.setThirdImgHead(MessageUtil.getString(uinfo,
                            "headimgurl"));
                    rankInfo.setThirdName(MessageUtil.getString(uinfo,
                            "nickname"));
                }
            }
        }
    }

    /**
     * Queues every incoming request, but posts the new-request event only while no paint is in
     * progress, meaning position is 0 or less. Requests that arrive during a paint wait silently
     * in the queue.
     */
    private void onNewRequest(Map info) {
        ConversationSummary conversation = new ConversationSummary();
        conversation.setPosition(MessageUtil.getInt(info, "paint_id"));
        conversation.setTags(MessageUtil.getStringList(info, "words"));
        Map requestInfo = MessageUtil.getMap(info, "request_uinfo");
        conversation.setStatus(MessageUtil.getInt(requestInfo, "uid"));
        conversation.setPreview(MessageUtil.getString(requestInfo, "nickname"));
        Map hostInfo = MessageUtil.getMap(info, "host_uinfo");
        conversation.setLastTime(MessageUtil.getInt(hostInfo, "uid"));
        conversation.setSubtitle(MessageUtil.getString(hostInfo, "nickname"));
        // The queue is unbounded, so put never waits for space. The catch is there only because
        // put declares InterruptedException.
        try {
            pendingRequests.put(conversation);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (currentPaint.getPosition() <= 0) {
            PaintEvent paintEvent = new PaintEvent(0, conversation);
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_DRAWING_NEW_REQUEST",
                    paintEvent);
        }
    }

    /**
     * Only the hint text changes, and it changes in place. The posted IndexedValue carries nothing
     * set here. The new hint is available through currentSession.
     */
    private void onHint(Map info) {
        currentPaint.setTitle(MessageUtil.getString(info, "hint"));
        IndexedValue indexed = new IndexedValue();
        EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_DRAWING_PAINT_HINT", indexed);
        Logger2.i(tag, "onReceivedPaintHint hit = " + currentPaint.getTitle());
    }

    @Override
    public ConversationSummary currentSession() {
        return currentPaint;
    }

    @Override
    public void sendText(int uid, String moneyType, ResultCallback3 resultCallback) {
        Map params = new HashMap<>();
        params.put("rid", ServiceLocator2.get(MainApi.class).getSettings()
                .getRid());
        params.put("req_uid", uid);
        params.put("money_type", moneyType);
        sendRpcRequest3((short) 4, "paint.new_paint",
                params, resultCallback);
    }

    /**
     * Transport status 0 with an hr map means the call got through, so the result and reason
     * inside hr replace the status and message. Otherwise the transport status and message are
     * reported as they are. No local state changes here.
     */
    private void handleNewPaintResponse(RpcResponse response, ResultCallback3 resultCallback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        Map hr = response.getHr();
        if (status == 0 && hr != null) {
            status = MessageUtil.getInt(hr, "result");
            msg = MessageUtil.getString(hr, "reason");
        }
        notifyResult(resultCallback, status, msg, null);
    }

    @Override
    public void sendMessage(int paintId, int accept, String word, ResultCallback3 resultCallback) {
        Map params = new HashMap<>();
        params.put("rid", ServiceLocator2.get(MainApi.class).getSettings()
                .getRid());
        params.put("paint_id", paintId);
        params.put("accept", accept);
        params.put("word", word);
        sendRpcRequest3((short) 4,
                "paint.handle_request", params, resultCallback);
    }

    /**
     * Result 0 and result -104 both drop the handled paint id from the pending queue and post a
     * refresh event. Any other result leaves the queue unchanged. In every case the caller
     * receives the final status and message.
     */
    private void handleRequestResponse(RpcResponse response, ResultCallback3 resultCallback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        Map hr = response.getHr();
        if (status == 0 && hr != null) {
            status = MessageUtil.getInt(hr, "result");
            msg = MessageUtil.getString(hr, "reason");
            if (status == 0 || status == -104) {
                ConversationSummary conversation = new ConversationSummary();
                conversation.setPosition(MessageUtil.getInt(hr, "paint_id"));
                Logger2.i(tag, "waitDrawingPaint before size = "
                        + pendingRequests.size());
                pendingRequests.remove(conversation);
                Logger2.i(tag, "waitDrawingPaint after size = "
                        + pendingRequests.size());
                IndexedValue indexed = new IndexedValue();
                EventManager.getInstance().post(
                        "com.valnetec.core.manager.event.TYPE_DRAWING_REFRUSH_REQUEST", indexed);
            }
        }
        notifyResult(resultCallback, status, msg, null);
    }

    @Override
    public void loadMembers(int hostUid, ResultCallback3<List<String>> resultCallback) {
        Map params = new HashMap<>();
        params.put("rid", ServiceLocator2.get(MainApi.class).getSettings()
                .getRid());
        params.put("host_uid", hostUid);
        sendRpcRequest3((short) 4,
                "paint.cur_paint", params, resultCallback);
    }

    @Override
    public void loadHistory(int uid, ResultCallback3<Map> resultCallback) {
        Map params = new HashMap<>();
        params.put("req_uid", uid);
        sendRpcRequest3((short) 4,
                "paint.user_counting", params, resultCallback);
    }

    @Override
    public void sendToUser(String stroke, ResultCallback3 resultCallback) {
        Map params = new HashMap<>();
        params.put("rid", ServiceLocator2.get(MainApi.class).getSettings()
                .getRid());
        params.put("paint_id", currentPaint.getPosition());
        params.put("stroke", stroke);

        sendRpcRequest3((short) 4,
                "paint.add_stroke", params, resultCallback);
    }

    @Override
    public int getUnreadCount() {
        return timeLeft;
    }

    @Override
    public int getStatus() {
        return round;
    }

    @Override
    public void removeMessage(int status) {
        this.timeLeft = status;
    }

    @Override
    public void markRead(int status) {
        this.round = status;
    }

    @Override
    public boolean isConnected() {
        int currentUserId = ServiceLocator2.get(UserManager.class).getUid();
        List<SeatInfo> bannerList = ServiceLocator2.get(MainApi.class).getBannerList();
        if (bannerList != null && bannerList.size() > 0 && bannerList.get(0).uid > 0) {
            int connectedUserId = bannerList.get(0).uid;
            if (currentPaint != null && currentPaint.getPosition() > 0
                    && currentPaint.getLastTime() == connectedUserId
                    && currentUserId == connectedUserId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public LinkedBlockingQueue<ConversationSummary> getPendingQueue() {
        return pendingRequests;
    }

    @Override
    public void clearQueue() {
        resetPaint();
        pendingRequests.clear();
    }

    @Override
    public List<String> listChannels() {
        List<String> channels = new ArrayList<>();
        channels.addAll(strokes);
        return channels;
    }

    @Override
    public JSONObject toJson(WinnerRankInfo rankInfo) {
        JSONObject messageInfo = null;
        if (rankInfo != null) {
            messageInfo = new JSONObject();
            try {
                messageInfo.put("word", rankInfo.getWord());
                messageInfo.put("winners_num", rankInfo.getWinnerSum());
                messageInfo.put("money_type", rankInfo.getMoneyType());
                messageInfo.put("first_name", rankInfo.getFirstName());
                messageInfo.put("second_name", rankInfo.getSecondName());
                messageInfo.put("third_name", rankInfo.getThirdName());
                messageInfo.put("first_img", rankInfo.getFirstImgHead());
                messageInfo.put("second_img", rankInfo.getSecondImgHead());
                messageInfo.put("third_img", rankInfo.getThirdImgHead());
                messageInfo.put("first_diamond", rankInfo.getFirstDiamond());
                messageInfo.put("second_diamond", rankInfo.getSecondDiamond());
                messageInfo.put("third_diamond", rankInfo.getThirdDiamond());
            } catch (JSONException e) {
                e.printStackTrace();
                messageInfo = null;
            }
        }
        return messageInfo;
    }

    @Override
    public WinnerRankInfo parseMessage(JSONObject messageInfo) {
        WinnerRankInfo rankInfo = null;
        if (messageInfo != null) {
            rankInfo = new WinnerRankInfo();
            rankInfo.setWord(JsonUtils.getString(messageInfo, "word"));
            rankInfo.setWinnerSum(JsonUtils.getInteger(messageInfo,
                    "winners_num", 0));
            rankInfo.setMoneyType(JsonUtils.getString(messageInfo,
                    "money_type"));
            rankInfo.setFirstName(JsonUtils.getString(messageInfo,
                    "first_name"));
            rankInfo.setSecondName(JsonUtils.getString(messageInfo,
                    "second_name"));
            rankInfo.setThirdName(JsonUtils.getString(messageInfo,
                    "third_name"));
            rankInfo.setFirstImgHead(JsonUtils.getString(messageInfo,
                    "first_img"));
            rankInfo.setSecondImgHead(JsonUtils.getString(messageInfo,
                    "second_img"));
            rankInfo.setThirdImgHead(JsonUtils.getString(messageInfo,
                    "third_img"));
            rankInfo.setFirstDiamond(JsonUtils.getInteger(messageInfo,
                    "first_diamond", 0));
            rankInfo.setSecondDiamond(JsonUtils.getInteger(messageInfo,
                    "second_diamond", 0));
            rankInfo.setThirdDiamond(JsonUtils.getInteger(messageInfo,
                    "third_diamond", 0));
        }
        return rankInfo;
    }

    /**
     * Cancels the old Timer and creates a new one, because a cancelled java.util.Timer rejects
     * further schedule calls. This keeps at most one countdown task from this manager running. The
     * task first runs after delay and then every 1000 ms.
     */
    private void startCountdown(long delay) {
        countdownTimer.cancel();
        countdownTimer = new Timer();
        countdownTimer.schedule(
                new PaintCountdownTask(this),
                delay, 1000l);
    }

    /**
     * On result 0, local state is rebuilt from the server snapshot. Paint fields, strokes and
     * ranking are overwritten, the countdown restarts after 1 s when a paint is active, the queue
     * is refilled from data.requests, and a refresh event is posted. resultCallback is called only
     * on failure, with either the business result or the transport status.
     */
    private void handleCurrentPaintResponse(RpcResponse response, ResultCallback3 resultCallback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        Map hr = response.getHr();
        if (status == 0 && hr != null) {
            int result = MessageUtil.getInt(hr, "result");
            String reason = MessageUtil.getString(hr, "reason");
            if (result == 0) {
                Logger2.i(tag, "onResponseGetCurrentPaint " + hr);
                // The queue is cleared before it is refilled, so requests gone from the server do
                // not linger. This also runs when data is null, which leaves the queue empty and
                // posts no event.
                pendingRequests.clear();
                Map data = MessageUtil.getMap(hr, "data");
                if (data != null) {
                    currentPaint.setPosition(MessageUtil.getInt(data, "paint_id"));
                    currentPaint.setLastTime(MessageUtil.getInt(data, "host_uid"));
                    currentPaint.setName(MessageUtil.getString(data, "word"));
                    currentPaint.setTitle(MessageUtil.getString(data, "hint"));
                    currentPaint.setCount(MessageUtil.getInt(data, "last_time"));
                    strokes.clear();
                    if (MessageUtil.getStringList(data, "strokes") != null) {
                        strokes.addAll(MessageUtil.getStringList(data, "strokes"));
                    }
                    WinnerRankInfo rankInfo = new WinnerRankInfo();
                    fillWinners(MessageUtil.getList(data, "winners"), rankInfo);
                    currentPaint.setOwner(rankInfo);
                    if (currentPaint.getPosition() > 0) {
                        startCountdown(1000l);
                    }

                    List<Map> list = MessageUtil.getList(data, "requests");
                    if (list != null && list.size() > 0) {
                        for (Map map : list) {
                            // Requests rebuilt here carry paint id, words and requester only. Host
                            // fields stay unset, unlike requests queued by onNewRequest.
                            ConversationSummary conversation = new ConversationSummary();
                            conversation.setPosition(MessageUtil.getInt(map, "paint_id"));
                            conversation.setTags(MessageUtil.getStringList(map, "words"));
                            Map requestInfo = MessageUtil.getMap(map, "request_uinfo");
                            conversation.setStatus(MessageUtil.getInt(requestInfo, "uid"));
                            conversation.setPreview(MessageUtil.getString(requestInfo, "nickname"));
                            try {
                                pendingRequests.put(conversation);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    IndexedValue indexed = new IndexedValue();
                    EventManager.getInstance().post(
                            "com.valnetec.core.manager.event.TYPE_DRAWING_REFRUSH_CURPAINT", indexed);
                }
            } else {
                notifyResult(resultCallback, result, reason, null);
            }
        } else {
            notifyResult(resultCallback, status, msg, null);
        }
    }

    /**
     * Reports the result of sending a stroke, unwrapping status and reason the same way as
     * handleNewPaintResponse. The local stroke list is not touched here; only the add_stroke push
     * appends to it.
     */
    private void handleAddStrokeResponse(RpcResponse response, ResultCallback3 resultCallback) {
        int status = response.getStatus();
        String msg = response.getMsg();
        Map hr = response.getHr();
        if (status == 0 && hr != null) {
            status = MessageUtil.getInt(hr, "result");
            msg = MessageUtil.getString(hr, "reason");
        }
        Logger2.i(tag, "add storke result " + status);
        notifyResult(resultCallback, status, msg, null);
    }
}
