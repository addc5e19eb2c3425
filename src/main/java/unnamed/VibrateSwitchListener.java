/*
 * Stores the vibrate switch in PreferenceStore under "vabrate_switch" as "open" or "close"; it
 * changes no views and posts no event.
 */
package unnamed;

import com.valnetec.common.room.NewMsgRemindFragment;

public class VibrateSwitchListener implements SwitchListener {
    final NewMsgRemindFragment fragment;

    public VibrateSwitchListener(NewMsgRemindFragment fragment) {
        this.fragment = fragment;
    }

    public void onSwitchChanged(boolean isOpen) {
        if (isOpen) {
            PreferenceStore.get(fragment.getActivity()).put(
                    "vabrate_switch", "open");

        } else {
            PreferenceStore.get(fragment.getActivity()).put(
                    "vabrate_switch", "close");
        }
    }
}
