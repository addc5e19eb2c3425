/*
 * Builds the contact list screen. onCreateView inflates a quick-locate list with a search and
 * shortcut header, creates the adapter, fills it at once through refreshFriendListView, then
 * registers two event listeners that onDestroyView removes. The list is assembled from the contact
 * service's contacts, then public accounts from the route service (skipped in share-card mode),
 * then strangers. The first-location character of each entry feeds the side letter index in the
 * same order. Share-card mode comes from the "is_share_card" argument in onCreate; it shows the
 * title bar and hides the new-friend entry, and the static accessors let separate listener classes
 * reach private state.
 */
package com.valnetec.coco.fragment.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.QuickLocationListViewLayout;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactInfo;
import unnamed.ContactListAdapter2;
import unnamed.ContactService;
import unnamed.ContactViewCallback;
import unnamed.DensityUtil;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.FriendBackClickListener;
import unnamed.FriendEventListener;
import unnamed.FriendFamilyClickListener;
import unnamed.FriendGroupClickListener;
import unnamed.FriendNewFriendClickListener;
import unnamed.FriendRecommendClickListener;
import unnamed.FriendRefreshListener;
import unnamed.FriendSearchTouchListener;
import unnamed.FriendVoiceTeamClickListener;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.PublicAccount;
import unnamed.RouteApi;
import unnamed.ServiceLocator2;

/**
 * 朋友界面
 */
public class FriendFragment extends BaseFragment {

	private static final String TAG = FriendFragment.class.getSimpleName();
	private View emptyView;
	/* 添加locationlist控件 */
	private QuickLocationListViewLayout locationListView;
	/**
	 * Replaced by the contact service's list on every refresh, not kept across refreshes; it is
	 * null until the first refresh runs.
	 */
	private List<ContactInfo> contactList;
	private View friendContainer;
	/**
	 * Header row holding the search box and the shortcut entries; package-visible, unlike the
	 * other views.
	 */
	View headerView;
	private ContactListAdapter2 adapter;
	// 封装字母排列数据
	private ArrayList<String> letterList = new ArrayList<String>();
	private CommonTitleBar titleBar;
	private TextView unreadCountView;

	/**
	 * Stored only by setCallback; nothing in this class reads it.
	 */
	private ContactViewCallback callback;
	/**
	 * Must be set in onCreate before onCreateView, because onCreateView and refreshFriendListView
	 * read it to decide what to show and what to load.
	 */
	private boolean shareCardMode = false;

