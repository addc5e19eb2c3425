/*
 * Keeps a local message table and an in-memory chat list in step with the server. It builds
 * outgoing text, image, voice and share messages, sends them by RPC, and builds incoming ones from
 * server pushes and from replies to unread-message requests. Every row inserted into the message
 * table goes through restoreTask, which assigns an increasing sort id and adds the message to
 * chatMessageList when it belongs to the conversation opened by compareTasks. Outgoing messages
 * wait in pendingMessages under their id, which also travels as the RPC context, until
 * onRpcResponse hands the reply to a handler that sets the send status and rewrites the row
 * through removeTaskItem. The UI hears about changes through EventBus posts that carry a snapshot
 * of the chat list.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Patterns;

import com.valnetec.core.CocoCoreApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Conversation types are integers: 1 resolves names through FriendManager contacts, 2 through
 * GroupMemberDao groups, 5 through RouteApi routes. The three static collections are shared by
 * every instance, while the open-chat fields and the sort-id counter belong to this instance.
 */
public class ChatMessageManager extends BaseManager implements MessageService {
    /**
     * Messages whose file is being uploaded, keyed by message id; startUpload adds an entry under
     * the same id that it gives to ImageUploadCallback.
     */
    static final ConcurrentHashMap<String, ChatMessage> uploadingMessages = new ConcurrentHashMap<>();
    /**
     * Messages sent by RPC and awaiting a reply, keyed by message id. The id is also the RPC
     * context, so each reply handler removes by (String) context; when no entry is found, that
     * handler changes nothing and calls no callback.
     */
    private static final ConcurrentHashMap<String, ChatMessage> pendingMessages = new ConcurrentHashMap<>();
    /**
     * Messages of the open conversation only. Each access in this class locks on the list itself,
     * and listeners receive copies from copyChatList rather than the list.
     */
    static final List<ChatMessage> chatMessageList = new ArrayList<>();
    public static final String TAG = ChatMessageManager.class.getSimpleName();
    /**
     * True between compareTasks and a matching removeTask. Together with conversationType and
     * targetId it decides whether restoreTask adds a message to chatMessageList and marks it read.
     */
    private boolean inChat;
    int conversationType;
    int targetId;
    private Handler mainHandler;
    /**
     * Highest sort id handed out so far. notifyError seeds it from max(sort_id) in the message
     * table, so ids keep rising after the process restarts.
     */
    private long maxSortId = 0;
    private Object sortIdLock = new Object();
    /**
     * Download callback shared by every StaticContentHandler that reorderTask starts;
     * downloadingMessages ties each local file path to its message.
     */
    private ResponseCallback<String> downloadCallback = new AudioDownloadCallback(this);
    /**
     * The listener fields below are registered in onRegistered and removed in onUnregistered under
     * the same keys, so each field must keep the same object between the two calls or the
     * unregister misses it.
     */
    private EventListener<UserEvent> newContactListener = new FriendAddedHandler(this);
    Comparator messageComparator = new MessageTimeComparator(this);
    /**
     * Reset to 0 whenever a chat opens or closes.
     */
    private int msgSeq = 0;
    /**
     * Counter of opened chats. It starts at -1, so the first compareTasks returns 0; removeTask
     * acts only when given the latest value.
     */
    private int curChatId = -1;
    /**
     * Voice messages being downloaded, keyed by the local file path the download writes to rather
     * than by message id.
     */
    ConcurrentHashMap<String, ChatMessage> downloadingMessages = new ConcurrentHashMap<>();
    private EventListener publicTokenListener = new ConversationRefreshListener2(this);
    private EventListener joinGroupListener = new GroupJoinedListener(this);
    private EventListener createGroupListener = new GroupCreatedListener(this);
    private EventListener groupEventListener = new NoOpEventListener(this);
    private EventListener disbandGroupListener = new NoOpEventListener2(this);
    EventListener quitGroupListener = new ConversationClearListener(this);
    EventListener groupListLoadedListener = new RefreshRequestListener(this);
    EventListener battleInfoListener = new FriendEventHandler(this);
    EventListener luckyBagListener = new MessageEventHandler(this);
    private ResultCallback3 chatCallback = new ConversationUpdateCallback(this, this);

