package unnamed;

/**
 * Marks an event payload that the clan screens receive through EventManager.
 */
public interface IEvent {
}
