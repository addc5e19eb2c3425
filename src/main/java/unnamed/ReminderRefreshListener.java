package unnamed;

import com.valnetec.coco.ui.app.ReminderPopupWindowHelper;

/**
 * Run by the team-topic service when its "reply to me" count changes: the open popup shows the new
 * count (on the main thread).
 */
public class ReminderRefreshListener implements Runnable {
    final ReminderPopupWindowHelper helper;

    public ReminderRefreshListener(ReminderPopupWindowHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if (helper.getActivity() == null) {
            return;
        }
        helper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ReminderPopupWindowHelper.showReplyMeCount(helper,
                        ServiceLocator2.get(TeamTopicService.class).getReplyMeCount());
            }
        });
    }
}
