package unnamed;

/**
 * A voice-team message notice (TYPE_ON_VOICE_TEAM_MESSAGE): a code and its data.
 */
public class VoiceTeamMessageEvent {
    public final int code;
    public final Object data;

    public VoiceTeamMessageEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
