/*
 * Keeps the conversation list in memory twice, as an ordered list and as a map keyed by type and
 * target, and mirrors it into the user's conversations table. The load method reads the table
 * newest first and swaps both collections under the list's lock. Each add, update or remove
 * changes memory, then the row, then sets the unread total and posts the update and unread events.
 * Eleven EventBus listeners, wired in onRegistered, feed message, group, contact and payment
 * changes into these methods; handleNewMessage finds or creates a conversation, updates its
 * preview and unread count, then stores it.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The conversation list (message centre): one Conversation per type and target, stored in the
 * user's "conversations" table, kept up to date from the chat, group and payment events. Every
 * change posts ConversationEvent.TYPE_ON_CONVERSATION_UPDATE, and the unread total
 * ConversationEvent.TYPE_ON_UNREAD_COUNT_UPDATE with an UnreadCountEvent.
 */
public class ConversationManager extends BaseManager implements ConversationService {
    static final String EVENT_UPDATE = "com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_CONVERSATION_UPDATE";
    static final String EVENT_UNREAD = "com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_UNREAD_COUNT_UPDATE";

    /** Keyed by buildKey(type, targetId). */
    final Map<String, Conversation> conversationMap = new ConcurrentHashMap<String, Conversation>();
    /**
     * Ordered with the newest change first. Its own lock also guards the map whenever both are
     * changed, so the two stay in step.
     */
    private final List<Conversation> conversations = Collections.synchronizedList(new ArrayList<Conversation>());
    /**
     * The last published unread total; it is written after each change and sent in the unread
     * event.
     */
    volatile int totalUnreadCount;

    private final EventListener newMessageListener = new ClearConversationListener(this);
    private final EventListener statusListener = new ConversationContentUpdater(this);
    private final EventListener deleteListener = new ConversationDeleteListener(this);
    private final EventListener readListener = new ConversationRefreshListener(this);
    private final EventListener outOfGroupListener = new GroupDismissListener(this);
    private final EventListener groupGoneListener = new UserConversationRemoveListener(this);
    private final EventListener kickedListener = new GroupConversationRemoveListener(this);
    private final EventListener contactGoneListener = new RemoveConversationListener(this);
    private final EventListener payListener = new PayConversationListener(this);
    private final EventListener groupMessageListener = new SystemConversationListener(this);
    private final EventListener voiceTeamListener = new ConversationUpdateListener2(this);

    /**
     * Row i lists the events for the i-th listener that listeners() returns. The sixth row has two
     * events, so groupGoneListener hears both disband and quit. A new row needs a listener at the
     * same index.
     */
    private static final String[][] EVENTS = {
            {"com.valnetec.core.manager.event.MessageEvent.TYPE_ON_NEW_MESSAGE"},
            {"com.valnetec.core.manager.event.MessageEvent.TYPE_ON_MESSAGE_STATUS_UPDATED"},
            {"com.valnetec.core.manager.event.MessageEvent.TYPE_ON_MESSAGE_DELETE"},
            {"com.valnetec.core.manager.event.MessageEvent.TYPE_ON_MESSAGE_READ"},
            {"com.valnetec.core.manager.event.GroupEvent.TYPE_ON_OUT_OF_GROUP_CONFIRMED"},
            {"com.valnetec.core.manager.event.GroupEvent.TYPE_ON_ME_DISBAND_GROUP", "com.valnetec.core.manager.event.GroupEvent.TYPE_ON_ME_QUIT_GROUP"},
            {"com.valnetec.core.manager.event.GroupEvent.TYPE_ON_ME_KICKED_OUT_OF_GROUP"},
            {"com.valnetec.core.manager.event.ContactEvent.TYPE_ON_DELETE_CONTACT"},
            {"com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_MSG_CONVERSATION_UPDATE"},
            {"com.valnetec.core.manager.event.GroupEvent.TYPE_ON_NEW_GROUP_MESSAGE"},
            {"com.valnetec.core.manager.event.TYPE_ON_VOICE_TEAM_MESSAGE"},
    };

