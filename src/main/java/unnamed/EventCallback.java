package unnamed;

/**
 * An EventListener of the main screen's fragments (registered with EventManager like any other).
 */
public interface EventCallback<P> extends EventListener<P> {
}
