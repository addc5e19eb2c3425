package unnamed;

/**
 * A value known by a name (NamedValueHolder keeps both).
 */
public interface NamedValue {
}
