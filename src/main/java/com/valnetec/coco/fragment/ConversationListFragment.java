/*
 * Shows the conversations held by ConversationService in a ListView, with an empty view when there
 * are none. The adapter is built in onCreate, before the view exists, so initListView can attach
 * it. The list reloads on every resume and on ConversationEvent update events through
 * conversationListener. That listener is registered when the list view is set up and unregistered
 * only in onDestroy. The static methods let the separate listener classes call the private reload
 * and remove methods and read the list view.
 */
package com.valnetec.coco.fragment;

import com.valnetec.coco.R;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.valnetec.common.base.BaseFragment;

import java.util.List;

import unnamed.ConversationEvent;
import unnamed.ConversationItemClickListener2;
import unnamed.ConversationListAdapter;
import unnamed.ConversationLongClickListener;
import unnamed.ConversationEventListener;
import unnamed.Conversation;
import unnamed.ConversationService;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.PopupMenuClickListener;
import unnamed.ServiceLocator2;

public class ConversationListFragment extends BaseFragment {
    /**
     * Created once in onCreate and kept for the whole fragment lifetime, so it outlives any single
     * view.
     */
    private ConversationListAdapter adapter;
    private ListView listView;
    private View emptyView;
    /**
     * Built in the constructor and kept, so that register and unregister receive the same object.
     */
    private EventListener<ConversationEvent> conversationListener;

    public ConversationListFragment() {
        this.conversationListener = new ConversationEventListener(this);
    }

    // Accessors for the listener classes.
    public static void refreshConversations(ConversationListFragment fragment) {
        fragment.loadConversations();
    }

    public static void removeConversation(ConversationListFragment fragment, int position) {
        // This removes the conversation from the service only and leaves the adapter alone; the
        // row disappears once loadConversations runs again.
        fragment.removeConversationAt(position);
    }

    public static ListView getListView(ConversationListFragment fragment) {
        return fragment.listView;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initAdapter();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is the inherited field that initBackButton and initListView read, so it must be
        // assigned before they are called.
        rootView = inflater.inflate(2130903305, container, false);
        this.initBackButton();
        this.initListView();
        return rootView;
    }

    protected void initBackButton() {
        ImageView ivBack = (ImageView) rootView.findViewById(R.id.conversation_iv_back);
        // The click is handled by PopupMenuClickListener, which is also given the back icon view.
        ivBack.setOnClickListener(new PopupMenuClickListener(this, ivBack));
    }

    public void onDestroy() {
        super.onDestroy();
        ServiceLocator2.release(this);
        // The listener is registered in initListView, so it stays registered from the first view
        // creation until the fragment itself is destroyed, even while no view exists.
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_CONVERSATION_UPDATE", this.conversationListener);
    }

    public void onResume() {
        super.onResume();
        // Reloads on every resume so that changes made while the fragment was hidden are picked
        // up, then runs the subclass hook.
        this.loadConversations();
        this.onConversationsShown();
    }

    private void loadConversations() {
        List<Conversation> conversations = this.getConversations();
        // The adapter receives the list even when it is null or empty; in either of those cases
        // the empty view is shown.
        this.adapter.setConversations(conversations);
        if (conversations != null && conversations.size() != 0) {
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Protected, so a subclass can supply a different set of conversations.
     */
    protected List<Conversation> getConversations() {
        ConversationService service = ServiceLocator2.get(ConversationService.class);
        return service.getConversations();
    }

    private void removeConversationAt(int position) {
        // The position is an index into the adapter's current list.
        Conversation conversation = this.adapter.getConversation(position);
        ConversationService service = ServiceLocator2.get(ConversationService.class);
        service.removeConversation(conversation);
    }

    /**
     * An empty hook that runs after every reload on resume.
     */
    protected void onConversationsShown() {
    }

    public void scrollToTop() {
        // listView stays null until onCreateView, so this is a no-op before then.
        if (this.listView != null) {
            this.listView.smoothScrollToPosition(0);
        }
    }

    private void initAdapter() {
        // Runs in onCreate, where getActivity already returns the attached activity.
        this.adapter = new ConversationListAdapter(this.getActivity());
    }

    private void initListView() {
        this.listView = (ListView) rootView.findViewById(R.id.conversation_list_view);
        this.listView.setAdapter(this.adapter);
        // A transparent cache colour hint keeps a solid background from flashing on scroll.
        this.listView.setCacheColorHint(Color.TRANSPARENT);
        this.listView.setOnItemClickListener(new ConversationItemClickListener2(this));
        this.listView.setOnItemLongClickListener(new ConversationLongClickListener(this));
        this.emptyView = rootView.findViewById(R.id.conversation_empty_view);
        // Registered last, after emptyView is found, because a reload that the listener triggers
        // writes to both the adapter and emptyView.
        EventManager.getInstance().register("com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_CONVERSATION_UPDATE", this.conversationListener);
    }
}
