package unnamed;

import com.valnetec.coco.activity.group.GroupMessageActivity;

/**
 * Refresh handler for the group message screen that looks up the GroupApi service and calls its
 * saveGroups on each refresh.
 */
public class GroupMessageRefreshListener implements LoadPreChatListener {
	final GroupMessageActivity activity;

	public GroupMessageRefreshListener(GroupMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		GroupApi api = ServiceLocator2.get(GroupApi.class);
		api.saveGroups();
	}

}
