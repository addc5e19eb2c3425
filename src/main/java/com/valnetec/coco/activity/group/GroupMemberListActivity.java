/*
 * Shows a group's members in an expandable list with an owner/admin section and an ordinary-member
 * section, plus two more expandable lists hosted as pages of a ViewPager. onCreate looks the group
 * up by the "id" extra. It then builds the pager pages first, because they create the second and
 * third lists. Next it wires the title bar, header tabs and three adapters, loads and buckets
 * members from the local store, and finally subscribes to three group events. Lists, maps,
 * adapters and the current page index are shared with the listener and callback classes through
 * the static accessors.
 */
package com.valnetec.coco.activity.group;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import unnamed.GroupSortPopup;
import unnamed.MemberActiveTimeCallback;
import unnamed.GroupMemberChangeListener;
import unnamed.GroupMemberRefreshListener;
import unnamed.GroupMemberRemovedListener;
import unnamed.BackClickListener;
import unnamed.SearchTouchListener;
import unnamed.NoGroupClickListener;
import unnamed.FirstLocationCharComparator;
import unnamed.MemRoleComparator;
import unnamed.TabZeroClickListener;
import unnamed.TabOneClickListener;
import unnamed.TabPageChangeListener;
import unnamed.GroupMemberExpandableAdapter;
import unnamed.ViewListPagerAdapter;
import unnamed.GroupMemberDao;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator;
import unnamed.GroupInfo;
import unnamed.GroupMember;
import unnamed.PrefsHelper;
import unnamed.EventBus;
import unnamed.EventListener;
import unnamed.MemberListOpenListener2;

public class GroupMemberListActivity extends BaseFinishActivity {
	protected ViewListPagerAdapter pagerAdapter;
	/**
	 * Holds the two pager pages in order: the page with secondaryList, then the page with
	 * tertiaryList; primaryList is not among them.
	 */
	protected List<View> pageViews;
	protected int initialTab = 2;
	public ViewPager pager;
	
	private GroupInfo group;
	/**
	 * Replaced on every installSlider call with a fresh read from GroupMemberDao for this group's
	 * uid.
	 */
	private List<GroupMember> allMembers;
	private List<GroupMember> primaryMembers;
	private List<GroupMember> secondaryMembers;
	private List<GroupMember> tertiaryMembers;
	private List<GroupMember> quaternaryMembers;
	/**
	 * Section titles of primaryList, each carrying its member count; the same strings are the keys
	 * of primaryMembersMap.
	 */
	private List<String> primaryNames;
	private List<String> secondaryNames;
	private List<String> tertiaryNames;
	/**
	 * The member whose uid equals the stored "uid" preference; it stays null until installSlider
	 * finds a match.
	 */
	private GroupMember currentMember;
	private HashMap<String, List<GroupMember>> primaryMembersMap;
	private HashMap<String, List<GroupMember>> secondaryMembersMap;
	private HashMap<String, List<GroupMember>> tertiaryMembersMap;
	
	private ImageView titleRightIcon;
	private TextView titleRightText;
	private View emptyStateView;
	private ExpandableListView primaryList;
	private ExpandableListView secondaryList;
	private ExpandableListView tertiaryList;
	private GroupMemberExpandableAdapter primaryAdapter;
	private GroupMemberExpandableAdapter secondaryAdapter;
	private GroupMemberExpandableAdapter tertiaryAdapter;
	public TextView headerTitleText;
	private TextView primaryTabText;
	private TextView secondaryTabText;
	private View primaryTabIndicator;
	private View secondaryTabIndicator;

	/**
	 * 0 selects primaryList in updateAdapters, and any other value selects both pager lists; it
	 * changes only through setCurrentPage.
	 */
	private int currentPageIndex = 0;
	
	/**
	 * Overwritten from the "source" extra in onCreate, default 2, and passed unchanged to all
	 * three adapters.
	 */
	private int sourceType = 2;
	
	private Comparator<GroupMember> memberComparator = new FirstLocationCharComparator(this);

