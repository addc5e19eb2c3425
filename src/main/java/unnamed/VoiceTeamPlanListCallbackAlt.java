/*
 * Posts a voice-team-plan-list update event with TextResult(0, null) on every result, ignoring the
 * code and Long data, so failures and successes post the same event.
 */
package unnamed;

class VoiceTeamPlanListCallbackAlt implements ValueCallback2<Long> {
    final VoiceRoomManager manager;

    VoiceTeamPlanListCallbackAlt(VoiceRoomManager voiceRoomManager) {
        this.manager = voiceRoomManager;
    }

    @Override
    public void onResult(int code, Long data) {
        TextResult textResult = new TextResult(0, null);
        EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_UPDATE_VOICE_TEAM_PLAN_LIST", textResult);
    }
}
