package unnamed;

/**
 * Receives changes of the voice auto-play switch. Each change stores the new state under the
 * key.
 */
class VoiceAutoPlayListener implements SwitchListener {

    VoiceAutoPlayListener(FloatSettingsController par) {
        controller = par;
    }

    final FloatSettingsController controller;

    public void onSwitchChanged(boolean isChecked) {
        if(isChecked) {
            PreferenceStore.getInstance(controller.context).putBoolean("float_voice_auto_play",true);
        } else {
            PreferenceStore.getInstance(controller.context).putBoolean("float_voice_auto_play",false);
        }
    }

}
