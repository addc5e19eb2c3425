package unnamed;

/**
 * An EventListener registered with EventBus/EventManager under an event type.
 */
public interface EventSubscriber<T> extends EventListener<T> {
}
