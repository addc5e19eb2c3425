package unnamed;

public abstract class ServiceLocator {
    /**
     * Returns a service of the given class tied to the callback.
     */
    public abstract <T> T fetch(Class<T> serviceClass, HttpResult callback);
}
