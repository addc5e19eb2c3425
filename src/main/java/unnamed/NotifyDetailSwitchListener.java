/*
 * Stores the notification-detail switch in PreferenceStore under "show_notify_detail" as "open" or
 * "close"; it changes no views and posts no event.
 */
package unnamed;

import com.valnetec.common.room.NewMsgRemindFragment;

public class NotifyDetailSwitchListener implements SwitchListener {
    final NewMsgRemindFragment fragment;

    public NotifyDetailSwitchListener(NewMsgRemindFragment fragment) {
        this.fragment = fragment;
    }

    public void onSwitchChanged(boolean isOpen) {
        if (isOpen) {
            PreferenceStore.get(fragment.getActivity()).put(
                    "show_notify_detail", "open");
        } else {
            PreferenceStore.get(fragment.getActivity()).put(
                    "show_notify_detail", "close");
        }
    }
}
