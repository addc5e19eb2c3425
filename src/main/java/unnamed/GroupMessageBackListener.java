/*
 * Back button handler that closes the group message screen by finishing its activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupMessageActivity;

/**
 * 返回按钮监听器
 * 
 */
public class GroupMessageBackListener implements View.OnClickListener {
	final GroupMessageActivity activity;

	public GroupMessageBackListener(GroupMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
