/*
 * Process-wide singleton facade that forwards posting, registration and teardown to one EventBus.
 * Every registration passes code 0; addListener and removeListener only alias register and
 * unregister.
 */
package unnamed;

public class EventManager {

    private static EventManager instance = null;
    /**
     * Static, but created in the private constructor, so it exists only after getInstance has run
     * once.
     */
    private static EventBus eventBus     = null;

    /**
     * Synchronized so concurrent first calls create a single instance.
     */
    synchronized public static EventManager getInstance() {
        if (instance == null) {
            instance = new EventManager();
        }

        return instance;
    }

    private EventManager() {
        eventBus = new EventBus();
    }

    public void initialize() {

        eventBus.initialize();
    }

    public <P> void post(String type, P data) {

        eventBus.post(type, data);
    }

    public void register(String type, EventListener listener) {

        eventBus.register(type, 0,listener);
    }

    public void unregister(String type, EventListener listener) {

        eventBus.unregister(type, listener);
    }

    /** Same as register. */
    public void addListener(String type, EventListener listener) {
        register(type, listener);
    }

    /** Same as unregister. */
    public void removeListener(String type, EventListener listener) {
        unregister(type, listener);
    }

    /**
     * The singleton and its bus reference stay in place after destroy.
     */
    public void destroy() {

        if (eventBus != null) {
            eventBus.destroy();
        }
    }
}
