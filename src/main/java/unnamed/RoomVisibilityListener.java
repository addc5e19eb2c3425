package unnamed;

/**
 * Copies the visibility switch state into the controller: open gives 1, closed gives 0; the form
 * is then marked changed.
 */
class RoomVisibilityListener implements SwitchListener {
    final VoiceTeamCreateController controller;

    RoomVisibilityListener(VoiceTeamCreateController voiceTeamCreateController) {
        this.controller = voiceTeamCreateController;
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
        if (isChecked) {
            this.controller.visible = 1;
        } else {
            this.controller.visible = 0;
        }
        this.controller.contentChanged = true;
    }
}
