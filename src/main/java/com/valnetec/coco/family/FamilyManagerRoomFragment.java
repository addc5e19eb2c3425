/*
 * Manager-mode room list for the current family: a pull-to-refresh list backed by
 * FamilyRoomAdapter in MODE_MANAGER, with a footer row whose clicks go to OpenMemberRoomListener.
 * The family uid is read from ItemApi.currentItem() when the views are built, and the list
 * refreshes on every onResume. Refresh and back handling live in listener classes that reach the
 * adapter and list through the static accessors.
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
import unnamed.OpenMemberRoomListener;
import unnamed.RoomFinishListener;
import unnamed.RoomListRefreshListener;
import unnamed.ServiceLocator2;

public class FamilyManagerRoomFragment extends BaseFragment {
	// 字段定义
	private int familyUid;
	// 界面控件
	private PullToRefreshListView listView;
	private FamilyRoomAdapter adapter;


	/**
	 * 显示房间设置列表
	 */
	public static void start(Context context) {
		new FragmentLauncher(context, FamilyManagerRoomFragment.class)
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

	@Override
	public void onResume() {
		super.onResume();
		// The list is reloaded each time the screen returns to the foreground; this relies on
		// onCreateView having already set listView.
		listView.startRefresh();
	}

	private void initViews(View rootView) {
		CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.title_bar);
		titleBar.setMiddleTitle("设置房间");
		titleBar.setLeftImageClickListener(new RoomFinishListener(this));

		// The uid is read once, so the adapter keeps this family even if the current family
		// changes later.
		familyUid = ServiceLocator2.get(ItemApi.class).currentItem().getFamilyUid();

		// The view named header is added as a footer below; it is inflated with a null parent, so
		// layout params on the XML root are not applied.
		View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_family_room_footer, null);
		header.setOnClickListener(new OpenMemberRoomListener(this));


		listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_family_rooms);
		// Load-more is off, so only a pull or startRefresh triggers RoomListRefreshListener.
		listView.setCanLoadMore(false);
		listView.setCanRefresh(true);
		listView.addFooterView(header);

		adapter = new FamilyRoomAdapter(getActivity(), familyUid, FamilyRoomAdapter.MODE_MANAGER);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new RoomListRefreshListener(this));
	}

	public static FamilyRoomAdapter getAdapter2(FamilyManagerRoomFragment fragment) {
		return fragment.adapter;
	}

	public static PullToRefreshListView getListView(FamilyManagerRoomFragment fragment) {
		return fragment.listView;
	}
}
