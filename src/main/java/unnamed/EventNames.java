package unnamed;

/**
 * Event names shared by the game manager and the screens that pick games.
 */
public final class EventNames {
    /** Followed games changed (ResultEvent). */
    public static final String FOLLOWED_CHANGED = "com.valnetec.core.manager.event.GameEvent.TYPE_ON_FOLLOWED_GAME_CHANGED";
    /** Installed games changed. */
    public static final String INSTALLED_CHANGED = "com.valnetec.core.manager.event.GameEvent.TYPE_ON_INSTALLED_GAME_CHANGED";
    /** Hot games reloaded (ListEvent). */
    public static final String HOT_GAMES_CHANGED = "com.valnetec.core.manager.event.GameEvent.TYPE_ON_HOT_GAME_CHANGED";
    /** A game's disabled flag changed. */
    public static final String DISABLE_FLAG_CHANGED = "com.valnetec.core.manager.event.GameEvent.TYPE_ON_DISABLE_FLAG_CHANGED";
    /** A game download finished, so download bars refresh their state. */
    public static final String DOWNLOAD_EVENT = "com.valnetec.core.manager.event.DOWNLOAD_SUCCESS";
    /** One game was picked in the game list (GroupEvent with the GameInfo). */
    public static final String GROUP_GAME_SELECTED = "com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GAME_SELECTED";
    /** What the voice-team creation screen listens to: the picked game. */
    public static final String GROUP_EVENT = GROUP_GAME_SELECTED;
    /** Several games were picked for a room (ActionEventData with a HashSet of GameInfo). */
    public static final String ROOM_EVENT = "com.valnetec.core.manager.event.RoomEvent.TYPE_ON_ROOM_GAMES_SELECTED";
    public static final String ROOM_ACTION_EVENT = ROOM_EVENT;
    public static final String TYPE_ON_WOLFRELODLIST_EVENTN_EVENT = "com.valnetec.core.manager.event.TYPE_ON_WOLF_RELOAD_LIST";
    public static final String TYPE_ON_FIND_RECRUIT_GROUP_SELECT_TYPE = "com.valnetec.core.manager.event.GroupEvent.TYPE_ON_FIND_RECRUIT_GROUP_SELECT_TYPE";

    private EventNames() {
    }
}
