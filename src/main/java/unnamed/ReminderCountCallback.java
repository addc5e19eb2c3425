package unnamed;

import com.valnetec.coco.ui.app.ReminderPopupWindowHelper;

/**
 * The reminder counts arrived (the service answers the "reply to me" count): the popup's badges are
 * refreshed.
 */
public class ReminderCountCallback extends ResultCallback3<Object> {
    final ReminderPopupWindowHelper helper;

    public ReminderCountCallback(ReminderPopupWindowHelper helper, Object owner) {
        super(owner);
        this.helper = helper;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code != 0 || helper.getActivity() == null) {
            return;
        }
        if (data instanceof Integer) {
            ReminderPopupWindowHelper.showReplyMeCount(helper, (Integer) data);
        }
        ReminderPopupWindowHelper.refreshCounts(helper);
    }
}
