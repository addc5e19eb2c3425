/*
 * Stores the new-message reminder switch as "open" or "close", shows or hides the fragment's
 * reminder layout to match, then posts an event so that the new-message hint can be updated.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.NewMsgRemindFragment;

public class NewMsgRemindSwitchListener implements SwitchListener {
    final NewMsgRemindFragment fragment;

    public NewMsgRemindSwitchListener(NewMsgRemindFragment fragment) {
        this.fragment = fragment;
    }

    public void onSwitchChanged(boolean isOpen) {
        if (isOpen) {
            PreferenceStore.get(fragment.getActivity()).put(
                    "receive_new_msg_remainder", "open");
            NewMsgRemindFragment.getRemindLayout(fragment).setVisibility(View.VISIBLE);
        } else {
            PreferenceStore.get(fragment.getActivity()).put(
                    "receive_new_msg_remainder", "close");
            NewMsgRemindFragment.getRemindLayout(fragment).setVisibility(View.GONE);
        }
        // Posted in both states, after the preference has been written, with an EventData2 that
        // carries no switch state.
        EventManager.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_NEW_MSG_HINT", new EventData2(0, 0));
    }
}