    /**
     * Built fresh on each call, but from the same final fields, so unregistering removes the same
     * instances that were registered.
     */
    private EventListener[] listeners() {
        return new EventListener[]{newMessageListener, statusListener, deleteListener, readListener, outOfGroupListener,
                groupGoneListener, kickedListener, contactGoneListener, payListener, groupMessageListener, voiceTeamListener};
    }

    /**
     * The map key of a conversation: "type_targetId".
     */
    public static String buildKey(int type, int targetId) {
        // For example, type 2 and target 15 give "2_15"; the underscore keeps type 1 target 23
        // ("1_23") apart from type 12 target 3 ("12_3").
        return type + "_" + targetId;
    }

    @Override
    public RpcFunction[] getFunctions() {
        // Has no RPCs of its own; the response and params hooks below do nothing or pass the
        // params through.
        return new RpcFunction[0];
    }

    @Override
    public void onRpcResponse(RpcResponse rpcResponse, Object owner, ResultCallback3 callback) {
    }

    @Override
    public Map buildRpcParams(short appId, String rpc, Map params) {
        return params;
    }

    @Override
    public void onRegistered() {
        EventListener[] list = listeners();
        for (int i = 0; i < EVENTS.length; i++) {
            for (String event : EVENTS[i]) {
                EventBus.getInstance().register(event, list[i]);
            }
        }
    }

    @Override
    public void onUnregistered() {
        EventListener[] list = listeners();
        for (int i = 0; i < EVENTS.length; i++) {
            for (String event : EVENTS[i]) {
                EventBus.getInstance().unregister(event, list[i]);
            }
        }
    }

