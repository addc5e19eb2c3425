package unnamed;

/**
 * Receives changes of the new-message reminder switch. Each change only calls getBoolean on the
 * key, with the new state as the default.
 */
class NewMsgSwitchListener implements SwitchListener {

    NewMsgSwitchListener(FloatSettingsController par) {
        controller = par;
    }

    final FloatSettingsController controller;

    public void onSwitchChanged(boolean isChecked) {
        if(isChecked) {
            PreferenceStore.getInstance(controller.context).getBoolean("float_receive_new_msg_remainder", true);
        } else {
            PreferenceStore.getInstance(controller.context).getBoolean("float_receive_new_msg_remainder", false);
        }
    }
}
