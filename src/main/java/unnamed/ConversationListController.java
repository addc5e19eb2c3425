/*
 * Builds the float window's chat tab as a bare ListView over the stored conversations. refresh
 * pulls the list from the ConversationService, and the update listener calls refresh on each event
 * while it is registered, so the host must pair registerListeners with unregisterListeners. A tap
 * opens a group panel or a private chat through FloatViewManager.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The float window's chat tab: the recent conversations; a tap opens the private or group chat
 * page.
 */
public class ConversationListController {
    private final ListView listView;
    private final ConversationListAdapter2 adapter;
    /**
     * Kept in a field so unregisterListeners removes the very instance that registerListeners
     * added.
     */
    private final EventListener conversationListener = new EventListener() {
        @Override
        public void onEvent(String key, Object value) {
            refresh();
        }
    };

    public ConversationListController(Context context) {
        listView = new ListView(context);
        adapter = new ConversationListAdapter2(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = adapter.getConversation(position);
                // Type 2 opens the group panel and type 1 the private chat; a tap on any other
                // type does nothing.
                if (conversation.getmConversationType() == 2) {
                    FloatViewManager.getInstance().showGroupPanel(conversation.getTargetId());
                } else if (conversation.getmConversationType() == 1) {
                    FloatViewManager.getInstance().showPrivateChat(conversation.getTargetId());
                }
            }
        });
    }

    /** Reloads the conversations from the store. */
    public void refresh() {
        adapter.setConversations(ServiceLocator2.getService(ConversationService.class).getConversations());
    }

    /** Follows conversation changes while the page is shown. */
    public void registerListeners() {
        // Registering does not load the list; refresh must be called to get the first data.
        EventManager.getInstance().register("com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_CONVERSATION_UPDATE", conversationListener);
    }

    public void unregisterListeners() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_CONVERSATION_UPDATE", conversationListener);
    }

    public View getRootView() {
        return listView;
    }
}
