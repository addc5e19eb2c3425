/*
 * Event listener that, when a group-count update event arrives, logs it and hands the
 * GroupFragment to registerGroupCallbackFor.
 */
package unnamed;

import com.valnetec.coco.fragment.contact.GroupFragment;

public class GroupCountListener implements EventListener {

    final GroupFragment fragment;

    public GroupCountListener(GroupFragment groupFragment) { this.fragment = groupFragment; }

    @Override
    public void onEvent(String event, Object t) {
        // The payload is cast to GroupCountEvent but not otherwise used; any other payload type
        // throws ClassCastException.
        onGroupCountUpdated(event, ((GroupCountEvent) t));
    }

    @SuppressWarnings({"UnusedParameters"})
    public void onGroupCountUpdated(String event, GroupCountEvent update) {
        Logger2.info(GroupFragment.getFragmentTag(), "收到更新招募群总数量通知");
        GroupFragment.registerGroupCallbackFor(fragment);
    }
}
