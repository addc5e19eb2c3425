/*
 * Handles a tap on a group row: when the adapter is in selectMode it hands the group back to the
 * calling screen and finishes it, otherwise it opens the group chat.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valnetec.coco.activity.group.GroupChatActivity;

/**
 * 群组列表项点击事件
 */
class GroupClickListener implements View.OnClickListener {
    final GroupListAdapter adapter;
    final GroupInfo group;

    GroupClickListener(GroupListAdapter groupListAdapter, GroupInfo groupItem) {
        this.adapter = groupListAdapter;
        this.group = groupItem;
    }

    @Override
    public void onClick(View v) {
        // Select mode casts the adapter's context to Activity, so that context must be an
        // Activity; the result carries the group JSON under "data" and the value 5 under "type".
        if (adapter.selectMode) {//选择模式：返回所选群组
            String msg = MessageJson.buildGroupJson(group.getGroup_uid());
            Intent intent = new Intent();
            intent.putExtra("data", msg);
            intent.putExtra("type", 5);
            ((Activity) adapter.context).setResult(Activity.RESULT_OK, intent);
            ((Activity) adapter.context).finish();
        } else {
            //点击普通模式才进入群聊
            GroupChatActivity.start(adapter.context , group.getGroup_uid());
        }
    }
}