    @Override
    public void register() {
        super.register();
        // The Handler is bound to the main looper, so whatever is posted through it runs on the UI
        // thread no matter which thread called register.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }

    @Override
    public RpcFunction[] getFunctions() {
        // Declares the five server-pushed functions as (appId, name) pairs. buildRpcParams
        // dispatches on the same pairs, so a new push needs an entry in both places.
        return new RpcFunction[] {new RpcFunction((short) 14, "send_msg_to_one"), new RpcFunction((short) 20, "public.notify_publish"), new RpcFunction((short) 16, "groups.notify_group_chat"), new RpcFunction((short) 39, "boss.call_boss_notify"), new RpcFunction((short) 42, "message.global_msg_push")};
    }

    @Override
    public Map buildRpcParams(short appId, String fn, Map map) {
        // Every handler below returns null and the global push returns nothing, so the result is
        // null for all five pairs; a pair that matches none is only logged.
        Map result = null;
        Logger.info(ChatMessageManager.TAG, "handleRpcMessage  appid = " + appId + " fn is " + fn);
        if (appId == 14 && "send_msg_to_one".equals(fn)) {
            result = this.handleFriendNotify(map);
        }
        else if (appId == 16 && "groups.notify_group_chat".equals(fn)) {
            result = this.handleGroupNotify(map);
        }
        else if (appId == 20 && "public.notify_publish".equals(fn)) {
            result = this.handlePublicNotify(map);
        }
        else if (appId == 39 && "boss.call_boss_notify".equals(fn)) {
            result = this.handleBossCallNotify(map);
        }else if (appId == 42 && "message.global_msg_push".equals(fn)) {
            this.handleGlobalMsgPush(map);
        }
        return result;
    }

    @Override
    public void onRpcResponse(RpcResponse rpcResponse, Object context, ResultCallback3 resultCallback) {
        // Handles replies to requests this manager sent. The checks are separate ifs, not
        // else-ifs, but each (appId, fn) pair is distinct, so at most one handler runs for a
        // reply.
        short appId = rpcResponse.getAppId();
        String fn = rpcResponse.getFn();
        // Replies to send_msg_to_one go to onGroupChatResponse, the handler that sends msg_confirm
        // when the result is 0.
        if (appId == 14 && "send_msg_to_one".equals(fn)) {
            this.onGroupChatResponse(rpcResponse, context, resultCallback);
        }
        // public.chat and groups.group_chat_req use appId 4, while one-to-one sending and
        // confirming use appId 14.
        if (appId == 4 && "public.chat".equals(fn)) {
            this.onSendResponse(rpcResponse, context, resultCallback);
        }
        if (appId == 4 && "groups.group_chat_req".equals(fn)) {
            this.onGroupReqResponse(rpcResponse, context, resultCallback);
        }
        if (appId == 14 && "msg_confirm".equals(fn)) {
            this.onMsgConfirmResponse(rpcResponse, context, resultCallback);
        }
        if (appId == 14 && "get_unread_msg".equals(fn)) {
            this.onContactUnreadMsg(rpcResponse, context, resultCallback);
        }
        if (appId == 4 && "public.get_unread_pubsp_msg".equals(fn)) {
            this.onPubSpUnreadMsg(rpcResponse, context, resultCallback);
        }
        if (appId == 4 && "public.get_unread_pub_msg".equals(fn)) {
            this.onPubUnreadMsg(rpcResponse, context, resultCallback);
        }
        if (appId == 4 && "groups.get_group_unread_msg".equals(fn)) {
            this.onGroupUnreadMsg(rpcResponse, context, resultCallback);
        }
    }

    @Override
    protected void onRegistered() {
        // Each key registered here is removed in onUnregistered with the same listener object.
        EventBus.getInstance().register("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_NEW_CONTACT", this.newContactListener);
        EventBus.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", this.publicTokenListener);
        EventBus.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_SUCCESS_JOIN_GROUP", this.joinGroupListener);
        EventBus.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_CREATE_GROUP", this.createGroupListener);
        EventBus.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_DISBAND_GROUP", this.disbandGroupListener);
        EventBus.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_ME_QUIT_GROUP", this.quitGroupListener);
        EventBus.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_FINISH_GET_GROUP_LIST", this.groupListLoadedListener);
        EventBus.getInstance().register("com.valnetec.core.manager.event.BattleEvent.TYPE_TRANS_BATTLE_INFO", this.battleInfoListener);
        EventBus.getInstance().register("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_GET_LUCKY_BAG_INFO", this.luckyBagListener);
    }

    @Override
    protected void onUnregistered() {
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_NEW_CONTACT", this.newContactListener);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", this.publicTokenListener);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_SUCCESS_JOIN_GROUP", this.joinGroupListener);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_CREATE_GROUP", this.createGroupListener);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_DISBAND_GROUP", this.disbandGroupListener);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_ME_QUIT_GROUP", this.quitGroupListener);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_FINISH_GET_GROUP_LIST", this.groupListLoadedListener);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.BattleEvent.TYPE_TRANS_BATTLE_INFO", this.battleInfoListener);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_GET_LUCKY_BAG_INFO", this.luckyBagListener);
    }

    /**
     * Turns a global push into a BroadcastInfo and posts it on the event bus; nothing is written
     * to the message table. A null map is ignored.
     */
    private void handleGlobalMsgPush(Map map){
        if (map != null) {
            BroadcastInfo broadcastInfo = new BroadcastInfo();
            broadcastInfo.setFromUid(MapReader.getInt(map, "from_uid"));
            broadcastInfo.setFromId(MapReader.getString(map, "from_id"));
            broadcastInfo.setFromNickName(MapReader.getString(map, "nickname"));
            broadcastInfo.setFromHeadUrl(MapReader.getString(map, "headimgurl"));
            // content arrives as a JSON string. A parse failure is only logged, and the check
            // below then supplies an empty object, so listeners get a non-null getContentJson.
            try {
                String content = MapReader.getString(map, "content");
                broadcastInfo.setContentJson(new JSONObject(content));
            } catch (Exception e) {
                Logger.error(TAG, "fn = " + "message.global_msg_push" + " ,parse content to JSONObject Exception : " + e.getMessage() + ",args = " + map );
            }
            if (broadcastInfo.getContentJson() == null) {
                broadcastInfo.setContentJson(new JSONObject());
            }
            broadcastInfo.setMsgType(MapReader.getInt(map, "msg_type"));
            broadcastInfo.setMessage(MapReader.getString(map, "msg"));

            // room_info is optional; without it the room fields of the BroadcastInfo stay unset.
            Map room_info = MapReader.getMap(map, (Object) "room_info");
            if (room_info != null) {
                broadcastInfo.setRoomRid(MapReader.getString(room_info, "rid"));
                broadcastInfo.setRoomName(MapReader.getString(room_info, "room_name"));
                broadcastInfo.setRoomSubKind(MapReader.getInt(room_info, "sub_kind"));
                broadcastInfo.setRoomOwnerUid(MapReader.getInt(room_info, "owner_id"));
                broadcastInfo.setRoomOwnerName(MapReader.getString(room_info, "owner_name"));
                // has_pwd defaults to 0, so a missing key means false; only the value 1 gives
                // true.
                broadcastInfo.setHasPwd(MapReader.getIntOrDefault(room_info, "has_pwd", 0) == 1);
            }

            // Posted synchronously on the calling thread; the map is not used after this.
            EventBus.getInstance().post("TYPE_NOTIFY_BROADCAST_MESSAGE..VoiceTeamEvent.com.coco.core.manager.event", broadcastInfo);
        }
    }

    /**
     * Returns the next sort id. The lock gives concurrent restoreTask calls distinct, increasing
     * values; for example, a table max of 41 yields 42, then 43.
     */
    private long nextSortId() {
        synchronized (this.sortIdLock) {
            return ++this.maxSortId;
        }
    }

    /**
     * Seeds maxSortId from the table, moves every row still at send_status 1 to 3 in one update,
     * and reloads the open chat if one is set. The in-memory list is refreshed only by that
     * reload.
     */
    @Override
    public void notifyError() {
        Cursor cursor = null;
        try {
            try {
                // An empty table makes max() return SQL NULL, which getLong reads as 0, so the
                // first sort id handed out is 1.
                cursor = DbManager.getAgent().getDatabase().rawQuery("select  max(sort_id) from message", null);
                if (cursor != null && cursor.moveToFirst()) {
                    this.maxSortId = cursor.getLong(0);
                }
            } catch (Exception e) {
                // A failed query is logged and maxSortId keeps its current value; the update below
                // still runs.
                Logger.info(ChatMessageManager.TAG, "getRecommendTopicListOnDisk error: %s", e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        final ContentValues contentValues = new ContentValues();
        contentValues.put("send_status", 3);
        // Only the table changes here. Messages already in chatMessageList keep status 1 until the
        // reload below replaces them.
        DbManager.getAgent().getDatabase().update("message", contentValues, "send_status = 1", null, null);
        // A reload runs only when a chat is open and both of its ids are positive.
        if (this.inChat && this.targetId > 0 && this.conversationType > 0) {
            this.refreshTasks();
        }
    }

    /**
     * Sends a type-0 text to a type-1 target. The message is stored before the debug check, so it
     * is in the table even when nothing goes out. When DebugCommandHandler consumes the text, the
     * row is rewritten with status 2 and no RPC is made. Exceptions are logged and swallowed, so
     * the caller gets no failure signal.
     */
    @Override
    public void updateTaskNote(final int targetId, final String content, final String source) {
        try {
            final ChatMessage buildMessage = this.buildMessage(targetId, content, 1);
            buildMessage.setConversationType(1);
            buildMessage.setSource(source);
            this.restoreTask(buildMessage);
            // The debug check runs after restoreTask, so the message is already in the open chat
            // when its status flips to 2.
            if (DebugCommandHandler.getInstance().handleDebugCommand(targetId, content, 1)) {
                buildMessage.setSendStatus(2);
                this.removeTaskItem(buildMessage);
                return;
            }
            // No callback is passed, so the caller only learns the result through the
            // status-update event from removeTaskItem.
            this.sendFriendMessage(targetId, buildMessage, null);
        }
        catch (Exception ex) {
            Logger.info(ChatMessageManager.TAG, " send_text_msg_to_one error", (Throwable)ex);
        }
    }

    @Override
    public void renameTask(final int targetId, final String content) {
        try {
            final ChatMessage buildMessage = this.buildMessage(targetId, content, 5);
            buildMessage.setConversationType(5);
            this.restoreTask(buildMessage);
            if (DebugCommandHandler.getInstance().handleDebugCommand(targetId, content, 5)) {
                buildMessage.setSendStatus(2);
                this.removeTaskItem(buildMessage);
            }
            else {
                this.sendPublicMessage(targetId, buildMessage, null);
            }
        }
        catch (Exception ex) {
            Logger.info(ChatMessageManager.TAG, " sendTxtMsgToSubscribe error", (Throwable)ex);
        }
    }

    /**
     * Builds an outgoing text with a fresh UUID, the current user as sender, status 1 and read
     * flag 1. The target name is resolved only for types 1 and 5, and stays unset for other types
     * or a missing contact or route. The conversation type is not set here, so callers set it. A
     * null current user makes user.uid throw, and each caller's catch absorbs that.
     */
    public ChatMessage buildMessage(final int targetId, final String content, final int conversationType) {
        final ChatMessage eventData = new ChatMessage();
        eventData.setId(UUID.randomUUID().toString());
        eventData.setTargetId(targetId);
        if (conversationType == 1) {
            final ContactInfo contact = ServiceLocator.get(FriendManager.class).getContact(targetId);
            if (contact != null) {
                eventData.setTargetName(contact.getShowName());
            }
        }
        else if (conversationType == 5) {
            final PublicAccount item = ServiceLocator.get(RouteApi.class).getRoute(targetId);
            if (item != null) {
                eventData.setTargetName(item.getNickname());
            }
        }
        final AccountInfo user = ServiceLocator.get(UserService.class).getCurrentUser();
        eventData.setUserId(user.uid);
        eventData.setUserName(user.nickname);
        eventData.setComMsg(false);
        eventData.setContent(content);
        eventData.setMsgType(0);
        eventData.setHasRead(1);
        // Dates are stored as strings of epoch milliseconds. Incoming times are converted to the
        // same form by DateUtil.parseTime.
        eventData.setDate(String.valueOf(System.currentTimeMillis()));
        eventData.setSendStatus(1);
        eventData.setAvatarUrl(user.headImgUrl);
        return eventData;
    }

    @Override
    public void fetchTaskWithPriority(final int targetId, final String content, final String extra, final int shareType, final ResultCallback3<Integer> callback) {
        // The share JSON from ShareHelper becomes the content of a type-25 message to a type-1
        // target.
        this.fetchTaskPriority(targetId, ShareHelper.buildMsgJson(content, shareType, extra), 25, callback);
    }

    @Override
    public void fetchTaskPriority(int targetId, String content, int msgType, ResultCallback3<Integer> callback) {
        try {
            if (msgType == 4) {
                Analytics.onEvent(CocoCoreApplication.getContext(), "53");
            }
            else if (msgType == 5) {
                Analytics.onEvent(CocoCoreApplication.getContext(), "55");
            }
            // A missing current user throws here. The catch below logs it, and then nothing has
            // been stored or sent.
            final AccountInfo user = ServiceLocator.get(UserService.class).getCurrentUser();
            final ContactInfo contact = ServiceLocator.get(FriendManager.class).getContact(targetId);
            final ChatMessage eventData = new ChatMessage();
            eventData.setId(UUID.randomUUID().toString());
            eventData.setTargetId(targetId);
            if (contact != null) {
                eventData.setTargetName(contact.getShowName());
            }
            eventData.setUserId(user.uid);
            eventData.setUserName(user.nickname);
            eventData.setComMsg(false);
            eventData.setContent(content);
            eventData.setMsgType(msgType);
            eventData.setHasRead(1);
            eventData.setDate(String.valueOf(System.currentTimeMillis()));
            eventData.setSendStatus(1);
            eventData.setAvatarUrl(user.headImgUrl);
            eventData.setConversationType(1);
            this.restoreTask(eventData);
            this.sendFriendMessage(targetId, eventData, callback);
        }
        catch (Exception ex) {
            Logger.info(ChatMessageManager.TAG, " send_text_msg_to_one error", (Throwable)ex);
        }
    }

    @Override
    public void updateTaskPriority(int groupId, String content, int msgType) {
        this.fetchTaskByPriority(groupId, content, msgType, null);
    }

    @Override
    public void fetchTaskByDue(final int groupId, final String content, final String extra, final int shareType, final ResultCallback3<Integer> callback) {
        // Group counterpart of fetchTaskWithPriority: the share JSON goes out as type 25 to group
        // groupId.
        this.fetchTaskByPriority(groupId, ShareHelper.buildMsgJson(content, shareType, extra), 25, callback);
    }

    @Override
    public void fetchTaskWithRange(final int groupId, final int kind, final int type, final String name, final String extra, final ResultCallback3<Integer> callback) {
        try {
            final AccountInfo user = ServiceLocator.get(UserService.class).getCurrentUser();
            final GroupInfo groupItem = ServiceLocator.get(GroupMemberDao.class).getGroupItem(groupId);
            final ChatMessage eventData = new ChatMessage();
            eventData.setId(UUID.randomUUID().toString());
            eventData.setTargetId(groupId);
            // A group missing from the local table gets an empty name rather than null.
            eventData.setTargetName(groupItem != null ? groupItem.getGroup_name() : "");
            eventData.setUserId(user.uid);
            eventData.setUserName(user.nickname);
            eventData.setComMsg(true);
            eventData.setContent(ShareHelper.buildTransferJson(kind, type, name, extra));
            eventData.setMsgType(26);
            eventData.setHasRead(1);
            eventData.setDate(String.valueOf(System.currentTimeMillis()));
            eventData.setSendStatus(1);
            eventData.setAvatarUrl(user.headImgUrl);
            eventData.setConversationType(2);
            this.restoreTask(eventData);
            this.sendGroupMessageRpc(groupId, eventData, callback);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void fetchTaskRange(final int targetId, final int kind, final int type, final String targetName, final String extra, final ResultCallback3<Integer> callback) {
        try {
            final AccountInfo user = ServiceLocator.get(UserService.class).getCurrentUser();
            final ChatMessage eventData = new ChatMessage();
            eventData.setId(UUID.randomUUID().toString());
            eventData.setTargetId(targetId);
            eventData.setTargetName(targetName);
            eventData.setUserId(user.uid);
            eventData.setUserName(user.nickname);
            eventData.setComMsg(true);
            eventData.setContent(ShareHelper.buildTransferJson(kind, type, targetName, extra));
            eventData.setMsgType(26);
            eventData.setHasRead(1);
            eventData.setDate(String.valueOf(System.currentTimeMillis()));
            eventData.setSendStatus(1);
            eventData.setAvatarUrl(user.headImgUrl);
            eventData.setConversationType(1);
            this.restoreTask(eventData);
            this.sendFriendMessage(targetId, eventData, callback);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void fetchTaskDetails(final int targetId, final String targetName, final String content, final String ext, final String avatarUrl, final String path, final ResultCallback3<Integer> callback) {
        try {
            ServiceLocator.get(UserService.class).getCurrentUser();
            final ChatMessage eventData = new ChatMessage();
            eventData.setId(UUID.randomUUID().toString());
            eventData.setTargetId(targetId);
            eventData.setTargetName(targetName);
            eventData.setUserId(targetId);
            eventData.setUserName(targetName);
            eventData.setComMsg(true);
            eventData.setContent(content);
            eventData.setExt(ext);
            eventData.setMsgType(31);
            eventData.setHasRead(0);
            eventData.setDate(String.valueOf(System.currentTimeMillis()));
            eventData.setSendStatus(1);
            eventData.setAvatarUrl(avatarUrl);
            eventData.setPath(path);
            eventData.setConversationType(1);
            this.restoreTask(eventData);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void fetchTaskByPriority(final int groupId, String content, final int msgType, final ResultCallback3<Integer> callback) {
        if (msgType == 4) {
            Analytics.onEvent(CocoCoreApplication.getContext(), "53");
        }
        else if (msgType == 5) {
            Analytics.onEvent(CocoCoreApplication.getContext(), "55");
        }else if (msgType == 8) {
            Analytics.onEvent(CocoCoreApplication.getContext(), "46");
        }
        try {
            final AccountInfo user = ServiceLocator.get(UserService.class).getCurrentUser();
            final GroupInfo groupItem = ServiceLocator.get(GroupMemberDao.class).getGroupItem(groupId);
            final ChatMessage eventData = new ChatMessage();
            eventData.setId(UUID.randomUUID().toString());
            eventData.setTargetId(groupId);
            eventData.setTargetName(groupItem != null ? groupItem.getGroup_name() : "");
            eventData.setUserId(user.uid);
            eventData.setUserName(user.nickname);
            eventData.setComMsg(false);
            eventData.setContent(content);
            eventData.setMsgType(msgType);
            eventData.setHasRead(1);
            eventData.setDate(String.valueOf(System.currentTimeMillis()));
            eventData.setSendStatus(1);
            eventData.setAvatarUrl(user.headImgUrl);
            eventData.setConversationType(2);
            this.restoreTask(eventData);
            this.sendGroupMessageRpc(groupId, eventData, callback);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void deleteTaskByName(final int groupId, final String content) {
        // sendOnly false selects the full path: listener, store, debug check, then send.
        this.setTaskFlag(groupId, content, false);
    }

    @Override
    public void setTaskFlag(final int groupId, final String content, final boolean sendOnly) {
        try {
            final AccountInfo user = ServiceLocator.get(UserService.class).getCurrentUser();
            final GroupInfo groupItem = ServiceLocator.get(GroupMemberDao.class).getGroupItem(groupId);
            final ChatMessage eventData = new ChatMessage();
            eventData.setId(UUID.randomUUID().toString());
            eventData.setTargetId(groupId);
            eventData.setTargetName(groupItem != null ? groupItem.getGroup_name() : "");
            eventData.setUserId(user.uid);
            eventData.setUserName(user.nickname);
            eventData.setComMsg(false);
            eventData.setContent(content);
            eventData.setMsgType(0);
            eventData.setHasRead(1);
            eventData.setDate(String.valueOf(System.currentTimeMillis()));
            eventData.setSendStatus(1);
            eventData.setAvatarUrl(user.headImgUrl);
            eventData.setConversationType(2);
            if (!sendOnly) {
                // MessageListener gets the message before restoreTask gives it a sort id or
                // inserts it.
                ServiceLocator.get(MessageListener.class).onMessage(eventData);
                this.restoreTask(eventData);
                if (DebugCommandHandler.getInstance().handleDebugCommand(groupId, content, 2)) {
                    eventData.setSendStatus(2);
                    this.removeTaskItem(eventData);
                    return;
                }
            }
            // Reached by a sendOnly call or by a text DebugCommandHandler did not consume.
            this.sendGroupMessageRpc(groupId, eventData, null);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void restoreTask(final ChatMessage eventData) {
        // Incoming messages take their id from msgId in the payload. When that was empty, a UUID
        // takes its place, so rows keyed by id stay distinct.
        if (TextUtils.isEmpty((CharSequence)eventData.getId())) {
            eventData.setId(UUID.randomUUID().toString());
        }
        // Sort ids follow the order of restoreTask calls, not message dates. An offline message
        // restored now gets a higher sort id than older rows, even if its date is earlier.
        eventData.setSortId(this.nextSortId());
        // Only own messages get the user's tags here; incoming ones carry the sender's tags set by
        // their parser.
        if (!eventData.isComMsg()) {
            eventData.setTags(ServiceLocator.get(UserService.class).getMyTags());
        }
        // The open-chat check and the insert hold the list's lock, as the chat's reload does
        // (QueryNextPageTask), so a message that arrives while a chat opens is in the reload or added after it.
        synchronized (ChatMessageManager.chatMessageList) {
            // addToChatList locks the same list again, which the reentrant monitor allows, and
            // posts its list event while this lock is still held.
            this.addToChatList(eventData);
            if (this.inChat && eventData.getConversationType() == this.conversationType && eventData.getTargetId() == this.targetId) {
                eventData.setHasRead(1);
            }
            // toContentValues is read after the read flag above is set, so the inserted row
            // carries it.
            DbManager.getAgent().getDatabase().insert("message", null, eventData.toContentValues(), null);
        }
        // Type-26 messages are stored and shown in the open chat, but no new-message event is
        // posted for them.
        if (eventData.getMsgType() != 26) {
            EventBus.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_NEW_MESSAGE", new MessageEvent(0, eventData));
        }
        if (eventData.getMsgType() == 2) {
            final String path = eventData.getPath();
            if (!TextUtils.isEmpty((CharSequence)path) && path.startsWith("http://")) {
                this.reorderTask(eventData);
            }
        }
    }

    @Override
    public void assignTaskWithNote(final int targetId, final ImageInfo imageItem, final String source) {
        try {
            final ChatMessage photoMessage = this.buildPhotoMessage(targetId, imageItem.getPath(), 1);
            photoMessage.setConversationType(1);
            photoMessage.setSource(source);
            // readImageSize is given this array, which starts as {0, 0}; index 0 is written to
            // width and index 1 to height.
            final int[] array = new int[2];
            BitmapUtil.readImageSize(imageItem.getPath(), array);
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("width", array[0]);
            jsonObject.put("height", array[1]);
            // ext carries e.g. {"width":640,"height":480} and goes out as imagemessage in
            // serializeMessage.
            photoMessage.setExt(jsonObject.toString());
            this.restoreTask(photoMessage);
            this.uploadMedia(targetId, photoMessage, imageItem);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void assignTask(final int targetId, final ImageInfo imageItem) {
        try {
            final ChatMessage photoMessage = this.buildPhotoMessage(targetId, imageItem.getPath(), 5);
            photoMessage.setConversationType(5);
            final int[] array = new int[2];
            BitmapUtil.readImageSize(imageItem.getPath(), array);
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("width", array[0]);
            jsonObject.put("height", array[1]);
            photoMessage.setExt(jsonObject.toString());
            this.restoreTask(photoMessage);
            this.uploadMedia(targetId, photoMessage, imageItem);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void unassignTask(final int groupId, final ImageInfo imageItem) {
        try {
            final ChatMessage groupPhotoMessage = this.buildGroupPhotoMessage(groupId, imageItem.getPath());
            final int[] array = new int[2];
            BitmapUtil.readImageSize(imageItem.getPath(), array);
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("width", array[0]);
            jsonObject.put("height", array[1]);
            groupPhotoMessage.setExt(jsonObject.toString());
            this.restoreTask(groupPhotoMessage);
            this.uploadMedia(groupId, groupPhotoMessage, imageItem);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void fetchTaskByName(final int targetId, final String path, final ResultCallback3<Integer> callback) {
        try {
            final ChatMessage photoMessage = this.buildPhotoMessage(targetId, path, 1);
            photoMessage.setConversationType(1);
            this.restoreTask(photoMessage);
            this.sendFriendMessage(targetId, photoMessage, callback);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void fetchTaskByTitle(final int groupId, final String path, final ResultCallback3<Integer> callback) {
        try {
            final ChatMessage groupPhotoMessage = this.buildGroupPhotoMessage(groupId, path);
            this.restoreTask(groupPhotoMessage);
            this.sendGroupMessageRpc(groupId, groupPhotoMessage, callback);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requires the group to exist locally, since getGroup_name is called on the lookup result
     * directly; otherwise the exception reaches the caller's catch.
     */
    private ChatMessage buildGroupPhotoMessage(final int groupId, final String path) {
        final GroupInfo groupItem = ServiceLocator.get(GroupMemberDao.class).getGroupItem(groupId);
        final AccountInfo user = ServiceLocator.get(UserService.class).getCurrentUser();
        final ChatMessage eventData = new ChatMessage();
        eventData.setId(UUID.randomUUID().toString());
        eventData.setTargetId(groupId);
        eventData.setTargetName(groupItem.getGroup_name());
        eventData.setUserId(user.uid);
        eventData.setUserName(user.nickname);
        eventData.setComMsg(false);
        eventData.setPath(path);
        eventData.setMsgType(1);
        eventData.setHasRead(1);
        // Content holds a fixed placeholder text, and the image location lives in path;
        // parseTypeAndContent applies the same rule to incoming images.
        eventData.setContent("[图片]");
        eventData.setDate(String.valueOf(System.currentTimeMillis()));
        eventData.setSendStatus(1);
        eventData.setAvatarUrl(user.headImgUrl);
        eventData.setConversationType(2);
        return eventData;
    }

    /**
     * Same target-name rules as buildMessage. The conversation type is left for the caller to set.
     */
    private ChatMessage buildPhotoMessage(final int targetId, final String path, final int conversationType) {
        final AccountInfo user = ServiceLocator.get(UserService.class).getCurrentUser();
        final ChatMessage eventData = new ChatMessage();
        eventData.setId(UUID.randomUUID().toString());
        eventData.setTargetId(targetId);
        if (conversationType == 1) {
            final ContactInfo contact = ServiceLocator.get(FriendManager.class).getContact(targetId);
            if (contact != null) {
                eventData.setTargetName(contact.getShowName());
            }
        }
        else if (conversationType == 5) {
            final PublicAccount item = ServiceLocator.get(RouteApi.class).getRoute(targetId);
            if (item != null) {
                eventData.setTargetName(item.getNickname());
            }
        }
        eventData.setUserId(user.uid);
        eventData.setUserName(user.nickname);
        eventData.setComMsg(false);
        eventData.setPath(path);
        eventData.setMsgType(1);
        eventData.setContent("[图片]");
        eventData.setHasRead(1);
        eventData.setDate(String.valueOf(System.currentTimeMillis()));
        eventData.setSendStatus(1);
        eventData.setAvatarUrl(user.headImgUrl);
        return eventData;
    }

    @Override
    public void updateTaskDetails(final int targetId, final String path, final String description, final String source) {
        try {
            final ChatMessage voiceMessage = this.buildVoiceMessage(targetId, path, description, 1);
            voiceMessage.setConversationType(1);
            voiceMessage.setSource(source);
            voiceMessage.setListened(true);
            this.restoreTask(voiceMessage);
            this.sendUploadedMessage(targetId, voiceMessage);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void updateTaskTitle(final int targetId, final String path, final String description) {
        try {
            final ChatMessage voiceMessage = this.buildVoiceMessage(targetId, path, description, 5);
            voiceMessage.setConversationType(5);
            voiceMessage.setListened(true);
            this.restoreTask(voiceMessage);
            this.sendUploadedMessage(targetId, voiceMessage);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Voice message of type 2. Its description is carried into the payload by serializeMessage.
     */
    private ChatMessage buildVoiceMessage(final int targetId, final String path, final String description, final int conversationType) {
        final AccountInfo user = ServiceLocator.get(UserService.class).getCurrentUser();
        final ChatMessage eventData = new ChatMessage();
        eventData.setId(UUID.randomUUID().toString());
        eventData.setTargetId(targetId);
        if (conversationType == 1) {
            final ContactInfo contact = ServiceLocator.get(FriendManager.class).getContact(targetId);
            if (contact != null) {
                eventData.setTargetName(contact.getShowName());
            }
        }
        else if (conversationType == 5) {
            final PublicAccount item = ServiceLocator.get(RouteApi.class).getRoute(targetId);
            if (item != null) {
                eventData.setTargetName(item.getNickname());
            }
        }
        eventData.setUserId(user.uid);
        eventData.setUserName(user.nickname);
        eventData.setComMsg(false);
        eventData.setPath(path);
        eventData.setDescription(description);
        eventData.setMsgType(2);
        eventData.setContent("[语音]");
        eventData.setHasRead(1);
        eventData.setDate(String.valueOf(System.currentTimeMillis()));
        eventData.setSendStatus(1);
        eventData.setAvatarUrl(user.headImgUrl);
        return eventData;
    }

    /**
     * Decides how a picked image reaches the server. A path matching Patterns.WEB_URL is sent
     * directly according to the conversation type. A local file is copied or re-encoded into the
     * image cache, the message is pointed at that copy, and an upload starts. A null image or
     * empty path does nothing, so the stored message stays at status 1.
     */
    private void uploadMedia(final int targetId, final ChatMessage eventData, final ImageInfo imageItem) {
        if (imageItem != null && !TextUtils.isEmpty(imageItem.getPath())) {
            if (Patterns.WEB_URL.matcher(imageItem.getPath()).matches()) {
                // already uploaded, only the message itself has to be sent
                if (eventData.getConversationType() == 1) {
                    this.sendFriendMessage(eventData.getTargetId(), eventData, null);
                }
                else if (eventData.getConversationType() == 2) {
                    this.sendGroupMessageRpc(eventData.getTargetId(), eventData, null);
                }
                else if (eventData.getConversationType() == 5) {
                    this.sendPublicMessage(eventData.getTargetId(), eventData, null);
                }
            }
            else {
                final File file = new File(imageItem.getPath());
                // The cache name puts the current milliseconds before the original file name, e.g.
                // imageCachePath + "1234_photo.jpg", so two picks of the same file get different
                // names.
                final String cachePath = ExternalCacheManager.imageCachePath + System.currentTimeMillis() + "_" + file.getName();
                // Both path and localPath now point at the cache copy. The row inserted earlier by
                // restoreTask still holds the original path.
                eventData.setPath(cachePath);
                eventData.setLocalPath(cachePath);
                FileUploadHandler uploadHandler;
                // Re-encoding happens only when the image asks for compression and is over 204800
                // bytes (200 KB). A 300 KB file with isCompress true uploads scaled JPEG bytes,
                // while a 150 KB file is copied unchanged.
                if (imageItem.isCompress() && file.length() > 204800L) {
                    final byte[] bytes = BitmapUtil.loadScaledJpeg(imageItem.getPath());
                    this.saveBytesToCache(bytes, cachePath);
                    // The handler gets the scaled bytes together with the original path, and the
                    // same bytes are written to the cache copy just above.
                    uploadHandler = new FileUploadHandler(imageItem.getPath(), 3, bytes);
                }
                else {
                    this.copyFileToCache(file, cachePath);
                    // Uncompressed images are uploaded from the cache copy, not from the original
                    // file.
                    uploadHandler = new FileUploadHandler(cachePath, 3);
                }
                // Kind 3 is used here for picked images, while sendUploadedMessage takes its kind
                // from getMessageStatusCode.
                this.startUpload(targetId, eventData, uploadHandler);
            }
        }
    }

    @Override
    public void fetchTaskByKey(final int targetId, final String path, final String description, final ResultCallback3<Integer> callback) {
        try {
            final ChatMessage voiceMessage = this.buildVoiceMessage(targetId, path, description, 1);
            voiceMessage.setConversationType(1);
            this.restoreTask(voiceMessage);
            if (voiceMessage.getPath().startsWith("http://")) {
                this.sendFriendMessage(voiceMessage.getTargetId(), voiceMessage, callback);
            }
            else {
                this.sendUploadedMessage(voiceMessage.getTargetId(), voiceMessage);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void moveTask(final int groupId, final String path, final String description) {
        try {
            final ChatMessage groupVoiceMessage = this.buildGroupVoiceMessage(groupId, path, description);
            groupVoiceMessage.setListened(true);
            this.restoreTask(groupVoiceMessage);
            this.sendUploadedMessage(groupId, groupVoiceMessage);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same local-group precondition as buildGroupPhotoMessage; conversation type 2 is set here.
     */
    private ChatMessage buildGroupVoiceMessage(final int groupId, final String path, final String description) {
        final GroupInfo groupItem = ServiceLocator.get(GroupMemberDao.class).getGroupItem(groupId);
        final AccountInfo user = ServiceLocator.get(UserService.class).getCurrentUser();
        final ChatMessage eventData = new ChatMessage();
        eventData.setId(UUID.randomUUID().toString());
        eventData.setTargetId(groupId);
        eventData.setTargetName(groupItem.getGroup_name());
        eventData.setUserId(user.uid);
        eventData.setUserName(user.nickname);
        eventData.setComMsg(false);
        eventData.setPath(path);
        eventData.setDescription(description);
        eventData.setMsgType(2);
        eventData.setContent("[语音]");
        eventData.setHasRead(1);
        eventData.setDate(String.valueOf(System.currentTimeMillis()));
        eventData.setSendStatus(1);
        eventData.setAvatarUrl(user.headImgUrl);
        eventData.setConversationType(2);
        return eventData;
    }

    @Override
    public void fetchTaskByOwner(final int groupId, final String path, final String description, final ResultCallback3<Integer> callback) {
        try {
            final ChatMessage groupVoiceMessage = this.buildGroupVoiceMessage(groupId, path, description);
            this.restoreTask(groupVoiceMessage);
            if (groupVoiceMessage.getPath().startsWith("http://")) {
                this.sendGroupMessageRpc(groupVoiceMessage.getTargetId(), groupVoiceMessage, callback);
            }
            else {
                this.sendUploadedMessage(groupVoiceMessage.getTargetId(), groupVoiceMessage);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void archiveTask(final int targetId, final String content) {
        // Sends content as type 33 to a type-1 target, with no callback.
        this.fetchTaskPriority(targetId, content, 33, null);
    }

    /**
     * Writes bytes to path and returns true only when both write and flush succeed. Null bytes
     * return false without creating a file. Errors are logged, and the stream is closed in all
     * cases.
     */
    private boolean saveBytesToCache(final byte[] bytes, final String path) {
        boolean saved = false;
        if (bytes != null) {
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(path);
                fileOutputStream.write(bytes);
                fileOutputStream.flush();
                saved = true;
            }
            catch (Exception ex) {
                Logger.info(ChatMessageManager.TAG, "saveToCache Exception", ex);
            }
            finally {
                if (fileOutputStream != null) {
                    IoUtil.closeQuietly(fileOutputStream);
                }
            }
        }
        return saved;
    }

    /**
     * Copies file to path in 1444-byte chunks. It returns false for a null or missing file or any
     * I/O error, in which case path may hold a partial copy. Both streams are closed quietly
     * whether or not copying finished.
     */
    private boolean copyFileToCache(final File file, final String path) {
        boolean copied = false;
        if (file != null) {
            InputStream fileInputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                if (file.exists()) {
                    fileInputStream = new FileInputStream(file);
                    fileOutputStream = new FileOutputStream(path);
                    final byte[] buffer = new byte[1444];
                    int total = 0;
                    while (true) {
                        final int read = fileInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        total += read;
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileOutputStream.flush();
                    copied = true;
                }
            }
            catch (Exception ex) {
                Logger.info(ChatMessageManager.TAG, "saveToCache Exception", ex);
            }
            finally {
                if (fileInputStream != null) {
                    IoUtil.closeQuietly(fileInputStream);
                }
                if (fileOutputStream != null) {
                    IoUtil.closeQuietly(fileOutputStream);
                }
            }
        }
        return copied;
    }

    private void startUpload(final int targetId, final ChatMessage eventData, final FileUploadHandler uploadHandler) {
        // The message is registered under its id before the upload starts, so the entry exists
        // before any callback made with that id can run. targetId is not used here.
        final String id = eventData.getId();
        ChatMessageManager.uploadingMessages.put(id, eventData);
        uploadHandler.setCallback(new ImageUploadCallback(this, id));
        uploadHandler.startUpload();
    }

    private void sendUploadedMessage(final int targetId, final ChatMessage eventData) {
        // Keeps the local file in localPath before the upload; the upload kind comes from
        // getMessageStatusCode, e.g. voice (type 2) gives 11 and image (type 1) gives 2.
        eventData.setLocalPath(eventData.getPath());
        this.startUpload(targetId, eventData, new FileUploadHandler(eventData.getPath(), this.getMessageStatusCode(eventData.getMsgType())));
    }

    /**
     * Serializes the message, parks it in pendingMessages under its id and calls send_msg_to_one
     * on appId 14 with the id as context, which onRpcResponse hands back to the reply handler.
     * Only JSONException from serialization is caught here; other exceptions reach the caller.
     */
    final void sendFriendMessage(final int targetId, final ChatMessage eventData, final ResultCallback3<Integer> callback) {
        try {
            final String serializeMessage = this.serializeMessage(eventData);
            final ArrayMap<String, Object> arrayMap = new ArrayMap<String, Object>();
            arrayMap.put("cuid", targetId);
            arrayMap.put("msg", serializeMessage);
            // The entry is added before the request goes out, so even a fast reply finds it.
            ChatMessageManager.pendingMessages.put(eventData.getId(), eventData);
            this.sendRpcRequest2((short) 14, "send_msg_to_one", arrayMap, callback, eventData.getId());
            Analytics.onEvent(CocoCoreApplication.getContext(), "1");
            final ContactInfo contact = ServiceLocator.get(FriendManager.class).getContact(targetId);
            // A second analytics event is logged only when the contact exists and its friend type
            // is 7.
            if (contact != null && contact.getFriendType() == 7) {
                Analytics.onEvent(CocoCoreApplication.getContext(), "2");
            }
        }
        catch (JSONException ex) {
            Logger.info(ChatMessageManager.TAG, "send_message_to_one error", (Throwable)ex);
        }
    }

    /**
     * Same pattern as sendFriendMessage, with p_uid and public.chat on appId 4; onSendResponse
     * handles the reply.
     */
    final void sendPublicMessage(final int publicUid, final ChatMessage eventData, final ResultCallback3<Integer> callback) {
        try {
            final ArrayMap<String, Object> arrayMap = new ArrayMap<String, Object>();
            arrayMap.put("p_uid", publicUid);
            arrayMap.put("msg", this.serializeMessage(eventData));
            ChatMessageManager.pendingMessages.put(eventData.getId(), eventData);
            this.sendRpcRequest2((short) 4, "public.chat", arrayMap, callback, eventData.getId());
            Analytics.onEvent(CocoCoreApplication.getContext(), "62");
        }
        catch (JSONException ex) {
            Logger.info(ChatMessageManager.TAG, "send_message_to_public error", (Throwable)ex);
        }
    }

    /**
     * Group form: the request carries the user's uid and g_uid, and onGroupReqResponse handles the
     * reply. The analytics event comes before serialization, so it is logged even when
     * serialization fails.
     */
    final void sendGroupMessageRpc(final int groupId, final ChatMessage eventData, final ResultCallback3<Integer> callback) {
        try {
            Analytics.onEvent(CocoCoreApplication.getContext(), "9");
            final ArrayMap<String, Object> arrayMap = new ArrayMap<String, Object>();
            arrayMap.put("uid", ServiceLocator.get(UserService.class).getCurrentUser().uid);
            arrayMap.put("g_uid", groupId);
            arrayMap.put("msg", this.serializeMessage(eventData));
            ChatMessageManager.pendingMessages.put(eventData.getId(), eventData);
            this.sendRpcRequest2((short) 4, "groups.group_chat_req", arrayMap, callback, eventData.getId());
        }
        catch (JSONException ex) {
            Logger.info(ChatMessageManager.TAG, "send_message_to_group error", (Throwable)ex);
        }
    }

    /**
     * Maps message type to the upload kind for FileUploadHandler: 1 gives 2, 2 gives 11, and any
     * other type gives 0.
     */
    public int getMessageStatusCode(final int msgType) {
        int code = 0;
        switch (msgType) {
            case 1:
                code = 2;
                break;
            case 2:
                code = 11;
                break;
            default:
                break;
        }
        return code;
    }

    /**
     * Builds a one-to-one message from an unread-message map. When fromid is the user, it is an
     * own, read message addressed to cuid. Otherwise cuid is both sender and target and the
     * message is unread. Returns null when there is no current user. Id, type and content come
     * from msg via parseTypeAndContent, so a msg that is not JSON leaves the id unset.
     */
    public ChatMessage parseFriendMessage(final Map map, final ContactInfo contact) {
        ChatMessage eventData = new ChatMessage();
        final AccountInfo user = ServiceLocator.get(UserService.class).getCurrentUser();
        if (user == null) {
            eventData = null;
        }
        else {
            final String msg = MapReader.getString(map, "msg");
            final int cuid = MapReader.getInt(map, "cuid");
            final int fromId = MapReader.getInt(map, "fromid");
            final String time = MapReader.getString(map, "time");
            if (fromId == user.uid) {
                eventData.setComMsg(false);
                eventData.setTargetId(cuid);
                eventData.setUserId(fromId);
                if (contact != null) {
                    eventData.setTargetName(contact.getShowName());
                }
                eventData.setUserName(user.nickname);
                eventData.setAvatarUrl(user.headImgUrl);
                eventData.setHasRead(1);
            }
            else {
                eventData.setTargetId(cuid);
                eventData.setUserId(cuid);
                eventData.setComMsg(true);
                if (contact != null) {
                    eventData.setTargetName(contact.getShowName());
                    eventData.setUserName(contact.getShowName());
                    eventData.setAvatarUrl(contact.getHeadImgUrl());
                }
                eventData.setHasRead(0);
            }
            String date;
            // A missing time falls back to the current time, so the message never gets an empty
            // date.
            if (TextUtils.isEmpty((CharSequence)time)) {
                date = String.valueOf(System.currentTimeMillis());
            }
            else {
                date = String.valueOf(DateUtil.parseTime(time, "yyyy-MM-dd HH:mm:ss"));
            }
            eventData.setSendStatus(2);
            eventData.setDate(date);
            eventData.setConversationType(1);
            // comMsg is set above before parsing, so incoming voice is stored unlistened and own
            // voice listened.
            this.parseTypeAndContent(msg, eventData);
        }
        return eventData;
    }

    @Override
    public void reorderTask(final ChatMessage eventData) {
        final String path = eventData.getPath();
        if (!TextUtils.isEmpty((CharSequence)path) && path.startsWith("http://")) {
            final String voiceRecordFilePath = ExternalCacheManager.getVoiceRecordFilePath(ExternalCacheManager.getFileName(path));
            new StaticContentHandler(eventData.getPath(), voiceRecordFilePath, this.downloadCallback).send();
            // Keyed by the local path, so two messages whose remote files share a file name share
            // one key, and the later one replaces the earlier.
            this.downloadingMessages.put(voiceRecordFilePath, eventData);
        }
    }

    private void onMsgConfirmResponse(final RpcResponse rpcResponse, final Object context, final ResultCallback3 callback) {
    }

    private void onSendResponse(final RpcResponse rpcResponse, final Object context, final ResultCallback3 callback) {
        // Handles public.chat replies. A status other than 0 is used as the result directly;
        // status 0 defers to the server's result. Result 0 or -5 sets send status 2, anything else
        // 3; e.g. status 0 with result 7 gives 3.
        final int status = rpcResponse.getStatus();
        String msg = rpcResponse.getMsg();
        final Integer value = -1;
        // The pending entry is removed first, so a duplicate reply for the same id finds nothing
        // and is ignored.
        final ChatMessage eventData = ChatMessageManager.pendingMessages.remove((String)context);
        if (eventData != null) {
            int result = status;
            if (result == 0) {
                final Map hr = rpcResponse.getHr();
                result = MapReader.getInt(hr, "result");
                msg = MapReader.getString(hr, "reason");
                final Integer version = MapReader.getInt(hr, "version");
                // The server's msg_time replaces the local send time before the row is rewritten.
                eventData.setDate(String.valueOf(DateUtil.parseTime(MapReader.getString(hr, "msg_time"), "yyyy-MM-dd HH:mm:ss")));
                // Sent whenever the status is 0, whatever the result, with the user's own uid as
                // p_uid and qid 4.
                this.sendPubConfirm(ServiceLocator.get(UserService.class).getCurrentUser().uid, 4, version);
            }
            if (result == 0 || result == -5) {
                eventData.setSendStatus(2);
            }
            else {
                eventData.setSendStatus(3);
            }
            // removeTaskItem rewrites the whole row by id and posts the status event; here it runs
            // before the callback.
            this.removeTaskItem(eventData);
            if (callback != null) {
                this.notifyResult(callback, result, msg, 1);
            }
        }
    }

    private void onGroupChatResponse(final RpcResponse rpcResponse, final Object context, final ResultCallback3 callback) {
        // Handles send_msg_to_one replies. Unlike onSendResponse, reason, date and msg_confirm are
        // only taken when the result is also 0, so a result of -5 sets status 2 with no confirm
        // and the local date kept.
        final int status = rpcResponse.getStatus();
        String msg = rpcResponse.getMsg();
        Integer value = -1;
        final ChatMessage eventData = ChatMessageManager.pendingMessages.remove((String)context);
        if (eventData != null) {
            int result = status;
            if (result == 0) {
                final Map hr = rpcResponse.getHr();
                result = MapReader.getInt(hr, "result");
                if (result == 0) {
                    msg = MapReader.getString(hr, "reason");
                    final Integer version = MapReader.getInt(hr, "version");
                    eventData.setDate(String.valueOf(DateUtil.parseTime(MapReader.getString(hr, "msg_time"), "yyyy-MM-dd HH:mm:ss")));
                    // Confirms up to the version the server returned for this send.
                    this.sendMsgConfirm(version);
                }
            }
            if (result == 0 || result == -5) {
                eventData.setSendStatus(2);
            }
            else {
                eventData.setSendStatus(3);
            }
            this.removeTaskItem(eventData);
            if (callback != null) {
                this.notifyResult(callback, result, msg, 1);
            }
        }
    }

    private void onGroupReqResponse(final RpcResponse rpcResponse, final Object context, final ResultCallback3 callback) {
        // Group reply: the accepted codes are 0 and -105 rather than -5, no confirm is sent, and
        // the callback runs before removeTaskItem instead of after it.
        final int status = rpcResponse.getStatus();
        String msg = rpcResponse.getMsg();
        final Integer value = -1;
        final ChatMessage eventData = ChatMessageManager.pendingMessages.remove((String)context);
        if (eventData != null) {
            int result = status;
            if (result == 0) {
                final Map hr = rpcResponse.getHr();
                result = MapReader.getInt(hr, "result");
                msg = MapReader.getString(hr, "reason");
                MapReader.getInt(hr, "cuid");
                eventData.setDate(String.valueOf(DateUtil.parseTime(MapReader.getString(hr, "msg_time"), "yyyy-MM-dd HH:mm:ss")));
            }
            if (result == 0 || result == -105) {
                eventData.setSendStatus(2);
            }
            else {
                eventData.setSendStatus(3);
            }
            if (callback != null) {
                this.notifyResult(callback, result, msg, 1);
            }
            this.removeTaskItem(eventData);
        }
    }

    /**
     * Stores a pushed type-5 message; parsePublicMessage has already sent its confirm.
     */
    private Map handlePublicNotify(final Map map) {
        if (map != null) {
            this.restoreTask(this.parsePublicMessage(map));
        }
        return null;
    }

    /**
     * Builds an incoming type-5 message from a push, refreshes the route's stored avatar and name,
     * and confirms the version with the pushed qid before returning. The send status is not set
     * here.
     */
    private ChatMessage parsePublicMessage(final Map map) {
        final String headUrl = MapReader.getString(map, "p_headurl");
        final int version = MapReader.getInt(map, "version");
        MapReader.getInt(map, "cuid");
        final String msg = MapReader.getString(map, "msg");
        final int publicUid = MapReader.getInt(map, "p_uid");
        final int qid = MapReader.getInt(map, "qid");
        final String publicName = MapReader.getString(map, "p_name");
        // msg_time is parsed with the same pattern as every other server time in this class and
        // stored as epoch milliseconds.
        final String date = String.valueOf(DateUtil.parseTime(MapReader.getString(map, "msg_time"), "yyyy-MM-dd HH:mm:ss"));
        final ChatMessage eventData = new ChatMessage();
        eventData.setAvatarUrl(headUrl);
        eventData.setTargetId(publicUid);
        eventData.setUserId(publicUid);
        eventData.setUserName(publicName);
        eventData.setTargetName(publicName);
        eventData.setComMsg(true);
        eventData.setDate(date);
        eventData.setConversationType(5);
        this.parseTypeAndContent(msg, eventData);
        // Runs before the message is stored, so the route record already has the pushed name when
        // listeners react to the new-message event.
        this.updateStrangerInfo(headUrl, publicName, publicUid);
        this.sendPubConfirm(publicUid, qid, version);
        return eventData;
    }

    private Map handleBossCallNotify(final Map map) {
        // Only posts an event carrying the caller name, avatar and rid (in source); nothing is
        // stored or confirmed.
        if (map != null) {
            final ChatMessage eventData = new ChatMessage();
            eventData.setUserName(MapReader.getString(map, "caller_name"));
            eventData.setAvatarUrl(MapReader.getString(map, "headimgurl"));
            eventData.setSource(MapReader.getString(map, "rid"));
            final MessageEvent chatEvent = new MessageEvent(0, eventData);
            EventBus.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_RECEIVE_CALL_BOSS_FIGHT_NOTIFY", chatEvent);
        }
        return null;
    }

    private Map handleFriendNotify(final Map map) {
        // Handles a pushed one-to-one message. Sender details come from the nested user map, and
        // the stored contact is refreshed when its avatar or name differs. Then the message is
        // stored and msg_confirm is sent with the pushed version. parseTypeAndContent must run
        // before restoreTask so the id and type are set when the row is inserted.
        if (map != null) {
            final int version = MapReader.getInt(map, "version");
            MapReader.getInt(map, "cuid");
            final String msg = MapReader.getString(map, "msg");
            final int fromId = MapReader.getInt(map, "fromid");
            final String msgTime = MapReader.getString(map, "msg_time");
            MapReader.getInt(map, "is_server");
            final ContactInfo contact = new ContactInfo();
            // A missing user map yields an empty ContactInfo, so name and avatar stay unset.
            ContactInfo.parseMap(MapReader.getMap(map, (Object) "user"), contact);
            final ChatMessage eventData = new ChatMessage();
            eventData.setAvatarUrl(contact.getHeadImgUrl());
            eventData.setTargetId(fromId);
            eventData.setUserId(fromId);
            eventData.setUserName(contact.getNickname());
            eventData.setTargetName(contact.getNickname());
            eventData.setComMsg(true);
            eventData.setDate(String.valueOf(DateUtil.parseTime(msgTime, "yyyy-MM-dd HH:mm:ss")));
            eventData.setTags(contact.getTags());
            eventData.setConversationType(1);
            eventData.setSendStatus(2);
            this.updateContactInfo(contact.getHeadImgUrl(), contact.getNickname(), fromId);
            this.parseTypeAndContent(msg, eventData);
            this.restoreTask(eventData);
            // The confirm is sent after storing, so a failure in the steps above leaves this
            // version unconfirmed.
            this.sendMsgConfirm(version);
        }
        return null;
    }

    final void handleBattleNotify(final SkillPost battleInfo) {
        // Stores a type-28 battle message in the one-to-one conversation with the other side. When
        // the user attacked, the target is the conversation; otherwise the attacker is, and the
        // attacker's contact is refreshed.
        if (battleInfo != null) {
            final ChatMessage eventData = new ChatMessage();
            eventData.setContent(ShareHelper.buildBattleJson(battleInfo));
            final String date = String.valueOf(DateUtil.parseTime(battleInfo.getMsgTime(), "yyyy-MM-dd HH:mm:ss"));
            if (battleInfo.getAttacker() == ServiceLocator.get(UserService.class).getMyUid()) {
                eventData.setAvatarUrl(ServiceLocator.get(UserService.class).getCurrentUser().getHeadImgUrl());
                eventData.setTargetId(battleInfo.getTargetUid());
                eventData.setTargetName(battleInfo.getTargetName());
                eventData.setUserId(battleInfo.getAttacker());
                eventData.setUserName(battleInfo.getAttackerName());
                eventData.setComMsg(false);
            }
            else {
                eventData.setAvatarUrl(battleInfo.getAttackerHeadUrl());
                eventData.setTargetId(battleInfo.getAttacker());
                eventData.setTargetName(battleInfo.getAttackerName());
                eventData.setUserId(battleInfo.getAttacker());
                eventData.setUserName(battleInfo.getAttackerName());
                eventData.setComMsg(true);
                this.updateContactInfo(battleInfo.getAttackerHeadUrl(), battleInfo.getAttackerName(), battleInfo.getAttacker());
            }
            eventData.setMsgType(28);
            // There is no payload id, so a UUID is assigned, and each call stores a new row.
            eventData.setId(UUID.randomUUID().toString());
            eventData.setDate(date);
            eventData.setConversationType(1);
            eventData.setSendStatus(2);
            this.restoreTask(eventData);
        }
    }

    /**
     * Stores a type-29 message built from ConfigInfo. getToken is parsed as the date. When getId
     * is the user, getLevel is the conversation and getVersion its name; otherwise getId is both
     * sender and conversation.
     */
    final void handleBattleRecord(final ConfigInfo configInfo) {
        if (configInfo != null) {
            final ChatMessage eventData = new ChatMessage();
            final String date = String.valueOf(DateUtil.parseTime(configInfo.getToken(), "yyyy-MM-dd HH:mm:ss"));
            eventData.setContent(ShareHelper.buildItemJson(configInfo.getState(), configInfo.getPackageName(), configInfo.getDesc()));
            if (configInfo.getId() == ServiceLocator.get(UserService.class).getMyUid()) {
                eventData.setAvatarUrl(ServiceLocator.get(UserService.class).getCurrentUser().getHeadImgUrl());
                eventData.setTargetId(configInfo.getLevel());
                eventData.setTargetName(configInfo.getVersion());
                eventData.setUserId(configInfo.getId());
                eventData.setUserName(configInfo.getName());
                eventData.setComMsg(false);
            }
            else {
                eventData.setAvatarUrl(configInfo.getIcon());
                eventData.setTargetId(configInfo.getId());
                eventData.setTargetName(configInfo.getName());
                eventData.setUserId(configInfo.getId());
                eventData.setUserName(configInfo.getName());
                eventData.setComMsg(true);
                this.updateContactInfo(configInfo.getIcon(), configInfo.getName(), configInfo.getId());
            }
            eventData.setMsgType(29);
            eventData.setId(UUID.randomUUID().toString());
            eventData.setDate(date);
            eventData.setConversationType(1);
            eventData.setSendStatus(2);
            this.restoreTask(eventData);
        }
    }

    /**
     * Updates a known contact only when its avatar or nickname is null or differs. For example,
     * the same avatar with a new nickname leads to one updateContact. Unknown uids are skipped.
     */
    private void updateContactInfo(final String headImgUrl, final String nickname, final int uid) {
        final ContactInfo contact = ServiceLocator.get(FriendManager.class).getContact(uid);
        if (contact != null && (contact.getHeadImgUrl() == null || contact.getNickname() == null || !contact.getHeadImgUrl().equals(headImgUrl) || !contact.getNickname().equals(nickname))) {
            contact.setHeadImgUrl(headImgUrl);
            contact.setNickname(nickname);
            ServiceLocator.get(FriendManager.class).updateContact(contact);
        }
    }

    /**
     * Same check for routes, saved back with addRoute; unknown uids are skipped.
     */
    private void updateStrangerInfo(final String headImgUrl, final String nickname, final int uid) {
        final PublicAccount item = ServiceLocator.get(RouteApi.class).getRoute(uid);
        if (item != null && (!item.getHeadImgUrl().equals(headImgUrl) || !item.getNickname().equals(nickname))) {
            item.setHeadImgUrl(headImgUrl);
            item.setNickname(nickname);
            ServiceLocator.get(RouteApi.class).addRoute(item);
        }
    }

    /**
     * Handles a pushed group message. The group version is confirmed before any parsing, so own
     * echoes and group-event payloads are acknowledged too. Pushes from the user's own uid are
     * dropped. Type-19 payloads go to handleGroupEvent; all others refresh the sender's contact
     * and are stored.
     */
    private Map handleGroupNotify(final Map map) {
        if (map != null) {
            final int version = MapReader.getInt(map, "version");
            final int qid = MapReader.getInt(map, "qid");
            // sendGroupConfirm also writes this version to preferences.
            this.sendGroupConfirm(qid, version);
            final int fromId = MapReader.getInt(map, "fromid");
            if (fromId != ServiceLocator.get(UserService.class).getCurrentUser().uid) {
                final String msg = MapReader.getString(map, "msg");
                final String date = String.valueOf(DateUtil.parseTime(MapReader.getString(map, "msg_time"), "yyyy-MM-dd HH:mm:ss"));
                final ContactInfo contact = new ContactInfo();
                ContactInfo.parseMap(MapReader.getMap(map, (Object) "user"), contact);
                final ChatMessage eventData = new ChatMessage();
                eventData.setAvatarUrl(contact.getHeadImgUrl());
                eventData.setTargetId(qid);
                eventData.setUserId(fromId);
                eventData.setUserName(contact.getNickname());
                final GroupInfo groupItem = ServiceLocator.get(GroupMemberDao.class).getGroupItem(qid);
                eventData.setTargetName(groupItem != null ? groupItem.getGroup_name() : "");
                eventData.setComMsg(true);
                eventData.setDate(date);
                eventData.setConversationType(2);
                eventData.setTags(contact.getTags());
                this.parseTypeAndContent(msg, eventData);
                eventData.setSendStatus(2);
                // The type is known only after parseTypeAndContent, so the branch must come after
                // it.
                if (eventData.getMsgType() == 19) {
                    this.handleGroupEvent(eventData);
                }
                else {
                    this.updateContactInfo(contact.getHeadImgUrl(), contact.getNickname(), fromId);
                    this.restoreTask(eventData);
                }
            }
        }
        return null;
    }

    @Override
    public void removeTaskItem(final ChatMessage eventData) {
        DbManager.getAgent().getDatabase().update("message", eventData.toContentValues(), "id = ? ", new String[] { eventData.getId() }, null);
        EventBus.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_MESSAGE_STATUS_UPDATED", new MessageEvent(0, eventData));
        if (eventData.getConversationType() == this.conversationType && eventData.getTargetId() == this.targetId) {
            EventBus.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_MESSAGE_LIST_UPDATED", new MessageListEvent(4, this.copyChatList()));
        }
    }

    private void addToChatList(final ChatMessage eventData) {
        // A snapshot of kind 2 is posted after the append. Nothing is appended when no chat is
        // open or the message belongs to another conversation.
        if (this.inChat && this.conversationType == eventData.getConversationType() && this.targetId == eventData.getTargetId()) {
            synchronized (ChatMessageManager.chatMessageList) {
                ChatMessageManager.chatMessageList.add(eventData);
            }
            EventBus.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_MESSAGE_LIST_UPDATED", new MessageListEvent(2, this.copyChatList()));
        }
    }

    private void removeFromChatList(final ChatMessage eventData) {
        // Posts a snapshot of kind 3 after removing every entry with the message's id; it does
        // nothing unless the message is in the open chat.
        if (this.inChat && this.conversationType == eventData.getConversationType() && this.targetId == eventData.getTargetId()) {
            synchronized (ChatMessageManager.chatMessageList) {
                // After a reload the list holds other objects than the screen's: the one with its id goes.
                final Iterator<ChatMessage> iterator = ChatMessageManager.chatMessageList.iterator();
                while (iterator.hasNext()) {
                    if (TextUtils.equals(iterator.next().getId(), eventData.getId())) {
                        iterator.remove();
                    }
                }
            }
            EventBus.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_MESSAGE_LIST_UPDATED", new MessageListEvent(3, this.copyChatList()));
        }
    }

    /**
     * Replaces the open chat's list with a reloaded one, and the passed list is itself extended.
     * For example, reload [a, b] with current [b, c] gives [a, b, c]. Kind 0 is posted when the
     * list was empty before, 1 otherwise.
     */
    final void setChatList(final List<ChatMessage> list) {
        // Read before taking the lock; it only chooses the event kind.
        final boolean empty = ChatMessageManager.chatMessageList.size() == 0;
        synchronized (ChatMessageManager.chatMessageList) {
            // A message the list got after the reload was queued on the database's thread has its
            // insert queued after it, so the reload lacks it: it stays, after the reloaded ones.
            final Set<String> ids = new HashSet<String>();
            for (final ChatMessage message : list) {
                ids.add(message.getId());
            }
            for (final ChatMessage message : ChatMessageManager.chatMessageList) {
                // HashSet.add returns false for ids already in the reload, so only missing
                // messages are appended, each one once.
                if (ids.add(message.getId())) {
                    list.add(message);
                }
            }
            ChatMessageManager.chatMessageList.clear();
            ChatMessageManager.chatMessageList.addAll(list);
        }
        if (empty) {
            EventBus.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_MESSAGE_LIST_UPDATED", new MessageListEvent(0, this.copyChatList()));
        }
        else {
            EventBus.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_MESSAGE_LIST_UPDATED", new MessageListEvent(1, this.copyChatList()));
        }
    }

    /**
     * Posts kind 3 with the now empty snapshot.
     */
    private void clearChatList() {
        synchronized (ChatMessageManager.chatMessageList) {
            ChatMessageManager.chatMessageList.clear();
        }
        EventBus.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_MESSAGE_LIST_UPDATED", new MessageListEvent(3, this.copyChatList()));
    }

    final List<ChatMessage> copyChatList() {
        // The copy is a new ArrayList holding the same message objects, so changing a message
        // through it changes the list entry too.
        final ArrayList<ChatMessage> list = new ArrayList<ChatMessage>();
        synchronized (ChatMessageManager.chatMessageList) {
            list.addAll(ChatMessageManager.chatMessageList);
            return list;
        }
    }

    @Override
    public int compareTasks(final int targetId, final int conversationType) {
        Logger.debug(ChatMessageManager.TAG, "startChat targetId = " + targetId + " conversationType = " + conversationType);
        // Incremented outside the list lock, so the returned id is unique only while calls come
        // from one thread.
        ++this.curChatId;
        // The fields are set and the list cleared under the list's lock, as restoreTask checks them and
        // adds a message, so the screen gets the clear before any message added after it.
        synchronized (ChatMessageManager.chatMessageList) {
            this.msgSeq = 0;
            this.inChat = true;
            this.conversationType = conversationType;
            this.targetId = targetId;
            this.clearChatList();
        }
        // The reload starts after the lock is released.
        this.refreshTasks();
        return this.curChatId;
    }

    @Override
    public void removeTask(final int curChatId) {
        if (this.curChatId == curChatId) {
            Logger.debug(ChatMessageManager.TAG, "endChat targetId = " + this.targetId + " conversationType = " + this.conversationType + " chatId = " + curChatId);
            this.inChat = false;
            this.msgSeq = 0;
            this.clearChatList();
        }
        else {
            Logger.error(ChatMessageManager.TAG, "endChat error curChatId = " + this.curChatId + " endCharId = " + curChatId);
        }
    }

    /**
     * Asks for unread group messages; onRpcResponse routes the reply to onGroupUnreadMsg.
     */
    public void loadGroupUnreadMsg() {
        final ArrayMap<String, Object> arrayMap = new ArrayMap<String, Object>();
        arrayMap.put("uid", ServiceLocator.get(UserService.class).getCurrentUser().uid);
        this.sendRpcRequest3((short) 4, "groups.get_group_unread_msg", arrayMap, null);
    }

    /**
     * One-to-one counterpart; the reply goes to onContactUnreadMsg.
     */
    public void loadUnreadMsg() {
        final ArrayMap<String, Object> arrayMap = new ArrayMap<String, Object>();
        arrayMap.put("uid", ServiceLocator.get(UserService.class).getCurrentUser().uid);
        this.sendRpcRequest3((short) 14, "get_unread_msg", arrayMap, null);
    }

    /**
     * The reply goes to onPubSpUnreadMsg.
     */
    final void loadPubSpUnreadMsg() {
        this.sendRpcRequest3((short) 4, "public.get_unread_pubsp_msg", new ArrayMap<Object, Object>(), null);
    }

    /**
     * The reply goes to onPubUnreadMsg.
     */
    final void loadPubUnreadMsg() {
        this.sendRpcRequest3((short) 4, "public.get_unread_pub_msg", new ArrayMap<Object, Object>(), null);
    }

    /**
     * Handles each group key in data by comparing version and confirm_version. A gap over 10
     * fetches a range with GetMsgHandler, and a first sync fetches the last 10. Otherwise the
     * included msgs are walked from the last element to the first and stored when their id is not
     * yet in the table. Each group whose confirm is behind is then confirmed.
     */
    public void onGroupUnreadMsg(final RpcResponse rpcResponse, final Object context, final ResultCallback3 callback) {
        if (rpcResponse.getStatus() == 0) {
            final Map hr = rpcResponse.getHr();
            if (MapReader.getInt(hr, "result") == 0) {
                final Map data = (Map) hr.get("data");
                final Map users = (Map) hr.get("users");
                for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
                    final String key = (String) entry.getKey();
                    final Map value = (Map) entry.getValue();
                    final int version = MapReader.getInt(value, "version");
                    final int confirmVersion = MapReader.getInt(value, "confirm_version");
                    // e.g. version 25 and confirm 12 give a gap of 13, so GetMsgHandler gets 12
                    // and 26; version 15 and confirm 10 give 5 and fall through to the branches
                    // below.
                    if (version - confirmVersion > 10) {
                        new GetMsgHandler(new UnreadMessagesCallback(this, key), confirmVersion, version + 1, Integer.valueOf(key).intValue()).send();
                    }
                    else if (ServiceLocator.get(UserService.class).isFirstSync()) {
                        // On first sync the range starts 10 below version, e.g. version 15 gives 5
                        // to 16, and the callback also gets confirmVersion.
                        new GetMsgHandler(new OfflineMessagesCallback(this, key, confirmVersion), version - 10, version + 1, Integer.valueOf(key).intValue()).send();
                    }
                    else {
                        final ArrayList list = (ArrayList) value.get("msgs");
                        if (list != null) {
                            for (int i = list.size() - 1; i >= 0; i--) {
                                final Map msgMap = (Map) list.get(i);
                                final int msgVersion = MapReader.getInt(msgMap, "version");
                                final int fromId = MapReader.getInt(msgMap, "fromid");
                                // The user's own messages are skipped except during first sync.
                                if (fromId != ServiceLocator.get(UserService.class).getCurrentUser().getUid() || ServiceLocator.get(UserService.class).isFirstSync()) {
                                    final Map userMap = MapReader.getMap(users, (Object) ("" + fromId));
                                    final ContactInfo contact = new ContactInfo();
                                    ContactInfo.parseMap(userMap, contact);
                                    final ChatMessage groupMessage = this.buildGroupMessage(msgMap, contact);
                                    // A message below the confirmed version is marked read; one
                                    // equal to it stays unread.
                                    if (msgVersion < confirmVersion) {
                                        groupMessage.setHasRead(1);
                                    }
                                    if (groupMessage.getMsgType() != 19) {
                                        Cursor cursor = null;
                                        try {
                                            // Only ids absent from the table are stored, so a
                                            // message already received by push is not inserted
                                            // twice.
                                            cursor = DbManager.getAgent().getDatabase().query("message", null, "id = ? ", new String[] { groupMessage.getId() }, null, null, null);
                                            // only store messages that are not in the database yet
                                            if (cursor == null || !cursor.moveToFirst()) {
                                                this.restoreTask(groupMessage);
                                            }
                                        }
                                        catch (Exception ex) {
                                            Logger.info(ChatMessageManager.TAG, " onGetGroupUnreadMsg error", (Throwable) ex);
                                        }
                                        finally {
                                            if (cursor != null) {
                                                cursor.close();
                                            }
                                        }
                                    }
                                    else {
                                        this.handleGroupEvent(groupMessage);
                                    }
                                }
                            }
                        }
                    }
                    // Runs after every branch above, so the range fetches are also followed by a
                    // confirm. For example, confirm 10 and version 15 sends 15.
                    if (confirmVersion < version) {
                        this.sendGroupConfirm(Integer.valueOf(key).intValue(), version);
                    }
                }
            }
            else {
                final String reason = MapReader.getString(hr, "reason");
                Logger.error(ChatMessageManager.TAG, String.format("getGroupUnreadMsg server failed,reason is %s", reason));
            }
        }
        else {
            final String msg = rpcResponse.getMsg();
            Logger.error(ChatMessageManager.TAG, String.format("getGroupUnreadMsg RPC failed,reason is %s", msg));
        }
    }

    /**
     * Posts a copy of the raw group-event message first. Then it reads arg.event from the JSON
     * content and, for events 1, 2 and 4, may store a type-3 notice. Each notice is stored only
     * when the user's own member record has mem_role 2 or lower.
     */
    final void handleGroupEvent(final ChatMessage eventData) {
        // The copy is posted before setMsgType and setContent below change this object, so
        // listeners see the original type and JSON.
        final MessageEvent chatEvent = new MessageEvent(0, eventData.copy());
        EventBus.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_RECEIVE_GROUP_MEM_CHANGED_MESSAGE", chatEvent);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(eventData.getContent());
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            // A parse failure leaves jsonObject null before the lookups below.
            jsonObject = null;
        }
        final JSONObject arg = JsonUtils.getJSONObject(jsonObject, "arg");
        final int groupUid = JsonUtils.getInt(arg, "group_uid", -1);
        JsonUtils.getInt(arg, "mem_list_version", -1);
        final int groupEvent = JsonUtils.getInt(arg, "event", -1);
        final JSONObject data = JsonUtils.getJSONObject(arg, "data");
        // Type 3 is set before the switch, so whichever branch stores the message stores a type-3
        // row with the text built there.
        eventData.setMsgType(3);
        switch (groupEvent) {
            case 1: {
                JsonUtils.getString(data, "mem_id");
                // Event 1 stores nothing when the member in the event is the user.
                if (JsonUtils.getInt(data, "mem_uid", -1) != ServiceLocator.get(UserService.class).getCurrentUser().uid) {
                    final GroupMember myMember = ServiceLocator.get(GroupMemberDao.class).getGroupPair(groupUid, ServiceLocator.get(UserService.class).getMyUid());
                    if (myMember != null && myMember.getMem_role() <= 2) {
                        eventData.setContent(String.format("%s加入本群", JsonUtils.getString(data, "mem_name")));
                        this.restoreTask(eventData);
                    }
                }
                break;
            }
            case 2: {
                final GroupMember myMember = ServiceLocator.get(GroupMemberDao.class).getGroupPair(groupUid, ServiceLocator.get(UserService.class).getMyUid());
                if (myMember != null && myMember.getMem_role() <= 2) {
                    final int quitUid = JsonUtils.getInt(data, "uid", -1);
                    // The quitting member is looked up locally; without a local record no notice
                    // is stored.
                    final GroupMember quitMember = ServiceLocator.get(GroupMemberDao.class).getGroupPair(groupUid, quitUid);
                    if (quitMember != null) {
                        eventData.setContent(String.format("%s退出该群", quitMember.getShowName()));
                        this.restoreTask(eventData);
                    }
                }
                break;
            }
            case 3:
            case 7:
                break;
            case 4: {
                final JSONArray uids = JsonUtils.getJSONArray(data, "uids");
                Logger.info(ChatMessageManager.TAG, "被踢出群" + uids);
                if (uids != null) {
                    final int myUid = ServiceLocator.get(UserService.class).getCurrentUser().uid;
                    // The loop stops at the user's own uid, so uids after it in the array are not
                    // processed.
                    for (int i = 0; i < uids.length(); i++) {
                        int kickedUid;
                        try {
                            // A JSON read failure makes the uid 0 for that element, and processing
                            // continues with it.
                            kickedUid = (Integer) uids.get(i);
                        }
                        catch (JSONException ex) {
                            ex.printStackTrace();
                            kickedUid = 0;
                        }
                        if (myUid == kickedUid) {
                            break;
                        }
                        final GroupInfo groupItem = ServiceLocator.get(GroupMemberDao.class).getGroupItem(groupUid);
                        // Requires the group to exist locally. Each uid processed lowers
                        // cur_mem_num by one, even when no member record is found; e.g. uids [5,
                        // 6] lower it by 2.
                        groupItem.setCur_mem_num(groupItem.getCur_mem_num() - 1);
                        ServiceLocator.get(GroupMemberDao.class).setGroup(groupItem);
                        final GroupMember kickedMember = ServiceLocator.get(GroupMemberDao.class).getGroupPair(groupUid, kickedUid);
                        if (kickedMember != null) {
                            // in_group -1 is saved for the kicked member before the kicked-out
                            // event is posted, so listeners read the updated record.
                            kickedMember.setIn_group(-1);
                            ServiceLocator.get(GroupMemberDao.class).setGroupOptions(kickedMember);
                            final GroupMemberRemovedEvent groupMemberRemovedEvent = new GroupMemberRemovedEvent(0, kickedMember);
                            EventBus.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_MEMBER_KICKED_OUT_OF_GROUP", groupMemberRemovedEvent);
                            final GroupMember myMember = ServiceLocator.get(GroupMemberDao.class).getGroupPair(groupUid, ServiceLocator.get(UserService.class).getMyUid());
                            if (myMember != null && myMember.getMem_role() <= 2) {
                                eventData.setContent(String.format("%s被移出该群", kickedMember.getShowName()));
                                this.restoreTask(eventData);
                            }
                        }
                    }
                }
                break;
            }
            default:
                Logger.error(ChatMessageManager.TAG, "Unknown group event");
                break;
        }
    }

    /**
     * Handles each route key in data. A gap over 10 fetches through GetMsgHandler with kind "3"
     * and skips the rest of that entry. Otherwise each included message is confirmed with qid 3
     * and stored, except own messages outside first sync.
     */
    private void onPubUnreadMsg(final RpcResponse rpcResponse, final Object context, final ResultCallback3 callback) {
        if (rpcResponse.getStatus() == 0) {
            final Map hr = rpcResponse.getHr();
            if (MapReader.getInt(hr, "result") == 0) {
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) hr.get("data")).entrySet()) {
                    final int publicUid = Integer.valueOf((String) entry.getKey());
                    final Map value = (Map) entry.getValue();
                    int version = MapReader.getInt(value, "version");
                    final int confirmVersion = MapReader.getInt(value, "confirm_version");
                    Logger.info(ChatMessageManager.TAG, String.format("public currentVersion == %d", Integer.valueOf(version)));
                    Logger.info(ChatMessageManager.TAG, String.format("public confirm_version == %d", Integer.valueOf(confirmVersion)));
                    if (version - confirmVersion > 10) {
                        // ++version changes the local, but continue follows, so only the fetch
                        // sees the incremented value.
                        new GetMsgHandler(new RoamingMessagesCallback(this, publicUid, version), confirmVersion, ++version, "3", publicUid).send();
                        continue;
                    }
                    final String headUrl = MapReader.getString(value, "p_headurl");
                    final String publicName = MapReader.getString(value, "p_name");
                    final ArrayList list = (ArrayList) value.get("msgs");
                    if (list != null) {
                        for (int i = list.size() - 1; i >= 0; i--) {
                            final Map msgMap = (Map) list.get(i);
                            final int msgVersion = MapReader.getInt(msgMap, "version");
                            // Each message is confirmed before the own-message check, so skipped
                            // messages are confirmed too.
                            this.sendPubConfirm(publicUid, 3, msgVersion);
                            MapReader.getInt(msgMap, "cuid");
                            final int fromId = MapReader.getInt(msgMap, "fromid");
                            if (fromId != ServiceLocator.get(UserService.class).getCurrentUser().getUid() || ServiceLocator.get(UserService.class).isFirstSync()) {
                                final String msg = MapReader.getString(msgMap, "msg");
                                // Keeps the text from the first { through the last }, e.g.
                                // "x{\"type\":0}y" gives {"type":0}.
                                final String jsonStr = msg.substring(msg.indexOf("{"), msg.lastIndexOf("}") + 1);
                                Logger.info(ChatMessageManager.TAG, String.format("收到公共号广播消息,msg = %s,version = %d", jsonStr, Integer.valueOf(msgVersion)));
                                final String date = String.valueOf(DateUtil.parseTime(MapReader.getString(msgMap, "time"), "yyyy-MM-dd HH:mm:ss"));
                                final ChatMessage eventData = new ChatMessage();
                                eventData.setAvatarUrl(headUrl);
                                eventData.setTargetId(publicUid);
                                eventData.setUserId(publicUid);
                                eventData.setUserName(publicName);
                                eventData.setTargetName(publicName);
                                // Own messages are read and not incoming; others are unread and
                                // incoming.
                                if (fromId == ServiceLocator.get(UserService.class).getCurrentUser().getUid()) {
                                    eventData.setHasRead(1);
                                    eventData.setComMsg(false);
                                }
                                else {
                                    eventData.setHasRead(0);
                                    eventData.setComMsg(true);
                                }
                                eventData.setDate(date);
                                eventData.setConversationType(5);
                                this.parseTypeAndContent(jsonStr, eventData);
                                this.restoreTask(eventData);
                            }
                        }
                    }
                }
            }
            else {
                final String reason = MapReader.getString(hr, "reason");
                Logger.error(ChatMessageManager.TAG, String.format("onGetUnReadPubSpMsg server failed,reason is %s", reason));
            }
        }
        else {
            final String msg = rpcResponse.getMsg();
            Logger.error(ChatMessageManager.TAG, String.format("onGetUnReadPubSpMsg RPC failed,reason is %s", msg));
        }
    }

    /**
     * One version pair covers every route in msgs. A gap over 10 starts one GetMsgHandler per
     * route key with kind "4". Otherwise the lastest_msgs of each route are walked from the last
     * to the first, confirmed with qid 4, and stored like onPubUnreadMsg.
     */
    private void onPubSpUnreadMsg(final RpcResponse rpcResponse, final Object context, final ResultCallback3 callback) {
        if (rpcResponse.getStatus() == 0) {
            final Map hr = rpcResponse.getHr();
            if (MapReader.getInt(hr, "result") == 0) {
                final int confirmVersion = MapReader.getInt(hr, "confirm_version");
                final int version = MapReader.getInt(hr, "version");
                Logger.info(ChatMessageManager.TAG, String.format("onGetUnReadPubSpMsg currentVersion == %d", Integer.valueOf(version)));
                Logger.info(ChatMessageManager.TAG, String.format("onGetUnReadPubSpMsg confirm_version == %d", Integer.valueOf(confirmVersion)));
                final Map msgs = (Map) hr.get("msgs");
                if (version - confirmVersion > 10) {
                    for (Map.Entry entry : (Set<Map.Entry>) msgs.entrySet()) {
                        final int publicUid = Integer.valueOf((String) entry.getKey());
                        // Every route fetch gets the same shared confirm and version range.
                        new GetMsgHandler(new ChatHistoryCallback(this, publicUid, version), confirmVersion, version + 1, "4", publicUid).send();
                    }
                }
                else {
                    if (msgs.size() > 0) {}
                    for (Map.Entry entry : (Set<Map.Entry>) msgs.entrySet()) {
                        final int publicUid = Integer.valueOf((String) entry.getKey());
                        final Map value = (Map) entry.getValue();
                        // Requires lastest_msgs to be present for each route, since list.size() is
                        // called directly.
                        final ArrayList list = MapReader.getList(value, "lastest_msgs");
                        final String headUrl = MapReader.getString(value, "p_headurl");
                        final String publicName = MapReader.getString(value, "p_name");
                        for (int i = list.size() - 1; i >= 0; i--) {
                            final Map msgMap = (Map) list.get(i);
                            final int msgVersion = MapReader.getInt(msgMap, "version");
                            this.sendPubConfirm(publicUid, 4, msgVersion);
                            MapReader.getInt(msgMap, "cuid");
                            final int fromId = MapReader.getInt(msgMap, "fromid");
                            if (fromId != ServiceLocator.get(UserService.class).getCurrentUser().getUid() || ServiceLocator.get(UserService.class).isFirstSync()) {
                                final String msg = MapReader.getString(msgMap, "msg");
                                final String jsonStr = msg.substring(msg.indexOf("{"), msg.lastIndexOf("}") + 1);
                                Logger.info(ChatMessageManager.TAG, String.format("收到公共号消息,msg = %s,version = %d", jsonStr, Integer.valueOf(msgVersion)));
                                final String date = String.valueOf(DateUtil.parseTime(MapReader.getString(msgMap, "time"), "yyyy-MM-dd HH:mm:ss"));
                                final ChatMessage eventData = new ChatMessage();
                                eventData.setAvatarUrl(headUrl);
                                eventData.setTargetId(publicUid);
                                eventData.setUserId(publicUid);
                                eventData.setUserName(publicName);
                                eventData.setTargetName(publicName);
                                if (fromId == ServiceLocator.get(UserService.class).getCurrentUser().getUid()) {
                                    eventData.setHasRead(1);
                                    eventData.setComMsg(false);
                                }
                                else {
                                    eventData.setHasRead(0);
                                    eventData.setComMsg(true);
                                }
                                eventData.setDate(date);
                                eventData.setConversationType(5);
                                this.parseTypeAndContent(jsonStr, eventData);
                                this.restoreTask(eventData);
                            }
                        }
                    }
                }
            }
            else {
                final String reason = MapReader.getString(hr, "reason");
                Logger.error(ChatMessageManager.TAG, String.format("onGetUnReadPubSpMsg server failed,reason is %s", reason));
            }
        }
        else {
            final String msg = rpcResponse.getMsg();
            Logger.error(ChatMessageManager.TAG, String.format("onGetUnReadPubSpMsg RPC failed,reason is %s", msg));
        }
    }

    /**
     * One version pair covers every one-to-one chat. A gap over 10 or a first sync fetches through
     * GetMsgHandler with kind "2". Otherwise each contact's lastest_msgs are walked from the end,
     * parsed with the contact from the entry's user map, and stored. msg_confirm with version is
     * sent after whichever branch ran.
     */
    public void onContactUnreadMsg(final RpcResponse rpcResponse, final Object context, final ResultCallback3 callback) {
        if (rpcResponse.getStatus() != 0) {
            final String msg = rpcResponse.getMsg();
            Logger.error(ChatMessageManager.TAG, String.format("getUnreadMsg RPC failed,reason is %s", msg));
            return;
        }
        final Map hr = rpcResponse.getHr();
        if (MapReader.getInt(hr, "result") == 0) {
            final Map data = (Map) hr.get("data");
            final int confirmVersion = MapReader.getInt(data, "confirm_version");
            final int version = MapReader.getInt(data, "version");
            Logger.info(ChatMessageManager.TAG, String.format("contact currentVersion == %d", Integer.valueOf(version)));
            Logger.info(ChatMessageManager.TAG, String.format("contact confirm_version == %d", Integer.valueOf(confirmVersion)));
            if (version - confirmVersion > 10) {
                new GetMsgHandler(new ChatMessagesCallback(this), confirmVersion, version + 1, "2").send();
            }
            else if (ServiceLocator.get(UserService.class).isFirstSync()) {
                // First sync fetches the last 10 versions, e.g. version 40 gives 30 to 41, and
                // passes confirmVersion to the callback.
                new GetMsgHandler(new UnreadMessageCallback(this, confirmVersion), version - 10, version + 1, "2").send();
            }
            else {
                final Map msgs = MapReader.getMap(data, (Object) "msgs");
                for (Map.Entry entry : (Set<Map.Entry>) msgs.entrySet()) {
                    final Map value = (Map) entry.getValue();
                    final ArrayList list = MapReader.getList(value, "lastest_msgs");
                    final Map userMap = MapReader.getMap(value, (Object) "user");
                    final ContactInfo contact = new ContactInfo();
                    // The contact from the entry's user map supplies name and avatar for every
                    // message in that entry.
                    ContactInfo.parseMap(userMap, contact);
                    for (int i = list.size() - 1; i >= 0; --i) {
                        final Map msgMap = (Map)list.get(i);
                        if (MapReader.getInt(msgMap, "fromid") != ServiceLocator.get(UserService.class).getCurrentUser().getUid() || ServiceLocator.get(UserService.class).isFirstSync()) {
                            final ChatMessage friendMessage = this.parseFriendMessage(msgMap, contact);
                            // parseFriendMessage returns null without a current user and leaves
                            // the id unset when msg is not JSON; both cases are skipped.
                            if (friendMessage != null && !TextUtils.isEmpty((CharSequence)friendMessage.getId())) {
                                this.restoreTask(friendMessage);
                            }
                        }
                    }
                }
            }
            // Also runs after a range fetch has only been started.
            this.sendMsgConfirm(version);
        }
        else {
            final String reason = MapReader.getString(hr, "reason");
            Logger.error(ChatMessageManager.TAG, String.format("getUnreadMsg server failed,reason is %s", reason));
        }
    }

    /**
     * Builds a group message from an unread entry. The group id is the string key, and the
     * sender's avatar and name come from contact. The send status is not set.
     */
    private ChatMessage buildGroupMessage(final Map map, final ContactInfo contact) {
        final AccountInfo user = ServiceLocator.get(UserService.class).getCurrentUser();
        MapReader.getInt(map, "version");
        final int fromId = MapReader.getInt(map, "fromid");
        MapReader.getInt(map, "cuid");
        // Integer.valueOf throws NumberFormatException when key is missing or not numeric;
        // onGroupUnreadMsg does not catch it.
        final int groupId = Integer.valueOf(MapReader.getString(map, "key"));
        final String msg = MapReader.getString(map, "msg");
        final String time = MapReader.getString(map, "time");
        String date;
        if (TextUtils.isEmpty((CharSequence)time)) {
            date = String.valueOf(System.currentTimeMillis());
        }
        else {
            // Same conversion as String.valueOf, giving epoch milliseconds as text.
            date = "" + DateUtil.parseTime(time, "yyyy-MM-dd HH:mm:ss");
        }
        final ChatMessage eventData = new ChatMessage();
        eventData.setDate(date);
        if (fromId == user.getUid()) {
            eventData.setComMsg(false);
            eventData.setHasRead(1);
        }
        else {
            eventData.setHasRead(0);
            eventData.setComMsg(true);
        }
        eventData.setTargetId(groupId);
        eventData.setUserId(fromId);
        final GroupInfo groupItem = ServiceLocator.get(GroupMemberDao.class).getGroupItem(groupId);
        if (groupItem != null) {
            eventData.setTargetName(groupItem.getGroup_name());
        }
        if (contact != null) {
            eventData.setAvatarUrl(contact.getHeadImgUrl());
            eventData.setUserName(contact.getShowName());
        }
        eventData.setConversationType(2);
        this.parseTypeAndContent(msg, eventData);
        return eventData;
    }

    /**
     * Confirms one-to-one messages up to version on appId 14; the reply goes to
     * onMsgConfirmResponse.
     */
    public void sendMsgConfirm(final int version) {
        final ArrayMap<String, Object> arrayMap = new ArrayMap<String, Object>();
        arrayMap.put("version", version);
        this.sendRpcRequest3((short) 14, "msg_confirm", arrayMap, null);
    }

    /**
     * qid is 3 or 4 from the unread handlers, 4 from onSendResponse, or the pushed qid from
     * parsePublicMessage.
     */
    final void sendPubConfirm(final int publicUid, final int qid, final int version) {
        final ArrayMap<String, Object> arrayMap = new ArrayMap<String, Object>();
        arrayMap.put("version", version);
        arrayMap.put("p_uid", publicUid);
        arrayMap.put("qid", qid);
        this.sendRpcRequest3((short) 4, "public.confirm_pub_msg", arrayMap, null);
    }

    public void sendGroupConfirm(final int groupId, final int version) {
        // The version is written to preferences before the RPC, so the stored value moves even
        // when the request fails.
        PrefsHelper.getInstance(CocoCoreApplication.getContext()).setGroupConfirmVersion(groupId, version);
        final ArrayMap<String, Object> arrayMap = new ArrayMap<String, Object>();
        arrayMap.put("g_uid", groupId);
        arrayMap.put("uid", ServiceLocator.get(UserService.class).getCurrentUser().uid);
        arrayMap.put("version", version);
        this.sendRpcRequest3((short) 4, "groups.group_chat_confirm", arrayMap, null);
    }

    @Override
    public void addTask(final ChatMessage eventData) {
        DbManager.getAgent().getDatabase().delete("message", "id = ?", new String[] { eventData.getId() }, null);
        this.removeFromChatList(eventData);
        EventBus.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_MESSAGE_LIST_UPDATED", new MessageListEvent(0, this.copyChatList()));
        EventBus.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_MESSAGE_DELETE", new MessageEvent(0, eventData));
    }

    @Override
    public void refreshTasks() {
        // Each call creates a new task object, so repeated calls start separate reloads.
        new QueryNextPageTask(this).execute(new Void[0]);
    }

    @Override
    public void completeTask(final int count) {
        // count is passed to the task unchanged.
        new QueryUnreadTask(this, count).execute(new Void[0]);
    }

    /**
     * Builds a type-100 divider for the open chat, with fixed text and date "0", the smallest
     * millisecond value. This method neither stores nor adds it.
     */
    final ChatMessage buildHistoryDivider() {
        final ChatMessage eventData = new ChatMessage();
        eventData.setId(UUID.randomUUID().toString());
        eventData.setTargetId(this.targetId);
        eventData.setDate("0");
        eventData.setConversationType(this.conversationType);
        eventData.setContent("以上是历史消息");
        eventData.setMsgType(100);
        return eventData;
    }

    @Override
    public int getTaskCount() {
        // Returns the open chat's target id, or -1 when no chat is open.
        return this.inChat ? this.targetId : -1;
    }

    @Override
    public int getOpenTaskCount() {
        // Returns the open chat's conversation type, or -1 when no chat is open.
        return this.inChat ? this.conversationType : -1;
    }

    @Override
    public void fetchTasks(final int targetId, final int conversationType, final ResultCallback3<List<ChatMessage>> callback) {
        // The callback is registered under the new id before the task starts, so it is in place
        // when the task reports. A null callback still starts the task.
        final int requestId = IdGenerator.next();
        if (callback != null) {
            this.addCallback(requestId, callback);
        }
        new FetchTaskTask(this, conversationType, targetId, requestId).execute(new Void[0]);
    }

    @Override
    public void updateTask(ChatMessage message) {
        message.setDate(String.valueOf(System.currentTimeMillis()));
        message.setSendStatus(1);
        removeTaskItem(message);
        if (message.getConversationType() == 1) {
            switch (message.getMsgType()) {
                case 0:
                    sendFriendMessage(message.getTargetId(), message, null);
                    break;
                case 1:
                    // A null path takes the upload branch.
                    if (message.getPath() != null && message.getPath().startsWith("http://")) {
                        sendFriendMessage(message.getTargetId(), message, null);
                    } else {
                        sendUploadedMessage(message.getTargetId(), message);
                    }
                    break;
                case 2:
                    if (message.getPath() != null && message.getPath().startsWith("http://")) {
                        sendFriendMessage(message.getTargetId(), message, null);
                    } else {
                        sendUploadedMessage(message.getTargetId(), message);
                    }
                    break;
                default:
                    break;
            }
        } else if (message.getConversationType() == 2) {
            switch (message.getMsgType()) {
                case 0:
                    sendGroupMessageRpc(message.getTargetId(), message, null);
                    return;
                case 1:
                    if (message.getPath() != null && message.getPath().startsWith("http://")) {
                        sendGroupMessageRpc(message.getTargetId(), message, null);
                    } else {
                        sendUploadedMessage(message.getTargetId(), message);
                    }
                    return;
                case 2:
                    if (message.getPath() != null && message.getPath().startsWith("http://")) {
                        sendGroupMessageRpc(message.getTargetId(), message, null);
                    } else {
                        sendUploadedMessage(message.getTargetId(), message);
                    }
                    return;
                // Group type 27 sends a new type-27 message with a fresh random number instead of
                // resending this one, so this row stays at status 1.
                case 27:
                    break;
                default:
                    return;
            }
            // a new random dice message is sent here
            String content = ShareHelper.buildNumJson(new Random().nextInt(100));
            updateTaskPriority(message.getTargetId(), content, 27);
        } else if (message.getConversationType() == 5) {
            switch (message.getMsgType()) {
                case 0:
                    sendPublicMessage(message.getTargetId(), message, null);
                    break;
                case 1:
                    if (message.getPath() != null && message.getPath().startsWith("http://")) {
                        sendPublicMessage(message.getTargetId(), message, null);
                    } else {
                        sendUploadedMessage(message.getTargetId(), message);
                    }
                    break;
                case 2:
                    if (message.getPath() != null && message.getPath().startsWith("http://")) {
                        sendPublicMessage(message.getTargetId(), message, null);
                    } else {
                        sendUploadedMessage(message.getTargetId(), message);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * JSON form of parseFriendMessage. Sender and target are both cuid whatever fromid is, and an
     * own message is only marked read and not incoming. A missing key stops reading at that key,
     * so later fields keep their defaults; e.g. no time leaves the date empty. The conversation
     * type is not set here.
     */
    public ChatMessage parseJsonFriendMessage(JSONObject json, ContactInfo contact) {
        String msg = "";
        String date = "";
        ChatMessage eventData = new ChatMessage();
        int user = 0;
        int target = 0;
        try {
            target = json.getInt("cuid");
            user = json.getInt("fromid");
            msg = json.getString("msg");
            date = json.getString("time");
            date = String.valueOf(DateUtil.parseTime(date, "yyyy-MM-dd HH:mm:ss"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        eventData.setTargetId(target);
        eventData.setUserId(target);
        if (contact != null) {
            eventData.setTargetName(contact.getNickname());
            eventData.setUserName(contact.getNickname());
            eventData.setAvatarUrl(contact.getHeadImgUrl());
        }
        eventData.setDate(date);
        // When fromid was missing, user stays 0 and the message is treated as coming from someone
        // else.
        if (user == ServiceLocator.get(UserService.class).getCurrentUser().getUid()) {
            eventData.setHasRead(1);
            eventData.setComMsg(false);
        } else {
            eventData.setHasRead(0);
            eventData.setComMsg(true);
        }
        eventData.setSendStatus(2);
        parseTypeAndContent(msg, eventData);

        return eventData;
    }

    /**
     * Group history entry. The group's logo is set as avatar first, then replaced by the sender's
     * avatar when a sender is given. An own message takes the current user's nickname and uid. The
     * conversation type is not set here.
     */
    public ChatMessage parseJsonGroupMessage(JSONObject json, ContactInfo from) {
        String msg = "";
        String date = "";
        ChatMessage eventdata = new ChatMessage();
        int key = 0;
        int fromid = 0;
        try {
            json.getInt("cuid");
            fromid = json.getInt("fromid");
            key = json.getInt("key");
            msg = json.getString("msg");
            date = json.getString("time");
            date = String.valueOf(DateUtil.parseTime(date, "yyyy-MM-dd HH:mm:ss"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // When key was missing, the target is group 0.
        eventdata.setTargetId(key);
        GroupInfo groupInfo = ServiceLocator.get(GroupMemberDao.class).getGroupItem(key);
        if (groupInfo != null) {
            eventdata.setTargetName(groupInfo.getGroup_name());
            eventdata.setAvatarUrl(groupInfo.getLogo());

        }
        eventdata.setUserId(fromid);
        if (from != null) {
            eventdata.setUserName(from.getShowName());
            eventdata.setAvatarUrl(from.getHeadImgUrl());
        }
        eventdata.setDate(date);

        parseTypeAndContent(msg, eventdata);

        if (fromid == ServiceLocator.get(UserService.class).getCurrentUser().getUid()) {
            eventdata.setUserName(ServiceLocator.get(UserService.class).getCurrentUser().getNickname());
            eventdata.setUserId(ServiceLocator.get(UserService.class).getCurrentUser().getUid());
            eventdata.setHasRead(1);
            eventdata.setComMsg(false);
        } else {
            eventdata.setHasRead(0);
            eventdata.setComMsg(true);
        }
        eventdata.setSendStatus(2);
        return eventdata;
    }

    /**
     * Route history entry: the name and avatar come from the stored route for cuid. comMsg is set
     * only for others' messages, and neither the send status nor the conversation type is set.
     */
    public ChatMessage parseJsonStrangerMessage(JSONObject json) {
        String msg = "";
        String date = "";
        ChatMessage eventdata = new ChatMessage();
        int fromid = 0;
        int cuid = 0;
        try {
            cuid = json.getInt("cuid");
            fromid = json.getInt("fromid");
            msg = json.getString("msg");
            date = json.getString("time");
            date = String.valueOf(DateUtil.parseTime(date, "yyyy-MM-dd HH:mm:ss"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PublicAccount item = ServiceLocator.get(RouteApi.class).getRoute(cuid);
        eventdata.setTargetId(cuid);
        eventdata.setUserId(cuid);
        if (item != null) {
            eventdata.setTargetName(item.getName());
            eventdata.setUserName(item.getName());
            eventdata.setAvatarUrl(item.getHeadImgUrl());
        }
        eventdata.setDate(date);
        parseTypeAndContent(msg, eventdata);

        if (fromid == ServiceLocator.get(UserService.class).getCurrentUser().getUid()) {
            eventdata.setHasRead(1);
        } else {
            eventdata.setHasRead(0);
            eventdata.setComMsg(true);
        }
        return eventdata;
    }

    /**
     * Builds the payload carried as msg. It always has the id, source and sender fields, and adds
     * type and content by msgType. Text-like types send content as is; type 1 sends path as
     * content and ext as imagemessage; type 2 sends path and description. Any other type sends no
     * type or content key.
     */
    public String serializeMessage(ChatMessage eventdata) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("msgId", eventdata.getId());
        json.put("source", eventdata.getSource());
        json.put("fromid", eventdata.getUserId());
        json.put("nickname", eventdata.getUserName());
        json.put("headimgurl", eventdata.getAvatarUrl());
        switch (eventdata.getMsgType()) {
            case 0:
            case 4:
            case 5:
            case 8:
            case 21:
            case 22:
            case 25:
            case 26:
            case 27:
            case 33:
            case 34:
            case 35:
                json.put("type", eventdata.getMsgType());
                json.put("content", eventdata.getContent());
                break;
            case 1:
                json.put("type", 1);
                json.put("content", eventdata.getPath());
                json.put("imagemessage", eventdata.getExt());
                break;
            case 2:
                json.put("type", 2);
                json.put("content", eventdata.getPath());
                json.put("description", eventdata.getDescription());
                break;
            default:
                break;
        }
        return json.toString();
    }

    /**
     * Inverse of serializeMessage: fills id, type, source and content from the JSON payload.
     * Images and voice get placeholder content with the file location moved to path. Voice is
     * unlistened only when comMsg is already true, so callers set comMsg first. If the string is
     * not JSON, eventdata keeps what it had and only a log line is written.
     */
    public void parseTypeAndContent(String string, ChatMessage eventdata) {
        Logger.debug(TAG, " parseTypeAndContent jsonStr = " + string);

        JSONObject temp;
        int type = 0;
        String id = "";
        try {
            temp = new JSONObject(string);
            id = JsonUtils.getString(temp, "msgId");
            // A payload without a type key reads as type 0 and is treated as plain content.
            type = JsonUtils.getInt(temp, "type", 0);
            String content = JsonUtils.getString(temp, "content");
            String source = JsonUtils.getString(temp, "source");
            eventdata.setMsgType(type);
            eventdata.setId(id);
            eventdata.setSource(source);
            if (type == 1) {
                eventdata.setPath(content);
                eventdata.setContent("[图片]");
                eventdata.setExt(JsonUtils.getString(temp, "imagemessage"));
            } else if (type == 2) {
                eventdata.setContent("[语音]");
                eventdata.setDescription(JsonUtils.getString(temp, "description"));
                eventdata.setPath(content);
                // An incoming voice message starts unlistened, while an own one counts as
                // listened.
                if (eventdata.isComMsg()) {
                    eventdata.setListened(false);
                } else {
                    eventdata.setListened(true);
                }
            } else {
                eventdata.setContent(content);
            }
        } catch (JSONException e) {
            Logger.info(TAG, " parseTypeAndContent error ", e);
        }

    }

    @Override
    public void sendSystemMessage(int converType, int targetId, String content) {
        ChatMessage eventData = new ChatMessage();
        eventData.setDate(String.valueOf(ServiceLocator.get(UserService.class).getServerTime()));
        eventData.setMsgType(3);
        eventData.setContent(content);
        eventData.setConversationType(converType);
        eventData.setTargetId(targetId);
        restoreTask(eventData);
    }

}
