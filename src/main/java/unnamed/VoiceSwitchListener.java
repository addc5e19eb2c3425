/*
 * Stores the voice switch in PreferenceStore under "voice_switch" as "open" or "close"; it changes
 * no views and posts no event.
 */
package unnamed;

import com.valnetec.common.room.NewMsgRemindFragment;

public class VoiceSwitchListener implements SwitchListener {
    final NewMsgRemindFragment fragment;

    public VoiceSwitchListener(NewMsgRemindFragment fragment) {
        this.fragment = fragment;
    }

    public void onSwitchChanged(boolean isOpen) {
        if (isOpen) {
            PreferenceStore.get(fragment.getActivity()).put(
                    "voice_switch", "open");
        } else {
            PreferenceStore.get(fragment.getActivity()).put(
                    "voice_switch", "close");
        }
    }
}
