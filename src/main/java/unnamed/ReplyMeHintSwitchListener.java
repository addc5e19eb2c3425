/*
 * Stores the reply-to-me hint switch in PreferenceStore under "receive_reply_me_hint" as "open" or
 * "close"; it changes no views and posts no event.
 */
package unnamed;

import com.valnetec.common.room.NewMsgRemindFragment;

public class ReplyMeHintSwitchListener implements SwitchListener {
    final NewMsgRemindFragment fragment;

    public ReplyMeHintSwitchListener(NewMsgRemindFragment fragment) {
        this.fragment = fragment;
    }

    public void onSwitchChanged(boolean isOpen) {
        if (isOpen) {
            PreferenceStore.get(fragment.getActivity()).put(
                    "receive_reply_me_hint", "open");
        } else {
            PreferenceStore.get(fragment.getActivity()).put(
                    "receive_reply_me_hint", "close");
        }
    }
}
