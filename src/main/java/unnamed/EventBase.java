package unnamed;

/**
 * Base class of the clan event payloads.
 */
public class EventBase implements IEvent {
}
