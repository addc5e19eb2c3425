package unnamed;

/**
 * Copies the visibility switch state into the controller: open gives 1, closed gives 0.
 */
class RoomVisibilityListener implements SwitchListener {
    final VoiceTeamCreateController this$0;

    RoomVisibilityListener(VoiceTeamCreateController voiceTeamCreateController) {
        this.this$0 = voiceTeamCreateController;
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
        if (isChecked) {
            this.this$0.visible = 1;
        } else {
            this.this$0.visible = 0;
        }
    }
}