	// Accessors used by the listener classes.
	public static boolean isShareCardMode(FriendFragment f) { return f.shareCardMode; }
	public static void refreshFriendList(FriendFragment f) { f.refreshFriendListView(); }
	public static void updateUnreadFromEvent(FriendFragment f) { f.onUnreadUpdate(); }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes the two listeners registered at the end of onCreateView, so events arriving
		// after the view is gone no longer touch its widgets.
		unregisterListeners();
	}

	private void onUnreadUpdate() {
	}

	/**
	 * Only a positive count shows the badge; zero or negative hides it. For example, 3 makes "3"
	 * visible and 0 hides the badge, and unreadCountView must already be assigned by onCreateView.
	 */
	public void setUnreadCount(int count) {
		if (count > 0) {
			unreadCountView.setVisibility(View.VISIBLE);
			unreadCountView.setText(String.valueOf(count));
		} else {
			unreadCountView.setVisibility(View.GONE);
		}
	}

	/**
	 * The same instance must be passed to both register and unregister, which is why it is held in
	 * a field.
	 */
	EventListener unreadMessageListener = new FriendEventListener(this);

	private EventListener contactListListener = new FriendRefreshListener(this);

	private void registerListeners() {

		// Listeners are keyed by full event-type strings, and unregisterListeners must use exactly
		// the same strings to remove them.
		EventManager.getInstance()
				.register("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_CONTACT_LIST_UPDATED", contactListListener);
		EventManager.getInstance()
				.register("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_UNREAD_MESSAGE_CHANGED_EVENT",
						unreadMessageListener);
	}

	private void unregisterListeners() {
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_CONTACT_LIST_UPDATED",
				contactListListener);
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_UNREAD_MESSAGE_CHANGED_EVENT",
				unreadMessageListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter is null until onCreateView has run, so only an existing adapter is redrawn
		// on resume.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		// Re-reads the stored unread count from preferences on every resume so the badge matches
		// changes made while the screen was hidden.
		setUnreadCount(PreferenceStore.getInstance(getActivity()).getUnreadCount());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// A missing key yields false, so without arguments the normal contact view is shown.
			shareCardMode = bundle.getBoolean("is_share_card");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.frag_friend, null);
		titleBar = (CommonTitleBar) rootView
				.findViewById(R.id.title_bar);
		titleBar.setLeftImageClickListener(new FriendBackClickListener(this));
		// The title bar, with the title "choose friend", only appears when the screen is used to
		// pick a contact for sharing.
		if (!shareCardMode) {
			titleBar.setVisibility(View.GONE);
		} else {
			titleBar.setMiddleTitle("选择好友");
		}
		locationListView = (QuickLocationListViewLayout) rootView
				.findViewById(R.id.quickLocationListview);
		// 去掉分割线
		locationListView.setDivid(null);
		locationListView.setDividHeight(0);
		emptyView = locationListView.findViewById(R.id.public_empty_view);
		locationListView.setDividerGone();
		// 添加列表头view
		headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.friend_header, null);
		friendContainer = headerView.findViewById(R.id.fragment_friend_container);
		EditText editText = (EditText) headerView.findViewById(R.id.friend_header_search_edit);
		editText.setOnTouchListener(new FriendSearchTouchListener(this));
		View newFriendView = headerView.findViewById(R.id.friend_header_new_friend);
		if (shareCardMode) {
			newFriendView.setVisibility(View.GONE);
		}
		newFriendView.setOnClickListener(new FriendNewFriendClickListener(this));
		View groupLayout = headerView.findViewById(R.id.friend_header_group_layout);
		groupLayout.setOnClickListener(new FriendGroupClickListener(this));
		View newVoiceGroup = headerView.findViewById(R.id.friend_header_new_voice_group);
		newVoiceGroup.setOnClickListener(new FriendVoiceTeamClickListener(this));
		View newFriendFamily = headerView.findViewById(R.id.friend_header_friend_family_layout);
		newFriendFamily.setOnClickListener(new FriendFamilyClickListener(this));
		
		// The header goes in before setListViewAdapter below, since older ListView versions accept
		// header views only before an adapter is set.
		locationListView.getmListView().addHeaderView(headerView);
		// 修改右侧字母索引条显示的位置
		FrameLayout.LayoutParams paramsChar = (FrameLayout.LayoutParams)locationListView.getCharSlideBar().getLayoutParams();
		// Offsets the letter index bar 60dp from the top of its frame, converted to pixels for the
		// device density.
		paramsChar.setMargins(0, DensityUtil.dip2px(60.0F), 0, 0);
		locationListView.getCharSlideBar().setLayoutParams(paramsChar);

		// contactList is still null here; refreshFriendListView right after passes the real list
		// through setContacts.
		adapter = new ContactListAdapter2(getActivity(), contactList, shareCardMode);
		locationListView.setListViewAdapter(adapter);
		emptyView.setOnClickListener(new FriendRecommendClickListener(this));
		// The first fill happens directly, before the listeners are registered, so later refreshes
		// come only from contact-list events.
		refreshFriendListView();
		registerListeners(); // 注册监听器
		// setUnreadCount depends on this assignment, which comes after the first refresh and the
		// listener registration.
		unreadCountView = (TextView) headerView.findViewById(R.id.msg_unread_tip);
		return rootView;
	}

	
	private void refreshFriendListView() {
		Logger2.log(TAG, "refreshFriendListView start");
		contactList = ServiceLocator2.getService(ContactService.class)
				.getContactList();
		if (!shareCardMode) {
			List<PublicAccount> routes = ServiceLocator2.getService(RouteApi.class).getRoutes();
			for (PublicAccount account : routes) {
				// Public accounts join the same list as contacts, so they get rows and index
				// letters like any contact.
				contactList.add(account);
			}
		}
		
		List<ContactInfo> strangers = ServiceLocator2.getService(ContactService.class)
				.getStrangerList();
		// Strangers are appended last in both modes.
		contactList.addAll(strangers);
		Logger2.log(TAG,
				"refreshFriendListView mAddressBookList.size = "
						+ contactList.size());
		// An empty list keeps the list visible with the empty view and hides the friend container,
		// then returns before the adapter and letters are touched, so they keep their previous
		// contents.
		if ((contactList == null || contactList.size() == 0)) {
			locationListView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.VISIBLE);
			friendContainer.setVisibility(View.GONE);
			return;
		}
		// 说明只有公众号
		if (contactList.size() == 1
				&& contactList.get(0) instanceof PublicAccount) {
			emptyView.setVisibility(View.VISIBLE);
			locationListView.setVisibility(View.VISIBLE);
			friendContainer.setVisibility(View.GONE);
		} else {
			locationListView.setVisibility(View.VISIBLE);
			friendContainer.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}

		// 更新整个列表
		adapter.setContacts(contactList);
		letterList.clear();
		for (ContactInfo contact : contactList) {
			letterList.add(contact.getFirstLocationChar());
		}
		locationListView.setNameList(letterList);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 动态设置回调
	 */
	public void setCallback(ContactViewCallback callback) {
		this.callback = callback;
	}

	/**
	 * 设置定位
	 */
	public void setLocationListUnread(int friendListUnreadCount) {
		// The count is passed directly as a list position; before onCreateView there is no list
		// and the call does nothing.
		if (locationListView != null) {
			locationListView.scrollToPosition(friendListUnreadCount);
		}
	}
}
