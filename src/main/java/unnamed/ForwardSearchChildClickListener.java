/*
 * Handles a tap on a search result in ForwardSearchActivity. It saves the tapped friend or group
 * as the pending target, records which kind it is, and asks the activity to confirm sending.
 * ForwardSearchSendClickListener later reads both stored values.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.valnetec.coco.share.ForwardSearchActivity;

public class ForwardSearchChildClickListener implements ExpandableListView.OnChildClickListener{

    final ForwardSearchActivity activity;

    public ForwardSearchChildClickListener(final ForwardSearchActivity activity) {
        super();
        this.activity = activity;
    }

    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        String content = "";
        // Group 0 holds matched friends and sets pending index 1; any other group is read as
        // matched groups with index 2, which later decides the cast used on send.
        if(groupPosition == 0) {
            ForwardSearchActivity.setPendingIndex(activity, 1);
            ForwardSearchActivity.setPendingTarget(activity, ForwardSearchActivity.getMatchedFriends(activity).get(childPosition));
            content = String.format("确定要发送给%s吗?",
                    ((ContactInfo)ForwardSearchActivity.getPendingTarget(activity)).getShowName());
        } else {
            ForwardSearchActivity.setPendingTarget(activity, ForwardSearchActivity.getMatchedGroups(activity).get(childPosition));
            ForwardSearchActivity.setPendingIndex(activity, 2);
            content = String.format("确定要发送给%s吗?",
                    ((GroupInfo)ForwardSearchActivity.getPendingTarget(activity)).getGroup_name());
        }
        activity.sendForward("提示", content);
        // Returning true marks the child click as handled.
        return true;
    }

}
