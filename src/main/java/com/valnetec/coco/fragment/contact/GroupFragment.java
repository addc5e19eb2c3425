/*
 * Shows the user's groups. onCreateView adds a header row with find-recruit, count and refresh
 * entries, then fills the list from the group service's cached list through updateGroupList. It
 * then registers listeners for group-update, group-list-update and recruit-total events and asks
 * the service for a group count through groupListCallback. requestGroupList shows a loading dialog
 * and fetches all groups through a CreateGroupCallback. onDestroyView unregisters the three
 * registrations and releases this fragment from the service locator, and static accessors expose
 * private members to the listener and callback classes.
 */
package com.valnetec.coco.fragment.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.List;

import unnamed.CreateGroupCallback;
import unnamed.CreateGroupClickListener;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.FindRecruitGroupButtonListener;
import unnamed.FindRecruitGroupClickListener;
import unnamed.GroupApi;
import unnamed.GroupBackClickListener;
import unnamed.GroupCountCallback;
import unnamed.GroupCountListener;
import unnamed.GroupListAdapter;
import unnamed.GroupRefreshClickListener;
import unnamed.GroupRefreshListener;
import unnamed.GroupCountEvent;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;

/**
 * 群组
 */
public class GroupFragment extends BaseFragment {

	private static final String TAG = GroupFragment.class.getSimpleName();

	private ListView groupListView;
	private TextView countView;
	/**
	 * Raw list from the group service; null or empty selects the empty view in updateGroupList.
	 */
	private List groupList;
	private GroupListAdapter adapter;// 引用GroupListAdapter对象
	private boolean shareCardMode = false;
	
	 private RelativeLayout createGroupLayout;
	 private TextView headerCountView;

	/**
	 * Returns the class's simple name so callers can use it as this fragment's tag.
	 */
	public static String getFragmentTag() {
		return TAG;
	}

	// Accessors used by the listener and callback classes.
	public static TextView getHeaderCountView(GroupFragment f) {
		return f.headerCountView;
	}

	public static void registerGroupCallbackFor(GroupFragment f) {
		f.registerGroupCallback();
	}

	public static void refreshGroupList(GroupFragment f) {
		f.updateGroupList();
	}

	public static void requestGroupListFor(GroupFragment f) {
		f.requestGroupList();
	}
	private View emptyView;
	private CommonTitleBar titleBar;

	@Override
	public void onDestroyView() {
		// Listeners are removed first, then the locator release, and only then the base class
		// teardown.
		unregisterEvents();
		ServiceLocator2.release(this);
		super.onDestroyView();
	}

	/**
	 * One listener instance is registered for two event types, so both unregister calls must pass
	 * this same instance.
	 */
	EventListener groupEventListener = new GroupRefreshListener(this);
	EventListener<GroupCountEvent> recruitTotalListener = new GroupCountListener(this);
	/**
	 * Public counter; nothing in this class writes or reads it.
	 */
	public int count = 0;

	private void registerEvents() {
		EventManager.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_UPDATE",
				groupEventListener);
		EventManager.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_LIST_UPDATE",
				groupEventListener);
		EventManager.getInstance().register(
				"com.valnetec.core.manager.event.GroupEvent.TYPE_ON_FIND_RECRUIT_GROUP_TOTAL",
				recruitTotalListener);
	}

	private void unregisterEvents() {
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_UPDATE",
				groupEventListener);
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_LIST_UPDATE",
				groupEventListener);
		EventManager.getInstance().unregister(
				"com.valnetec.core.manager.event.GroupEvent.TYPE_ON_FIND_RECRUIT_GROUP_TOTAL",
				recruitTotalListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			shareCardMode = bundle.getBoolean("is_share_card");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.frag_group, null);
		titleBar = (CommonTitleBar) rootView
				.findViewById(R.id.title_bar);
		titleBar.setLeftImageClickListener(new GroupBackClickListener(this));
		titleBar.setMiddleTitle("群组");
		emptyView = rootView.findViewById(R.id.public_group_empty_view);
		groupListView = (ListView) rootView.findViewById(R.id.group_list_view);
		// Inflated with the list as parent only for layout parameters (false means not attached),
		// then added as a header row, so the find-recruit, count and refresh entries scroll above
		// the groups.
		View footerView = inflater.inflate(R.layout.group_bottom, groupListView, false);
		groupListView.addHeaderView(footerView);
		createGroupLayout = (RelativeLayout) footerView.findViewById(R.id.group_find_recruit_layout);
		createGroupLayout.setOnClickListener(new FindRecruitGroupClickListener(this));
		headerCountView = (TextView) footerView.findViewById(R.id.header_group_count);
		adapter = new GroupListAdapter(GroupFragment.this.getActivity(), shareCardMode);
		TextView refreshTv = (TextView) footerView.findViewById(R.id.public_refresh);
		refreshTv.setOnClickListener(new GroupRefreshClickListener(this));
		groupListView.setAdapter(adapter);
		countView = (TextView) rootView.findViewById(R.id.group_count);
		// The cached list is shown first; events registered next then refresh it.
		updateGroupList();
		registerEvents();
		TextView createGroupTv = (TextView) rootView.findViewById(R.id.public_create_group);
		createGroupTv.setOnClickListener(new CreateGroupClickListener(this));
		TextView findRecruitTv = (TextView) rootView.findViewById(R.id.public_find_recruit);
		findRecruitTv.setOnClickListener(new FindRecruitGroupButtonListener(this));
		registerGroupCallback();
		return rootView;
	}
	
	private void requestGroupList() {
		// Shows the "please wait" loading dialog before the asynchronous fetch;
		// CreateGroupCallback receives this fragment to act on the result.
		ToastDialogUtil.showLoading("请稍候...", GroupFragment.this.getActivity());
		ServiceLocator2.getService(GroupApi.class).fetchAllGroups(new CreateGroupCallback(this, GroupFragment.this));
	}

	private void updateGroupList() {
		groupList = ServiceLocator2.getService(GroupApi.class)
				.getGroupList();
		// Hiding the list view also hides the header row inside it, and the count text keeps its
		// previous value in the empty case.
		if ((groupList == null || groupList.size() == 0)) {
			emptyView.setVisibility(View.VISIBLE);
			groupListView.setVisibility(View.GONE);
		} else {

			// Count is shown in parentheses; for example, 5 groups gives "( 5 )".
			countView.setText(String.format("( %d )", groupList.size()));
			emptyView.setVisibility(View.GONE);
			adapter.setGroups(groupList);
			groupListView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Created once with the fragment and reused by every registerGroupCallback call.
	 */
	private ResultCallback3<Integer> groupListCallback = new GroupCountCallback(this, this);
	private void registerGroupCallback() {
		ServiceLocator2.getService(GroupApi.class).fetchGroupCount(groupListCallback);
	}

}
