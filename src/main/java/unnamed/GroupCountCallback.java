/*
 * Receives the recruit-group total for a GroupFragment. On success with a changed value, it stores
 * the count on the fragment and, after a one-second delay, shows it in the header view through
 * GroupCountUpdateRunnable; on failure it logs the message.
 */
package unnamed;

import com.valnetec.coco.fragment.contact.GroupFragment;

/**
 * 获取群数量的回调
 */
public class GroupCountCallback extends ResultCallback3 {

    final GroupFragment fragment;

    public GroupCountCallback(GroupFragment groupFragment, Object src) {
        super(src);
        this.fragment = groupFragment;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        Integer obj = (Integer) data;
        handleGroupCountResult(code, message, obj);
    }

    @SuppressWarnings("ConstantConditions")
    public void handleGroupCountResult(int code, String message, Integer obj) {
        if (code == 0) {
            // The new value is stored before posting, so a later reply with the same value posts
            // nothing.
            if (obj != fragment.count) {
                fragment.count = obj;
                GroupFragment.getHeaderCountView(fragment).postDelayed(new GroupCountUpdateRunnable(this, obj), 1000);
            }
        } else {
            Logger2.error(GroupFragment.getFragmentTag(), "获取招募群列表总数时发生错误,原因:" + message);
        }
    }
}
