/*
 * Floating page that shows team conversation messages in a list. While registered it listens for
 * the team message list update event, and TeamMessageUpdateListener fills the adapter from it.
 * registerEvent and unregisterEvent each call the message filter and a lifecycle hook before
 * deferring to the base class.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class TeamMessageListPage extends FloatController {
    ListView listView;
    protected ConversationAdapter2 adapter;
    /**
     * One listener instance is kept in a field, so unregister removes the same object that
     * register added.
     */
    private EventListener<VoiceTeamMessageListEvent> eventListener = new TeamMessageUpdateListener(this);

    public TeamMessageListPage(ViewGroup messageLayout, ViewGroup controlLayout) {
        super(messageLayout, controlLayout);
        initViews();
    }

    @Override
    protected View createRootView() {
        return LayoutInflater.from(context).inflate(R.layout.pop_broadcast_messages, null);
    }

    @Override
    protected void registerEvent() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_ON_VOICE_TEAM_MESSAGE_LIST_UPDATE", eventListener);
        // Both hooks call setMessageFilter(3, -1) with the same arguments; register sends onResume
        // and unregister sends onPause.
        ServiceLocator2.get(ConversationService.class).setMessageFilter(3, -1);
        ServiceLocator2.get(LifecycleCallback.class).onResume();
        super.registerEvent();
    }

    @Override
    protected void unregisterEvent() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ON_VOICE_TEAM_MESSAGE_LIST_UPDATE", eventListener);
        ServiceLocator2.get(ConversationService.class).setMessageFilter(3, -1);
        ServiceLocator2.get(LifecycleCallback.class).onPause();
        super.unregisterEvent();
    }

    private void initViews() {
        // rootView is inherited, and initViews relies on it being built by the time the base
        // constructor returns.
        listView = (ListView) rootView.findViewById(R.id.pop_broadcast_messages_list);
        adapter = new ConversationAdapter2(context);
        listView.setAdapter(adapter);
    }
}
