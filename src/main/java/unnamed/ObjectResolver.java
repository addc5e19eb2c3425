package unnamed;

/**
 * Converts a value with resolve; supports reports which classes it handles.
 */
public interface ObjectResolver {
    Object resolve(Object value);

    boolean supports(Class<?> cls);
}
