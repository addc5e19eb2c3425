/*
 * Keeps an in-memory list of voice team messages that is filled only while the manager is resumed.
 * onResume marks it active, clears the list and starts a LoadMessagesTask2, which calls
 * updateMessages with rows read from the database. onPause marks it inactive and clears the list.
 * Each update posts a list-update event carrying a copy of the list. An insert listener stays on
 * the event bus while the manager is registered, and the manager exposes no RPC functions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VoiceTeamMessageManager extends BaseRpcManager implements LifecycleCallback {
    /**
     * The lock field holds the active state and is reassigned on resume and pause. It and the
     * message list are guarded by the mutex object.
     */
    private Boolean lock = Boolean.valueOf(false);
    private final Object mutex = new Object();
    /**
     * Writes go through the mutex, but LoadMessagesTask2 reads its size directly to set the query
     * limit.
     */
    List<ChatMessage2> messages = new ArrayList();
    private final EventListener insertListener = new VoiceTeamMessageInsertListener();

    @Override
    protected void onRegistered() {
        EventBus.getInstance().register("com.valnetec.core.manager.event.TYPE_ON_INSERT_VOICE_TEAM_MESSAGE", insertListener);
    }

    @Override
    protected void onUnregistered() {
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ON_INSERT_VOICE_TEAM_MESSAGE", insertListener);
    }

    @Override
    public void notifyError() {
    }

    /**
     * The posted flag is 0 when the manager is paused or the list was empty before this update. It
     * is 1 when a resumed manager replaces a non-empty list. For example, the first load after
     * onResume posts 0, and a later load that grows the list posts 1.
     */
    void updateMessages(List<ChatMessage2> messages) {
        boolean add;
        synchronized (this.mutex) {
            // While paused, the incoming list is not stored, but an event with the current
            // snapshot is still posted.
            if (this.lock.booleanValue()) {
                if (this.messages.size() == 0) {
                    add = true;
                } else {
                    add = false;
                }
                this.messages.clear();
                this.messages.addAll(messages);
            } else {
                add = true;
            }
        }
        if (add) {
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_VOICE_TEAM_MESSAGE_LIST_UPDATE", new VoiceTeamMessageListEvent(0, snapshotMessages()));
        } else {
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_VOICE_TEAM_MESSAGE_LIST_UPDATE", new VoiceTeamMessageListEvent(1, snapshotMessages()));
        }
    }

    /**
     * Copies under the mutex, so event receivers hold a list that later clears or replacements do
     * not change.
     */
    final List<ChatMessage2> snapshotMessages() {
        List<ChatMessage2> list = new ArrayList();
        synchronized (this.mutex) {
            list.addAll(this.messages);
        }
        return list;
    }

    @Override
    public void onResume() {
        synchronized (this.mutex) {
            this.lock = Boolean.valueOf(true);
            // Clearing before onRefresh makes the task's limit 10 rows and makes the first update
            // post flag 0.
            this.messages.clear();
        }
        onRefresh();
    }

    @Override
    public void onPause() {
        synchronized (this.mutex) {
            this.lock = Boolean.valueOf(false);
            this.messages.clear();
        }
    }

    @Override
    public void onRefresh() {
        // Each call starts a new AsyncTask; overlapping refreshes are not merged.
        new LoadMessagesTask2(this).execute(new Void[0]);
    }

    @Override
    public RpcFunction[] getFunctions() {
        // No RPC functions are offered, buildRpcParams returns null and onRpcResponse does
        // nothing.
        return new RpcFunction[0];
    }

    @Override
    public Map buildRpcParams(short mtype, String fn, Map params) {
        return null;
    }

    @Override
    public void onRpcResponse(RpcResponse response, Object data, ResultCallback3 resultCallback) {
    }
}
