package com.valnetec.coco.fragment.contact;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.ConversationListFragment;
import com.valnetec.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CartApi;
import unnamed.ContactFilterPopupClickListener;
import unnamed.ContactFirstTabClickListener;
import unnamed.ContactFragmentHolder;
import unnamed.ContactPageChangeListener;
import unnamed.ContactPagerAdapter;
import unnamed.ContactRefreshListener;
import unnamed.ContactSecondTabClickListener;
import unnamed.ContactUpdateListener;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.PreferenceStore;
import unnamed.ServiceLocator2;
import unnamed.UnreadCountEvent;

public class ContactFragment extends BaseFragment {
    private static final String TAG = ContactFragment.class.getName();
    protected List<String> titles;
    private FragmentPagerAdapter pagerAdapter;
    public List<Fragment> fragments;
    private View messageTab, friendTab;
    private View messageIndicator, friendIndicator;
    public ViewPager viewPager;
    protected View contentView;
    private TextView messageBadge, friendBadge;
    private ImageView searchIcon;
    private ContactPageChangeListener pageListener;
    private ConversationListFragment conversationFragment;
    private FriendFragment friendFragment;
    /**
     * -1 means no page has been recorded as current yet; valid pages are 0 and 1.
     */
    public int currentPage = -1;

    // Accessors used by the listener classes.
    public static View getMessageTab(ContactFragment f) { return f.messageTab; }
    public static View getFriendTab(ContactFragment f) { return f.friendTab; }
    public static View getMessageIndicator(ContactFragment f) { return f.messageIndicator; }
    public static View getFriendIndicator(ContactFragment f) { return f.friendIndicator; }
    public static ImageView getSearchIcon(ContactFragment f) { return f.searchIcon; }
    public static void updateUnreadBadge(ContactFragment f) { f.updateUnreadBadgeCount(); }

    public static void refreshFriendList(ContactFragment f) {
        if (f.friendFragment != null) {
            FriendFragment.refreshFriendList(f.friendFragment);
        }
    }

    public ContactFragment() {
        // Order matters: index 0 is the message tab and index 1 the friend tab, matching the
        // fragments list and the tab views.
        titles = Arrays.asList("消息", "好友");
    }

    EventListener systemMessageHandler = new ContactRefreshListener(this);
    private EventListener<UnreadCountEvent> conversationHandler = new ContactUpdateListener(this);

    private void registerEvents() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_UNREAD_MESSAGE_CHANGED_EVENT", systemMessageHandler);
        EventManager.getInstance().register("com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_UNREAD_COUNT_UPDATE", conversationHandler);
    }

    private void unregisterEvents() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_UNREAD_MESSAGE_CHANGED_EVENT", systemMessageHandler);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_UNREAD_COUNT_UPDATE", conversationHandler);
    }

    @Override
    public void onDestroyView() {
        // Pairs with registerEvents in onCreateView, so every view creation adds exactly one
        // registration and every view teardown removes it.
        unregisterEvents();

        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.contact_fragment, null);
        initTabs();
        initSearchIcon();
        initViewPager();
        // Registered last, after the badges and pager exist, because the handlers may update them.
        registerEvents();
        return contentView;
    }


    protected void initSearchIcon() {
        searchIcon = (ImageView)contentView.findViewById(R.id.img_contact_search);
        searchIcon.setOnClickListener(new ContactFilterPopupClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        updateFriendBadge();
        updateUnreadBadgeCount();
    }

    public void refreshTabs() {
        if (conversationFragment != null) {
            conversationFragment.scrollToTop();
        }

        if (friendFragment != null) {
            friendFragment.setLocationListUnread(0);
        }
    }

    /** A second tap on the chats tab: both lists back to the top, the friends read again. */
    public void reload() {
        refreshTabs();
        refreshFriendList(this);
    }

    protected void initTabs() {
        messageBadge = (TextView)contentView.findViewById(R.id.contact_tab_message_badge);
        friendBadge = (TextView)contentView.findViewById(R.id.contact_tab_friend_badge);
        messageTab = contentView.findViewById(R.id.contact_tab_message);
        messageTab.setOnClickListener(new ContactFirstTabClickListener(this));
        friendTab = contentView.findViewById(R.id.contact_tab_friend);
        friendTab.setOnClickListener(new ContactSecondTabClickListener(this));
        messageIndicator = contentView.findViewById(R.id.contact_tag_message);
        friendIndicator = contentView.findViewById(R.id.contact_tag_friend);
    }

    private void updateUnreadBadgeCount() {
        int unreadCount = PreferenceStore.getInstance(getActivity()).getUnreadMessageCount();
        // Zero and negative counts both hide the badge; the count itself is never displayed, only
        // visibility changes.
        if(unreadCount <= 0) {
            hideUnreadBadge();
        } else {
            showUnreadBadge(unreadCount);
        }
    }

    private void hideUnreadBadge() {
        messageBadge.setVisibility(View.GONE);
    }

    private void showUnreadBadge(int count) {
        if (count > 0) {
            messageBadge.setVisibility(View.VISIBLE);
        }
    }

    public void updateFriendBadge() {
        if (PreferenceStore.getInstance(getActivity()).getNewFriendCount() > 0) {
            friendBadge.setVisibility(View.VISIBLE);
        } else {
            friendBadge.setVisibility(View.GONE);
        }
    }

    private void clearCart() {
        ServiceLocator2.locateInstance(CartApi.class).clearCart();
    }


    private void initViewPager() {
        viewPager = (ViewPager) contentView.findViewById(R.id.contact_pager);
        // With two titles the limit is 2, so both child fragments stay alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(titles.size());
        fragments = new ArrayList<>();
        conversationFragment = new ConversationListFragment();

        friendFragment = new FriendFragment();
        friendFragment.setCallback(new ContactFragmentHolder(this));

        // Added in the same order as titles: conversations at 0, friends at 1.
        fragments.add(conversationFragment);
        fragments.add(friendFragment);

        pagerAdapter = new ContactPagerAdapter(this, getActivity().getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pageListener = new ContactPageChangeListener(this, null);
        viewPager.setOnPageChangeListener(pageListener);

        // The selected tab state set next is applied by hand, not by the page listener, so it must
        // match item 0.
        viewPager.setCurrentItem(0, false);
        messageTab.setSelected(true);
        messageIndicator.setSelected(true);
        friendTab.setSelected(false);
    }




}