    /**
     * The user's database has opened: loads the stored conversations.
     */
    @Override
    public void notifyError() {
        // Loads into a local list first; a RuntimeException is logged, not thrown, and leaves the
        // loaded list empty.
        List<Conversation> loaded = new ArrayList<Conversation>();
        Cursor cursor = null;
        try {
            Database db = DbManager.getAgent().getDatabase();
            // Reads with no filter, ordered by last_update descending, so the in-memory list
            // starts newest first.
            cursor = db.query("conversations", null, null, null, null, null, "last_update desc");
            while (cursor != null && cursor.moveToNext()) {
                loaded.add(read(cursor));
            }
        } catch (RuntimeException e) {
            Logger2.error(tag, "load conversations failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Cleared and refilled under the list's lock, the same lock that every other change to
        // both collections takes.
        synchronized (conversations) {
            conversations.clear();
            conversationMap.clear();
            for (Conversation c : loaded) {
                conversations.add(c);
                conversationMap.put(buildKey(c.getmConversationType(), c.getTargetId()), c);
            }
        }
        // Posts even after a failed load, so listeners see the emptied list. The unread total is
        // not recounted here, so the value posted is the one from before the load.
        notifyChanged();
    }

    /**
     * Copies one row into a Conversation by column name; the draft is not read from the row and
     * stays unset.
     */
    private static Conversation read(Cursor c) {
        Conversation conversation = new Conversation();
        conversation.setId(c.getInt(c.getColumnIndex("id")));
        conversation.setTargetId(c.getInt(c.getColumnIndex("target_id")));
        conversation.setTargetName(c.getString(c.getColumnIndex("targetname")));
        conversation.setLastUpdate(c.getString(c.getColumnIndex("last_update")));
        conversation.setContent(c.getString(c.getColumnIndex("content")));
        conversation.setContentType(c.getInt(c.getColumnIndex("content_type")));
        conversation.setmConversationType(c.getInt(c.getColumnIndex("conversation_type")));
        conversation.setAvatarUrL(c.getString(c.getColumnIndex("avatar_url")));
        conversation.setUserId(c.getInt(c.getColumnIndex("user_id")));
        conversation.setUserName(c.getString(c.getColumnIndex("user_name")));
        conversation.setUnreadCount(c.getInt(c.getColumnIndex("unread_count")));
        conversation.setSendStatus(c.getInt(c.getColumnIndex("send_status")));
        conversation.setSource(c.getString(c.getColumnIndex("source")));
        conversation.setExt(c.getString(c.getColumnIndex("ext")));
        conversation.setMessageId(c.getString(c.getColumnIndex("message_id")));
        return conversation;
    }

    /**
     * Gives the values in the order of WHERE's placeholders: the current user's uid, the target
     * id, then the conversation type.
     */
    private static String[] whereArgs(Conversation c) {
        int owner = ServiceLocator2.get(UserManager.class).getUid();
        return new String[]{String.valueOf(owner), String.valueOf(c.getTargetId()), String.valueOf(c.getmConversationType())};
    }

    private static final String WHERE = "ownerId = ? and target_id = ? and conversation_type = ? ";

    /**
     * Adds a new conversation at the top, stores it and tells the listeners.
     */
    public void addConversationToTop(Conversation conversation) {
        // The map gets the conversation too, so later lookups by type and target find it.
        synchronized (conversations) {
            conversations.add(0, conversation);
            conversationMap.put(buildKey(conversation.getmConversationType(), conversation.getTargetId()), conversation);
        }
        // The insert comes after the memory change, and the unread total is then recounted from
        // the list.
        DbManager.getAgent().getDatabase().insert("conversations", null, conversation.toContentValues(), null);
        totalUnreadCount = countUnread();
        notifyChanged();
    }

    /**
     * Stores a changed conversation, moves it to the top and publishes the new unread total.
     */
    public void updateConversation(Conversation conversation, int unreadTotal) {
        synchronized (conversations) {
            // Removing and re-adding at index 0 moves the changed conversation to the top; the map
            // is left as it is.
            conversations.remove(conversation);
            conversations.add(0, conversation);
        }
        DbManager.getAgent().getDatabase().update("conversations", conversation.toContentValues(), WHERE, whereArgs(conversation), null);
        // Callers in this class pass countUnread() itself, so the total equals the recount; a
        // larger value passed by another caller would win.
        totalUnreadCount = Math.max(unreadTotal, countUnread());
        notifyChanged();
    }

    @Override
    public void removeConversation(Conversation conversation) {
        // A null conversation is ignored, so no row is written and no event is posted.
        if (conversation == null) {
            return;
        }
        synchronized (conversations) {
            conversations.remove(conversation);
            conversationMap.remove(buildKey(conversation.getmConversationType(), conversation.getTargetId()));
        }
        // Deletes by owner, target and type, not by row id.
        DbManager.getAgent().getDatabase().delete("conversations", WHERE, whereArgs(conversation), null);
        totalUnreadCount = countUnread();
        notifyChanged();
    }

    /**
     * A chat message came or went out: its conversation shows it (created when missing) unless it
     * is older than the one shown (pushes are handled on two threads), and an incoming one the
     * user is not reading counts as unread.
     */
    public void handleNewMessage(ChatMessage message) {
        if (message == null) {
            return;
        }
        // Looks the conversation up by the message's type and target; a miss creates a bare
        // conversation with only these two values set.
        String key = buildKey(message.getConversationType(), message.getTargetId());
        Conversation conversation = conversationMap.get(key);
        boolean created = conversation == null;
        if (created) {
            conversation = new Conversation();
            conversation.setTargetId(message.getTargetId());
            conversation.setmConversationType(message.getConversationType());
        }
        // Compared in whole seconds, as the server's times are: a reply in the second of one's own
        // message is not older.
        if (created || Long.parseLong(message.getDate()) / 1000 >= Long.parseLong(conversation.getLastUpdate()) / 1000) {
            conversation.setTargetName(message.getTargetName());
            conversation.setUserName(message.getUserName());
            conversation.setAvatarUrL(message.getAvatarUrl());
            conversation.setContent(message.getContent());
            conversation.setContentType(message.getMsgType());
            conversation.setLastUpdate(message.getDate());
            conversation.setSendStatus(message.getSendStatus());
            conversation.setExt(message.getExt());
            conversation.setMessageId(message.getId());
            conversation.setSource(message.getSource());
        }
        // Counted even when the preview was skipped as older, since the message is still unread;
        // outgoing messages and ones with hasRead 1 add nothing.
        if (message.isComMsg() && message.getHasRead() != 1) {
            conversation.setUnreadCount(conversation.getUnreadCount() + 1);
        }
        // A new conversation is inserted, while an existing one is updated and moved up.
        if (created) {
            addConversationToTop(conversation);
        } else {
            updateConversation(conversation, countUnread());
        }
    }

    /**
     * A message of the conversation was deleted: the conversation keeps its text only when it was
     * another message's.
     */
    public void refreshLastMessage(int targetId, int type) {
        Conversation conversation = conversationMap.get(buildKey(type, targetId));
        if (conversation != null) {
            // Clears the preview text on any deleted message and stores the conversation; the time
            // and the other preview fields stay.
            conversation.setContent("");
            updateConversation(conversation, countUnread());
        }
    }

    /**
     * One unread message of the conversation was read.
     */
    public void decrementUnread(int targetId, int type) {
        Conversation conversation = conversationMap.get(buildKey(type, targetId));
        // Only decrements above zero, so a stray read never drives the count negative.
        if (conversation != null && conversation.getUnreadCount() > 0) {
            conversation.setUnreadCount(conversation.getUnreadCount() - 1);
            updateConversation(conversation, countUnread());
        }
    }

    @Override
    public ArrayList<Conversation> getConversations() {
        synchronized (conversations) {
            // Copied and sorted under the lock, so callers get a snapshot they can iterate while
            // events keep changing the list.
            ArrayList<Conversation> list = new ArrayList<Conversation>(conversations);
            Collections.sort(list, new ConversationTimeComparator(this));
            return list;
        }
    }

    @Override
    public Conversation getConversation(int type, int targetId) {
        return conversationMap.get(buildKey(type, targetId));
    }

    @Override
    public void saveConversation(Conversation conversation) {
        // Inserts or updates depending on whether the map already holds the same type and target.
        if (getConversation(conversation.getmConversationType(), conversation.getTargetId()) == null) {
            addConversationToTop(conversation);
        } else {
            updateConversation(conversation, countUnread());
        }
    }

    @Override
    public void markConversationRead(int type, int targetId) {
        Conversation conversation = getConversation(type, targetId);
        // Skips conversations already at zero, so no write and no event happen for them.
        if (conversation != null && conversation.getUnreadCount() != 0) {
            conversation.setUnreadCount(0);
            updateConversation(conversation, countUnread());
        }
    }

    @Override
    public int getUnreadCount() {
        return countUnread();
    }

    @Override
    public void ignoreAllUnread() {
        // Works on a snapshot and writes each changed row directly, without moving any
        // conversation to the top. One pair of events is posted at the end, with a total of 0.
        for (Conversation conversation : getConversations()) {
            if (conversation.getUnreadCount() != 0) {
                conversation.setUnreadCount(0);
                DbManager.getAgent().getDatabase().update("conversations", conversation.toContentValues(), WHERE, whereArgs(conversation), null);
            }
        }
        totalUnreadCount = 0;
        notifyChanged();
    }

    @Override
    public void saveDraft(int targetId, int type, String draft) {
        Conversation conversation = getConversation(type, targetId);
        if (conversation != null) {
            // The draft lives only in memory; no row is written, so the next load drops it.
            conversation.setmDrafts(draft);
            notifyChanged();
        }
    }

    @Override
    public void clearDraft(int targetId, int type) {
        Conversation conversation = getConversation(type, targetId);
        // Posts only when a draft existed, so clearing an empty one posts nothing.
        if (conversation != null && !TextUtils.isEmpty(conversation.getmDrafts())) {
            conversation.setmDrafts(null);
            notifyChanged();
        }
    }

    private int countUnread() {
        int total = 0;
        synchronized (conversations) {
            for (Conversation c : conversations) {
                // Negative counts add 0; for example, counts of 2, -1 and 3 give a total of 5.
                total += Math.max(0, c.getUnreadCount());
            }
        }
        return total;
    }

    private void notifyChanged() {
        // Both events go out together on every change: the first carries no data, the second the
        // stored total.
        EventBus.getInstance().post(EVENT_UPDATE, new ConversationEvent(0, null));
        EventBus.getInstance().post(EVENT_UNREAD, new UnreadCountEvent(0, totalUnreadCount));
    }
}
