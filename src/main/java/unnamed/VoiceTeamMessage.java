package unnamed;

/**
 * Payload of TYPE_ON_INSERT_VOICE_TEAM_MESSAGE (a voice team message to store) and, once it is
 * stored, of TYPE_ON_VOICE_TEAM_MESSAGE.
 */
public class VoiceTeamMessage {
    public final int type;
    public final ChatMessage2 message;

    public VoiceTeamMessage(int type, ChatMessage2 message) {
        this.type = type;
        this.message = message;
    }
}
