package unnamed;

/**
 * Which classes JSON writes as plain values.
 */
public final class JsonTypes {
    private JsonTypes() {
    }

    /**
     * Strings, numbers, booleans and characters (boxed or primitive).
     */
    public static boolean isSimpleType(Class<?> cls) {
        return cls.isPrimitive() || CharSequence.class.isAssignableFrom(cls) || Number.class.isAssignableFrom(cls)
                || cls == Boolean.class || cls == Character.class;
    }
}
