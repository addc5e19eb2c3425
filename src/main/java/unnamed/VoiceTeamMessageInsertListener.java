package unnamed;

import android.content.ContentValues;

/**
 * A voice-team message came (TYPE_ON_INSERT_VOICE_TEAM_MESSAGE): it is stored in voice_team_message,
 * where the message list loads it from, and then posted as TYPE_ON_VOICE_TEAM_MESSAGE for the
 * conversation list.
 */
class VoiceTeamMessageInsertListener implements EventListener<VoiceTeamMessage> {

    @Override
    public void onEvent(String type, final VoiceTeamMessage event) {
        ChatMessage2 message = event.message;
        ContentValues values = new ContentValues();
        values.put("team_id", message.getTeamId());
        values.put("team_name", message.getTeamTitle());
        values.put("date", message.getDate());
        values.put("msg_type", message.getMsgType());
        values.put("user_id", message.getUserId());
        values.put("user_name", message.getUserName());
        values.put("user_avatar_url", message.getUserAvatarUrl());
        values.put("ext", message.getExt());
        DbManager.getAgent().getAgent().insert("voice_team_message", null, values, new ValueCallback2<Long>() {
            @Override
            public void onResult(int retCode, Long id) {
                EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_VOICE_TEAM_MESSAGE", event);
            }
        });
    }
}
