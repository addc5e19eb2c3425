package unnamed;

/**
 * Copies the speak switch state into speakOnly, so speakOnly 0 means the switch is on.
 */
class SpeakOnlyListener implements SwitchListener {
    final VoiceTeamCreateController this$0;

    SpeakOnlyListener(VoiceTeamCreateController voiceTeamCreateController) {
        this.this$0 = voiceTeamCreateController;
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
        // An open switch maps to 0, a closed one to 1
        if (isChecked) {
            this.this$0.speakOnly = 0;
        } else {
            this.this$0.speakOnly = 1;
        }
    }
}
