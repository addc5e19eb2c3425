/*
 * Event listener that routes count changes to the MeFragment's text views. The event type string
 * selects whether the fans count or the follow count is replaced, and the Integer payload becomes
 * the shown number. Events of any other type are ignored.
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

/**
 * 粉丝数和关注数的刷新广播
 * 
 */
public class FanFollowCountListener implements EventListener {
    final MeFragment fragment;

    public FanFollowCountListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object container) {
        // A non-Integer payload throws ClassCastException here; a null payload passes through and
        // is displayed as "null" by String.valueOf.
        Integer newValue = (Integer) container;
        updateFanFollowCounts(type, newValue);
    }

    /**
     * 刷新关注个数
     */
    public void updateFanFollowCounts(String type, Integer newValue) {
        // Putting the constant first in equals keeps a null type from throwing; it simply matches
        // neither branch.
        if ("com.valnetec.core.manager.event.TYPE_ON_MY_FANS_NUM_CHANGED".equals(type)) {
            // 关注自己的个数发生变化
            MeFragment.getFansCountText(fragment).setText(String.valueOf(newValue));
        } else if ("com.valnetec.core.manager.event.TYPE_ON_MY_FOLLOW_NUM_CHANGED".equals(type)) {
            // 自己关注的个数发生变化
            MeFragment.getFollowCountText(fragment).setText(String.valueOf(newValue));
        }
    }
}
