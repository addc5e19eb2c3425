/*
 * Holds the string names of bull-fight events, which listeners compare with the type they receive
 * in onEvent. Each value is the same class path followed by the constant's own name, which keeps
 * these names apart from other event names on the bus. The class holds no state and cannot be
 * created.
 */
package unnamed;

/**
 * Event names of the bull-fight game, posted by BullFightManager on the event bus.
 */
public final class BullFightEvent {
    /**
     * Each string must stay exactly as it is; the poster and every listener match on the full
     * text.
     */
    public static final String TYPE_NOTIFY_COIN_NOT_ENOUGH = "com.valnetec.core.manager.event.BullFightEvent.TYPE_NOTIFY_COIN_NOT_ENOUGH";
    public static final String TYPE_ON_BULL_OVER = "com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_BULL_OVER";
    public static final String TYPE_ON_DISS_BULL_EXPRESSION = "com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_DISS_BULL_EXPRESSION";
    public static final String TYPE_ON_GAME_CLOSED = "com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_GAME_CLOSED";
    public static final String TYPE_ON_GAME_OPEN = "com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_GAME_OPEN";
    public static final String TYPE_ON_GAME_RESULT = "com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_GAME_RESULT";
    public static final String TYPE_ON_GAME_STATUS_UPDATE = "com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_GAME_STATUS_UPDATE";
    public static final String TYPE_ON_MYSELF_ON_SEAT = "com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_MYSELF_ON_SEAT";
    /**
     * The three SHOOT_POKER names cover the card-showing phase: closing it, giving it its data,
     * and its countdown.
     */
    public static final String TYPE_ON_NOTIFY_SHOOT_POKER_DISSMISS = "com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_NOTIFY_SHOOT_POKER_DISSMISS";
    public static final String TYPE_ON_NOTIFY_SHOOT_POKER_SETDATA = "com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_NOTIFY_SHOOT_POKER_SETDATA";
    public static final String TYPE_ON_NOTIFY_SHOOT_POKER_TIME_COUNT_DOWN = "com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_NOTIFY_SHOOT_POKER_TIME_COUNT_DOWN";
    public static final String TYPE_ON_SEAT_INFO_UPDATE = "com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_SEAT_INFO_UPDATE";
    public static final String TYPE_ON_SHOW_BULL_EXPRESSION = "com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_SHOW_BULL_EXPRESSION";

    /**
     * The constructor is private because the class only carries constants.
     */
    private BullFightEvent() {
    }
}
