package unnamed;

/**
 * A factory of remote service proxies; the static registry calls (ServiceLocator.get...) are
 * ServiceLocator2's.
 */
public abstract class ServiceLocator extends ServiceLocator2 {
    /**
     * Returns a service of the given class tied to the callback.
     */
    public abstract <T> T fetch(Class<T> serviceClass, HttpResult callback);
}
