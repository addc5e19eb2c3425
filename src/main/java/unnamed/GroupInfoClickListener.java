/*
 * Click handler on the group chat screen that opens GroupDetailActivity for the chat's group id,
 * passing an empty string as the last argument.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupChatActivity;
import com.valnetec.coco.activity.group.GroupDetailActivity;

public class GroupInfoClickListener implements View.OnClickListener {
	final GroupChatActivity mActivity;
	public GroupInfoClickListener(GroupChatActivity act){
		mActivity=act;
	}
	@Override
	public void onClick(View v) {
		//打开群的详细信息
		//传入当前group的id
		GroupDetailActivity.start(mActivity,GroupChatActivity.getGroupId(mActivity) ,"");
		
	}
}
