/*
 * Click handler for a row under key 1. It finds the tapped group and opens a confirm dialog whose
 * action makes that group the fans group.
 */
package unnamed;

import android.view.View;

import java.util.List;

class ChildItemClickListener implements View.OnClickListener {
    final int groupPosition;
    final int childPosition;
    final GroupListAdapter3 owner;

    ChildItemClickListener(GroupListAdapter3 adapter, int groupPosition_group, int childPosition_child) {
        owner = adapter;
        groupPosition = groupPosition_group;
        childPosition = childPosition_child;
    }
    @Override
    public void onClick(View view) {
        // The positions are captured at bind time, so they are resolved against groupKeys and
        // childrenMap as they stand at click time.
        final GroupInfo currGroup = (GroupInfo) owner.childrenMap.get(owner.groupKeys.get(groupPosition)).get(childPosition);
        // Key 0 holds the current fans group. An absent or empty list opens the set dialog, which
        // uses action 0. Otherwise the change dialog opens, which uses action 1.
        List<Object> childList = owner.childrenMap.get(0);
        if (childList == null || childList.size() == 0) {
            ToastDialogUtil.showActionDialog(owner.context, "设置粉丝群提示", "是否将群『" + currGroup.getGroup_name() + "』设为你的粉丝群？须知粉丝群只允许设置一个。",
                    new SetFansGroupClickListener(ChildItemClickListener.this, currGroup));
        } else {
            ToastDialogUtil.showActionDialog(owner.context, "更改粉丝群提示", "是否将群『" + currGroup.getGroup_name() + "』改为你的粉丝群？须知粉丝群只允许设置一个。",
                    new ChangeFansGroupClickListener(ChildItemClickListener.this, currGroup));
        }
    }
}
