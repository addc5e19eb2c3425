/*
 * Click handler that finishes the chat screen, then posts a GroupEvent2 with code 0 and the stored
 * group under the out-of-group-confirmed event type.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupChatActivity;

public class OutOfGroupClickListener implements View.OnClickListener {
    final GroupChatActivity mActivity;
    final GroupInfo mGroup;
    public OutOfGroupClickListener(GroupChatActivity act,GroupInfo group){
        mActivity=act;
        mGroup=group;
    }
    @Override
    public void onClick(View v) {
        mActivity.finish();
        GroupEvent2 e=new GroupEvent2(0,mGroup);
        EventManager.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_OUT_OF_GROUP_CONFIRMED", e);
    }
}
