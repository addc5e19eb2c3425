package unnamed;

import java.util.List;

/**
 * The voice-team message list changed (TYPE_ON_VOICE_TEAM_MESSAGE_LIST_UPDATE); code 0 loaded, 1 added.
 */
public class VoiceTeamMessageListEvent {
    public final int code;
    public final List<ChatMessage2> data;

    public VoiceTeamMessageListEvent(int code, List<ChatMessage2> data) {
        this.code = code;
        this.data = data;
    }
}
