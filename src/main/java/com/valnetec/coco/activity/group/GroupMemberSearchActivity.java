/*
 * Filters a group's members by a typed keyword. onCreate looks the group up by the "id" extra,
 * attaches GroupMemberSearchWatcher to the input and loads the members once into allMembers. The
 * static search method hands a keyword to filterMembers, which rebuilds matchedMembers and runs
 * SearchAdapterRefreshTask so GroupMemberAdapter2 redraws. The adapter and task read the results
 * through the static accessors.
 */
package com.valnetec.coco.activity.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.GroupMemberSearchWatcher;
import unnamed.SearchBackClickListener;
import unnamed.SearchAdapterRefreshTask;
import unnamed.GroupMemberAdapter2;
import unnamed.UserService;
import unnamed.FriendManager;
import unnamed.GroupMemberDao;
import unnamed.ServiceLocator;
import unnamed.ContactInfo;
import unnamed.GroupInfo;
import unnamed.GroupMember;

public class GroupMemberSearchActivity extends BaseFinishActivity {
	private EditText searchInput;
	private ListView resultListView;
	private GroupMemberAdapter2 searchAdapter;
	
	private GroupInfo group;
	private List<GroupMember> allMembers;
	private List<GroupMember> matchedMembers;
	private String keyword;

	// Accessors used by the adapter and the refresh task.
	public static List<GroupMember> getMatchedMembers(GroupMemberSearchActivity activity) {
		return activity.matchedMembers;
	}

	public static void search(GroupMemberSearchActivity activity, String key) {
		activity.setKeyword(key);
	}

	public static GroupMemberAdapter2 getSearchAdapter(GroupMemberSearchActivity activity) {
		return activity.searchAdapter;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903096);
		
		int id = getIntent().getIntExtra("id", -1);
		group = ServiceLocator.getManager(GroupMemberDao.class).getGroup(id);
		
		ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
		// The result list is looked up under the first child of the content root, the inflated
		// layout.
		contentView = (ViewGroup) contentView.getChildAt(0);
		
		searchInput = (EditText) findViewById(R.id.group_member_search_edit);
		searchInput.addTextChangedListener(new GroupMemberSearchWatcher(this));
		
		ImageView backBtn = (ImageView) findViewById(R.id.group_member_search_btn_back);
		backBtn.setOnClickListener(new SearchBackClickListener(this));
		
		// Created before the adapter, which reaches the results through getMatchedMembers.
		matchedMembers = new ArrayList<GroupMember>();
		
		resultListView = (ListView) contentView.findViewById(R.id.group_member_search_result_lv);
		searchAdapter = new GroupMemberAdapter2(this);
		resultListView.setAdapter(searchAdapter);
		
		installSlider();
	}
	
	private void installSlider() {
		// Members are read once per screen; later filtering runs against this snapshot.
		allMembers = ServiceLocator.getManager(GroupMemberDao.class).getGroupMembers(group.getGroup_uid());
	}
	
	private void setKeyword(String key) {
		this.keyword = key;
		filterMembers(key);
	}
	
	/**
	 * Synchronized so concurrent calls cannot interleave clearing and refilling matchedMembers. A
	 * null or empty key only clears the matches and returns without running the refresh task.
	 */
	private synchronized void filterMembers(String key) {
		if (key == null || "".equals(key)) {
			matchedMembers.clear();
		} else {
			matchedMembers.clear();
			String nickname = "";
			String remark = "";
			for (GroupMember member : allMembers) {
				String mem_card_upper = member.getMem_card() == null ? "" : member.getMem_card().toUpperCase();
				// Nickname and remark default to "" and are filled in only for the current user or
				// for a member with a contact entry.
				String mem_nickname_upper = nickname;
				String mem_remark_upper = remark;
				if(member.isMySelf()){
					mem_nickname_upper =ServiceLocator.getManager(UserService.class).getCurrentUser().getNickname().toUpperCase();
				}
				// A contact's nickname overrides the self nickname set just above.
				ContactInfo contact = ServiceLocator.getManager(FriendManager.class).getContact(member.getMem_uid());
				if (contact != null) {
					mem_nickname_upper =contact.getNickname().toUpperCase();
					mem_remark_upper =contact.getRemark() == null ? "" : contact.getRemark().toUpperCase() ;
				}
				
				// Matching ignores case: key "li" becomes "LI" and matches a card "Lily" ("LILY").
				// Uppercasing an already uppercased key again has no effect.
				if(!TextUtils.isEmpty(key)){
					key = key.toUpperCase();
				}
				if (mem_remark_upper.contains(key) || mem_nickname_upper.contains(key) || mem_card_upper.contains(key)) {
					matchedMembers.add(member);
				}
			}
			// runOnUiThread runs the refresh on the UI thread whichever thread did the filtering.
			runOnUiThread(new SearchAdapterRefreshTask(this));
		}
	}
}
