package unnamed;

/**
 * Receives changes of the voice auto-play switch. Each change only calls getBoolean on the key,
 * with the new state as the default.
 */
class VoiceAutoPlayListener implements SwitchListener {

    VoiceAutoPlayListener(FloatSettingsController par) {
        controller = par;
    }

    final FloatSettingsController controller;

    public void onSwitchChanged(boolean isChecked) {
        if(isChecked) {
            PreferenceStore.getInstance(controller.context).getBoolean("float_voice_auto_play",true);
        } else {
            PreferenceStore.getInstance(controller.context).getBoolean("float_voice_auto_play",false);
        }
    }

}
