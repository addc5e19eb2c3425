package unnamed;

/**
 * The state of the current web action; a toast callback reports an error when it changes while
 * the toast shows.
 */
public final class ActionState {
    public static volatile int current;

    private ActionState() {
    }
}
