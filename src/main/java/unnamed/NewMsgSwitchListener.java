package unnamed;

/**
 * Receives changes of the new-message reminder switch. Each change stores the new state under the
 * key.
 */
class NewMsgSwitchListener implements SwitchListener {

    NewMsgSwitchListener(FloatSettingsController par) {
        controller = par;
    }

    final FloatSettingsController controller;

    public void onSwitchChanged(boolean isChecked) {
        if(isChecked) {
            PreferenceStore.getInstance(controller.context).putBoolean("float_receive_new_msg_remainder", true);
        } else {
            PreferenceStore.getInstance(controller.context).putBoolean("float_receive_new_msg_remainder", false);
        }
    }
}
