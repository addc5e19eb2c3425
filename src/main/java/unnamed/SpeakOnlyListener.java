package unnamed;

/**
 * Copies the speak switch state into speakOnly, so speakOnly 0 means the switch is on, and marks
 * the form changed.
 */
class SpeakOnlyListener implements SwitchListener {
    final VoiceTeamCreateController controller;

    SpeakOnlyListener(VoiceTeamCreateController voiceTeamCreateController) {
        this.controller = voiceTeamCreateController;
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
        // An open switch maps to 0, a closed one to 1
        if (isChecked) {
            this.controller.speakOnly = 0;
        } else {
            this.controller.speakOnly = 1;
        }
        this.controller.contentChanged = true;
    }
}
