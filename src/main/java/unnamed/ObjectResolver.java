package unnamed;

/**
 * Converts objects for the classes it reports support for.
 */
public interface ObjectResolver {
    Object resolve(Object obj);

    boolean supports(Class<?> cls);
}
