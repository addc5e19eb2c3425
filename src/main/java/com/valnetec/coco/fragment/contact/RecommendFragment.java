/*
 * Shows recommended users. onCreateView builds a list whose header holds two entry points, binds a
 * FriendListAdapter and fills recommendList from the contact service's recommended list. It then
 * registers a listener for recommended-contact-list events, which onDestroyView removes. Item
 * clicks go to RecommendItemClickListener, and getAdapter lets the update listener reach the
 * adapter.
 */
package com.valnetec.coco.fragment.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactInfo;
import unnamed.ContactService;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.FindNearByGCClickListener;
import unnamed.FindSameGZCClickListener;
import unnamed.FriendListAdapter;
import unnamed.RecommendBackClickListener;
import unnamed.RecommendItemClickListener;
import unnamed.RecommendUpdateListener;
import unnamed.RecommendedListEvent;
import unnamed.ServiceLocator2;

public class RecommendFragment extends BaseFragment {

	private static final String TAG = RecommendFragment.class.getSimpleName();

	private ListView listView;
	private FriendListAdapter adapter;
	/**
	 * Public; a new list is created on each onCreateView and then cleared and refilled in place by
	 * loadRecommendList.
	 */
	public List<ContactInfo> recommendList;
	private RelativeLayout inviteEntry;
	private RelativeLayout scanEntry;
	public static String getFragmentTag() {
		return TAG;
	}

	private CommonTitleBar titleBar;

	/**
	 * Gives the update listener access to the adapter so it can push new data to the list.
	 */
	public static FriendListAdapter getAdapter(RecommendFragment f) {
		return f.adapter;
	}

	@Override
	public void onDestroyView() {
		// Removes the listener registered in onCreateView before the view is torn down.
		unregisterListeners();
		super.onDestroyView();
	}

	/* 推荐好友的监听器 */
	private EventListener<RecommendedListEvent> recommendListener = new RecommendUpdateListener(this);

	private void registerListeners() {
		// unregisterListeners must use this same event string and listener instance to remove the
		// registration.
		EventManager.getInstance().register("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_RECOMMENDED_CONTACT_LIST",
				recommendListener);
	}

	private void unregisterListeners() {
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_RECOMMENDED_CONTACT_LIST",
				recommendListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.frag_recommend, null);
		titleBar = (CommonTitleBar) rootView
				.findViewById(R.id.title_bar);
		titleBar
				.setLeftImageClickListener(new RecommendBackClickListener(this));
		titleBar.setMiddleTitle("推荐用户");

		listView = (ListView) rootView.findViewById(R.id.recommend_list);
		adapter = new FriendListAdapter(RecommendFragment.this.getActivity());
		// Receives the field as it stands before the new list is created below; loadRecommendList
		// later hands over the new list.
		adapter.setFriends(recommendList);
		// Inflated with the list only for layout parameters and not attached; addHeaderView then
		// makes it the first row, ahead of setAdapter.
		View headerView = inflater.inflate(R.layout.recommend_header, listView, false);
		listView.addHeaderView(headerView);
		inviteEntry = (RelativeLayout) headerView.findViewById(R.id.fragment_find_nearby_gc);
		inviteEntry.setOnClickListener(new FindNearByGCClickListener(this));
		scanEntry = (RelativeLayout) headerView.findViewById(R.id.fragment_find_samegzc);
		scanEntry.setOnClickListener(new FindSameGZCClickListener(this));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RecommendItemClickListener(this));
		// 放入一些推荐好友
		recommendList = new ArrayList<ContactInfo>();
		loadRecommendList();
		registerListeners();
		return rootView;
	}

	private void loadRecommendList() {
		// Clears then copies from the service so the same list instance stays with the adapter,
		// which is then given the list again and redrawn.
		recommendList.clear();
		recommendList.addAll(ServiceLocator2.getService(ContactService.class)
				.getRecommendedContactList());
		adapter.setFriends(recommendList);
		adapter.notifyDataSetChanged();
	}
}
