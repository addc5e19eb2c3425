package unnamed;

/**
 * Payload of TYPE_ON_INSERT_VOICE_TEAM_MESSAGE: the voice team message just stored.
 */
public class VoiceTeamMessage {
    public final int type;
    public final ChatMessage2 message;

    public VoiceTeamMessage(int type, ChatMessage2 message) {
        this.type = type;
        this.message = message;
    }
}
