package unnamed;

/**
 * The voice effect applied to what the user says in a room.
 */
public enum SpeakEffect {
    DEFAULT("原声"), SOFT_ROOM("柔和"), MUSIC_HALL("音乐厅");

    private final String displayName;

    SpeakEffect(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
