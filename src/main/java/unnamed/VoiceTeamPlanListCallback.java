/*
 * Posts a voice-team-plan-list update event with TextResult(0, null) on every result, ignoring the
 * code and the Long data, so a failure posts the same event as a success.
 */
package unnamed;

class VoiceTeamPlanListCallback implements ValueCallback2<Long> {
    final VoiceRoomManager manager;

    VoiceTeamPlanListCallback(VoiceRoomManager voiceRoomManager) {
        this.manager = voiceRoomManager;
    }

    @Override
    public void onResult(int code, Long data) {
        TextResult textResult = new TextResult(0, null);
        EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_UPDATE_VOICE_TEAM_PLAN_LIST", textResult);
    }
}
