/*
 * Member-mode room list for the current family: a pull-to-refresh list backed by FamilyRoomAdapter
 * in MODE_MEMBER. All setup happens in initViews during onCreateView: the family uid comes from
 * ItemApi.currentItem(), the adapter is attached, and a first refresh starts at once. Later
 * refreshes and the back arrow are handled by listener classes that reach the adapter, list and
 * uid through the static accessors.
 */
package com.valnetec.coco.family;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.FamilyRoomAdapter;
import unnamed.FragmentLauncher;
import unnamed.ItemApi;
import unnamed.MemberRoomBackListener;
import unnamed.MemberRoomRefreshListener;
import unnamed.ServiceLocator2;

public class FamilyMemberRoomFragment extends BaseFragment {
	// 字段定义
	private int familyUid;

	// 界面控件
	private PullToRefreshListView listView;
	private FamilyRoomAdapter adapter;



	/**
	 * 显示房间设置列表
	 */
	public static void start(Context context) {
		new FragmentLauncher(context, FamilyMemberRoomFragment.class)
				.withArgs(null)
		.withExtendsFrom(2)
		.start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_room_setting, container, false);
		initViews(rootView);
		return rootView;
	}

	private void initViews(View rootView) {
		CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.title_bar);
		titleBar.setMiddleTitle("设置房间");
		titleBar.setLeftImageClickListener(new MemberRoomBackListener(this));

		// The uid is read once, when the view is created, and fixed into the adapter.
		familyUid = ServiceLocator2.get(ItemApi.class).currentItem().getFamilyUid();

		listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_family_rooms);
		// Load-more is off, so rows change only through pull-to-refresh via
		// MemberRoomRefreshListener.
		listView.setCanLoadMore(false);
		listView.setCanRefresh(true);

		adapter = new FamilyRoomAdapter(getActivity(), familyUid, FamilyRoomAdapter.MODE_MEMBER);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new MemberRoomRefreshListener(this));
		// The automatic refresh runs only when the view is created, unlike the manager room list,
		// which refreshes on every resume; returning to this screen keeps the loaded rows until
		// the user pulls.
		listView.startRefresh();
	}



	public static FamilyRoomAdapter getAdapter2(FamilyMemberRoomFragment fragment) {
		return fragment.adapter;
	}

	public static PullToRefreshListView getListView(FamilyMemberRoomFragment fragment) {
		return fragment.listView;
	}

	public static int getFamilyUid2(FamilyMemberRoomFragment fragment) {
		return fragment.familyUid;
	}
}