	/**
	 * Receives the result of fetchGroupMaps started by fetchMembersFromNetwork.
	 */
	ResultCallback3 memberLoadCallback = new MemberActiveTimeCallback(GroupMemberListActivity.this, this);
	
	CommonTitleBar titleBar;
	View headerView;
	public View groupInfoView;

	// Accessors used by the listener and callback classes.
	public static GroupInfo getGroup(GroupMemberListActivity a) { return a.group; }
	public static GroupMember getCurrentMember(GroupMemberListActivity a) { return a.currentMember; }
	public static Comparator<GroupMember> getMemberComparator(GroupMemberListActivity a) { return a.memberComparator; }
	public static List<GroupMember> getPrimaryMembers(GroupMemberListActivity a) { return a.primaryMembers; }
	public static List<GroupMember> getSecondaryMembers(GroupMemberListActivity a) { return a.secondaryMembers; }
	public static List<GroupMember> getTertiaryMembers(GroupMemberListActivity a) { return a.tertiaryMembers; }
	public static List<GroupMember> getQuaternaryMembers(GroupMemberListActivity a) { return a.quaternaryMembers; }
	public static List<String> getPrimaryTitles(GroupMemberListActivity a) { return a.primaryNames; }
	public static List<String> getSecondaryTitles(GroupMemberListActivity a) { return a.secondaryNames; }
	public static List<String> getTertiaryTitles(GroupMemberListActivity a) { return a.tertiaryNames; }
	public static HashMap<String, List<GroupMember>> getSecondaryMembersMap(GroupMemberListActivity a) { return a.secondaryMembersMap; }
	public static HashMap<String, List<GroupMember>> getTertiaryMembersMap(GroupMemberListActivity a) { return a.tertiaryMembersMap; }
	public static ExpandableListView getPrimaryList(GroupMemberListActivity a) { return a.primaryList; }
	public static ExpandableListView getSecondaryList(GroupMemberListActivity a) { return a.secondaryList; }
	public static ExpandableListView getTertiaryList(GroupMemberListActivity a) { return a.tertiaryList; }
	public static GroupMemberExpandableAdapter getSecondaryAdapter(GroupMemberListActivity a) { return a.secondaryAdapter; }
	public static GroupMemberExpandableAdapter getTertiaryAdapter(GroupMemberListActivity a) { return a.tertiaryAdapter; }
	public static TextView getPrimaryTabText(GroupMemberListActivity a) { return a.primaryTabText; }
	public static TextView getSecondaryTabText(GroupMemberListActivity a) { return a.secondaryTabText; }
	public static View getPrimaryTabIndicator(GroupMemberListActivity a) { return a.primaryTabIndicator; }
	public static View getSecondaryTabIndicator(GroupMemberListActivity a) { return a.secondaryTabIndicator; }
	public static ImageView getTitleRightIcon(GroupMemberListActivity a) { return a.titleRightIcon; }
	public static TextView getTitleRightText(GroupMemberListActivity a) { return a.titleRightText; }
	public static void refreshAdapters(GroupMemberListActivity a, boolean isEditable) { a.updateAdapters(isEditable); }
	public static void showMemberActions(GroupMemberListActivity a) { a.openMemberMenu(); }
	public static void reloadMembers(GroupMemberListActivity a) { a.fetchMembersFromNetwork(); }
	public static View getEmptyStateView(GroupMemberListActivity a) { return a.emptyStateView; }
	/**
	 * Only stores the index; the adapters pick it up on the next refreshAdapters call.
	 */
	public static void setCurrentPage(GroupMemberListActivity a, int page) { a.currentPageIndex = page; }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903095);
		
		// A missing "id" extra yields -1, which is passed to getGroup as is.
		int id = getIntent().getIntExtra("id", -1);
		sourceType = getIntent().getIntExtra("source", 2);
		group = ServiceLocator.getManager(GroupMemberDao.class).getGroup(id);
		
		// initViewPager must come before initListViews, since secondaryList and tertiaryList stay
		// null until initPageViews inflates them. initListViews must come before installSlider,
		// which fills the maps and lists created there.
		initViewPager();
		initListViews();
		installSlider();
		// Registered last, so no event handler runs before the lists and adapters exist.
		registerEvents();
	}
	
	private void setupTitleBar(CommonTitleBar titleBar5) {
		titleRightIcon = (ImageView) titleBar5.findViewById(R.id.right_icon);
		titleRightText = (TextView) titleBar5.findViewById(R.id.right_text);
		
		titleRightIcon.setVisibility(View.VISIBLE);
		titleRightIcon.setImageResource(2130838562);
		// Clicks on the right icon go to MemberListOpenListener2.
		titleRightIcon.setOnClickListener(new MemberListOpenListener2(this));
		
		optionButton = (Button) findViewById(R.id.group_member_title_menu);
	}

	private void initListViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
		this.titleBar.setLeftImageClickListener(new BackClickListener(this));
		setupTitleBar(titleBar);

		// The inflated header becomes the title bar's middle view; bindHeaderViews then wires its
		// two tabs.
		headerView = LayoutInflater.from(this).inflate(2130903708, null);
		headerTitleText = (TextView) headerView.findViewById(R.id.common_title_text);
		groupInfoView = headerView.findViewById(R.id.title_bar_header_base_info);
		titleBar.setMiddleView(headerView, true);
		bindHeaderViews(headerView);
		
		emptyStateView = findViewById(R.id.member_list_empty);
		primaryList = (ExpandableListView) findViewById(R.id.common_list_view);
		View curSearchbarView = LayoutInflater.from(this).inflate(2130903707, null);
		// ListView children take AbsListView.LayoutParams; these make the search bar span the full
		// width and wrap its content height.
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		curSearchbarView.setLayoutParams(layoutParams);
		EditText searchEdit = (EditText) curSearchbarView.findViewById(R.id.search_bar);
		// The search field responds through a touch listener rather than a text watcher.
		searchEdit.setOnTouchListener(new SearchTouchListener(this));
		
		// Added before setAdapter below; before API 19, ListView rejects a header view added after
		// an adapter is set.
		primaryList.addHeaderView(curSearchbarView);
		
		
		// One listener instance is shared by all three lists.
		NoGroupClickListener clickListener = new NoGroupClickListener(this);
		primaryList.setOnGroupClickListener(clickListener);
		secondaryList.setOnGroupClickListener(clickListener);
		tertiaryList.setOnGroupClickListener(clickListener);
		
		// A null indicator removes the default expand/collapse arrow from every group row.
		primaryList.setGroupIndicator(null);
		secondaryList.setGroupIndicator(null);
		tertiaryList.setGroupIndicator(null);
		
		// All maps and lists are created here, after the adapters' lists exist in the layout but
		// before the adapters are built and before installSlider fills them.
		primaryMembersMap = new HashMap<String, List<GroupMember>>();
		secondaryMembersMap = new HashMap<String, List<GroupMember>>();
		tertiaryMembersMap = new HashMap<String, List<GroupMember>>();
		tertiaryNames = new ArrayList<String>();
		secondaryNames = new ArrayList<String>();
		primaryNames = new ArrayList<String>();
		primaryMembers = new ArrayList<GroupMember>();
		secondaryMembers = new ArrayList<GroupMember>();
		tertiaryMembers = new ArrayList<GroupMember>();
		quaternaryMembers = new ArrayList<GroupMember>();
		
		// currentMember is still null at this point; installSlider later hands it to
		// primaryAdapter through setSelfMember.
		primaryAdapter = new GroupMemberExpandableAdapter(this, primaryNames, primaryMembersMap, currentMember, sourceType);
		primaryList.setAdapter(primaryAdapter);
		
		secondaryAdapter = new GroupMemberExpandableAdapter(this, secondaryNames, secondaryMembersMap, currentMember, sourceType);
		secondaryList.setAdapter(secondaryAdapter);
		
		tertiaryAdapter = new GroupMemberExpandableAdapter(this, tertiaryNames, tertiaryMembersMap, currentMember, sourceType);
		tertiaryList.setAdapter(tertiaryAdapter);
	}
	
	/**
	 * Natural order of getFirstLocationChar; used only by the quicksort below.
	 */
	private int compareByLocationChar(GroupMember first, GroupMember second) {
		return first.getFirstLocationChar().compareTo(second.getFirstLocationChar());
	}
	
	/**
	 * Hole-filling partition around the first element x. It alternately moves a smaller-or-equal
	 * element from the right into the hole at l and a larger-or-equal element from the left into
	 * the hole at r, then drops x into the final hole. For chars [C,A,D,B] with l=0, r=3, it gives
	 * [B,A,C,D] and returns 2.
	 */
	public int partitionMembers(List<GroupMember> a, int l, int r) {
		GroupMember x = a.get(l);
		while (l < r) {
			while (l < r && compareByLocationChar(a.get(r), x) >= 0)
				r--; // 当a[r]大于等于枢纽记录时左移
			a.set(l, a.get(r));
			while (l < r && compareByLocationChar(a.get(l), x) <= 0)
				l++; // 当a[l]小于等于枢纽记录时右移
			a.set(r, a.get(l));
		}

		a.set(l, x); // 枢纽记录到位
		return l;
	}
	
	/**
	 * Quicksort on the inclusive range [l, r]; a range of zero or one element returns at once.
	 */
	public void sortRange(List<GroupMember> a, int l, int r) {
		// 用记录区间的第一个记录作为枢纽
		int i;
		if (l < r) {
			i = partitionMembers(a, l, r);// 划分
			sortRange(a, l, i - 1);// 对左区间递归排序
			sortRange(a, i + 1, r);// 对右区间递归排序
		}
	}
	
	/**
	 * An empty list is left untouched; otherwise the whole list is sorted in place by first
	 * location char.
	 */
	public void sortMembers(List<GroupMember> members) {
		if (members.size() > 0) {
			sortRange(members, 0, members.size() - 1);
		}
	}
	
	/**
	 * Public and repeatable: it clears primaryNames and primaryMembersMap first, so a second call
	 * replaces the sections instead of appending to them.
	 */
	public void installSlider() {
		allMembers = ServiceLocator.getManager(GroupMemberDao.class).getGroupMembers(group.getGroup_uid());
		List<GroupMember> admins = new ArrayList<GroupMember>();
		List<GroupMember> members = new ArrayList<GroupMember>();
		primaryMembersMap.clear();
		primaryNames.clear();
		// Without a stored "uid" the value is -1, and currentMember keeps whatever value it had.
		int currentUid = PrefsHelper.getInstance(this).getInt("uid", -1);
		for (GroupMember member : allMembers) {
			// 角色1和2归入群主/管理员分组
			if (member.getMem_role() == 1 || member.getMem_role() == 2) {
				admins.add(member);
			} else {
				members.add(member);
			}
			
			// If several members carry the uid, the last one in allMembers wins.
			if (member.getMem_uid() == currentUid) {
				currentMember = member;
			}
		}
		sortMembers(admins);
		// Collections.sort is stable, so admins that MemRoleComparator ranks equal keep the
		// location-char order from sortMembers.
		Collections.sort(admins, new MemRoleComparator(this));
		sortMembers(members);
		
		// With 2 admins and 15 others, the titles are "群主/管理员 (2)" and "群组成员 (15)".
		primaryNames.add(String.format("群主/管理员 (%d)", admins.size()));
		primaryNames.add(String.format("群组成员 (%d)", members.size()));
		// The map is keyed by the full titles, so a title and its member list always come from the
		// same call.
		primaryMembersMap.put(primaryNames.get(0), admins);
		primaryMembersMap.put(primaryNames.get(1), members);
		
		primaryAdapter.setMembersByGroup(primaryMembersMap);
		primaryAdapter.setGroupNames(primaryNames);
		primaryAdapter.setSelfMember(currentMember);
		primaryAdapter.notifyDataSetChanged();
		// Expands every section, here both.
		for (int i = 0; i < primaryNames.size(); i ++) {
			primaryList.expandGroup(i);		
		}
	}
	
	private void bindHeaderViews(View header) {
		primaryTabText = (TextView) header.findViewById(R.id.title_bar_header_base_tata);
		secondaryTabText = (TextView) header.findViewById(R.id.title_bar_header_gray_tata);
		primaryTabIndicator = header.findViewById(R.id.title_bar_header_base_selected_mark);
		secondaryTabIndicator = header.findViewById(R.id.title_bar_header_gray_selected_mark);
		
		// The first tab starts selected and the second unselected, matching pager item 0 set in
		// initViewPager.
		primaryTabText.setSelected(true);
		primaryTabIndicator.setSelected(true);
		secondaryTabText.setSelected(false);
		secondaryTabIndicator.setSelected(false);
		
		primaryTabText.setOnClickListener(new TabZeroClickListener(this));
		secondaryTabText.setOnClickListener(new TabOneClickListener(this));
	}
	
	protected void initPageViews() {
		// Both pages inflate the same layout, so each list is looked up inside its own page view;
		// a lookup on the activity would not tell the two apart.
		View secondaryPageView = LayoutInflater.from(this).inflate(2130903931, null);
		secondaryList = (ExpandableListView) secondaryPageView.findViewById(R.id.expandable_list);
		
		View thirdPageView = LayoutInflater.from(this).inflate(2130903931, null);
		tertiaryList = (ExpandableListView) thirdPageView.findViewById(R.id.expandable_list);
		
		pageViews.add(secondaryPageView);
		pageViews.add(thirdPageView);
	}
	
	private void initViewPager() {
		pager = (ViewPager) findViewById(R.id.common_view_pager);
		// pageViews must exist before initPageViews adds the two pages to it.
		pageViews = new ArrayList<View>();
		initPageViews();
		
		pagerAdapter = new ViewListPagerAdapter(pageViews);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		
		pager.setCurrentItem(0);
	}
	
	private void openMemberMenu() {
		GroupSortPopup popup = new GroupSortPopup(this);
		popup.show(this);
	}
	
	private void fetchMembersFromNetwork() {
		showLoading("正在加载");
		// The reload result arrives later through memberLoadCallback, not as a return value.
		ServiceLocator.getManager(GroupMemberDao.class).fetchGroupMaps(group.getGroup_uid(), 1, memberLoadCallback);
	}
	
	/**
	 * Sets edit mode and redraws. Page 0 touches only primaryAdapter; any other page touches both
	 * pager adapters.
	 */
	private void updateAdapters(boolean isEditable) {
		if (currentPageIndex == 0) {
			primaryAdapter.setEditable(isEditable);
			primaryAdapter.notifyDataSetChanged();
		} else {
			secondaryAdapter.setEditable(isEditable);
			secondaryAdapter.notifyDataSetChanged();
			tertiaryAdapter.setEditable(isEditable);
			tertiaryAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Field initializers run when the activity is constructed, so all three listeners exist before
	 * onCreate calls registerEvents.
	 */
	private EventListener updateMemberListener = new GroupMemberChangeListener(this);
	EventListener setStatusListener = new GroupMemberRefreshListener(this);
	private EventListener kickedOutListener = new GroupMemberRemovedListener(this);
	
	private void registerEvents() {
		// Event names are plain strings; unregisterEvents must pass the identical strings and
		// listener instances to remove them.
		EventBus.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_MEMBER_KICKED_OUT_OF_GROUP", kickedOutListener);
		EventBus.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_SET_MEM_STATUS", setStatusListener);
		EventBus.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_UPDATE_GROUP_MEMBER", updateMemberListener);
	}
	
	private void unregisterEvents() {
		EventBus.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_UPDATE_GROUP_MEMBER", updateMemberListener);
		EventBus.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_SET_MEM_STATUS", setStatusListener);
		EventBus.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_MEMBER_KICKED_OUT_OF_GROUP", kickedOutListener);
	} 
	
	@Override 
	public void onDestroy() {
		super.onDestroy();
		// Drops the three subscriptions made in registerEvents, using the same listener fields.
		unregisterEvents();
	}
}
