/*
 * Shows the "new friends" screen as an expandable list of invitation messages grouped by name.
 * onCreateView sets up the title bar with an "add friend" action and creates an empty name list
 * and name-to-messages map. It binds both to the adapter, starts a NewContactsLoadTask and
 * registers listeners for system-message updates and unread changes. The tasks fill and read the
 * fragment's lists, map and views through the static accessors, and refreshContacts starts a
 * SaveContactsTask. onDestroyView unregisters both listeners.
 */
package com.valnetec.coco.fragment.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AddFriendButtonListener;
import unnamed.AddFriendClickListener2;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.FriendUpdateListener;
import unnamed.GroupMessageAdapter;
import unnamed.InvitedMessageInfo;
import unnamed.NewBackClickListener;
import unnamed.NewContactsLoadTask;
import unnamed.NewFriendEventListener;
import unnamed.NoopGroupClickListener;
import unnamed.SaveContactsTask;

/**
 * 新的好友列表
 */
public class NewFragment extends BaseFragment {

	private static final String TAG = NewFragment.class.getSimpleName();
	/**
	 * These three lists are set and read by the load and save tasks through the static accessors,
	 * not in this class.
	 */
	private List friendList;
	private List recommendList;
	private List systemMessageList;
	private View emptyView;
	private ExpandableListView expandableListView;
	/**
	 * The adapter keeps this exact map and the name list below, and neither has a setter, so new
	 * data reaches the adapter only by changing these instances.
	 */
	private HashMap<String, List<InvitedMessageInfo>> contactMap;
	private ArrayList<String> groupNames;
	private GroupMessageAdapter adapter;// 引用GroupMessageAdapter对象
	private CommonTitleBar titleBar;

	// Accessors used by the load and save tasks.
	public static List getFriendList(NewFragment f) { return f.friendList; }
	/**
	 * Setters exist only for the three lists; views, map, names and adapter are read-only from
	 * outside.
	 */
	public static void setFriendList(NewFragment f, List list) { f.friendList = list; }
	public static List getRecommendList(NewFragment f) { return f.recommendList; }
	public static void setRecommendList(NewFragment f, List list) { f.recommendList = list; }
	public static List getSystemMessageList(NewFragment f) { return f.systemMessageList; }
	public static void setSystemMessageList(NewFragment f, List list) { f.systemMessageList = list; }
	public static View getEmptyView(NewFragment f) { return f.emptyView; }
	public static ExpandableListView getExpandableListView(NewFragment f) { return f.expandableListView; }
	public static HashMap<String, List<InvitedMessageInfo>> getContactMap(NewFragment f) { return f.contactMap; }
	public static ArrayList<String> getGroupNames(NewFragment f) { return f.groupNames; }
	public static GroupMessageAdapter getAdapter(NewFragment f) { return f.adapter; }
	/**
	 * Lets outside classes restart loading without exposing the private loadContacts.
	 */
	public static void loadContactsFor(NewFragment f) { f.loadContacts(); }

	@Override
	public void onDestroyView() {
		// Listeners are removed before the base class tears the view down, so events no longer
		// reach its widgets.
		unregisterListeners();
		super.onDestroyView();
	}

	/**
	 * Held in fields so unregisterListeners can pass the same instances that were registered.
	 */
	EventListener systemMessageListener = new FriendUpdateListener(this);
	EventListener unreadListener = new NewFriendEventListener(this);

	private void registerListeners() {
		EventManager.getInstance().register("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_ON_SYSTEM_MESSAGE_UPDATE",
				systemMessageListener);
		EventManager.getInstance().register("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_UNREAD_MESSAGE_CHANGED_EVENT",
				unreadListener);
	}

	private void unregisterListeners() {
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_ON_SYSTEM_MESSAGE_UPDATE",
				systemMessageListener);
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_UNREAD_MESSAGE_CHANGED_EVENT",
				unreadListener);
	}

	public void setUnreadCount(int count) {
	}

	/**
	 * Public flag; nothing in this class reads or writes it.
	 */
	public boolean dataLoaded = false;

	private void loadContacts() {
		// A new task object is created on every call rather than reused.
		NewContactsLoadTask task = new NewContactsLoadTask(this);
		task.execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.frag_new, null);
		titleBar = (CommonTitleBar) rootView
				.findViewById(R.id.title_bar);
		titleBar.setLeftImageClickListener(new NewBackClickListener(this));
		titleBar.setMiddleTitle("新朋友");
		titleBar.setRightTvText("添加好友");
		titleBar.setRightTvVisible(View.VISIBLE);
		titleBar.setRightTvColor(this.getResources()
				.getColor(R.color.mg_red));
		titleBar.setRightTvClickListener(new AddFriendClickListener2(this));
		emptyView = rootView.findViewById(R.id.new_friend_empty_view);
		TextView teamTv = (TextView) emptyView.findViewById(R.id.public_find_team);
		teamTv.setOnClickListener(new AddFriendButtonListener(this));
		expandableListView = (ExpandableListView) rootView
				.findViewById(R.id.expandlistView);
		// Group headers get NoopGroupClickListener instead of the default click handling.
		expandableListView.setOnGroupClickListener(new NoopGroupClickListener(this));
		// Created before the adapter so the adapter and the tasks share the same map and name
		// list.
		contactMap = new HashMap<String, List<InvitedMessageInfo>>();
		groupNames = new ArrayList<String>();
		adapter = new GroupMessageAdapter(this.getActivity(), groupNames, contactMap);
		expandableListView.setAdapter(adapter);
		// Loading starts only after the adapter is attached, so the task has a list to fill;
		// listeners are registered after.
		loadContacts();
		registerListeners();
		return rootView;
	}

	/**
	 * Starts a SaveContactsTask; like loadContacts, it makes a new task on each call.
	 */
	public void refreshContacts() {
		SaveContactsTask task = new SaveContactsTask(this);
		task.execute();
	}

}
