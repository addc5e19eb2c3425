package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * Type helpers for reading JSON into Java types.
 */
public final class JsonTypeChecker {
    private JsonTypeChecker() {
    }

    /**
     * The class behind a type: the class itself, the raw class of a parameterized type, an array
     * class for a generic array, the bound of a type variable or wildcard.
     */
    public static Class<?> getRawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        } else if (type instanceof GenericArrayType) {
            Class<?> component = getRawType(((GenericArrayType) type).getGenericComponentType());
            return java.lang.reflect.Array.newInstance(component, 0).getClass();
        } else if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            return bounds.length > 0 ? getRawType(bounds[0]) : Object.class;
        } else if (type instanceof WildcardType) {
            Type[] bounds = ((WildcardType) type).getUpperBounds();
            return bounds.length > 0 ? getRawType(bounds[0]) : Object.class;
        }
        return Object.class;
    }

    public static Class rawClassOf(Type type) {
        return getRawType(type);
    }

    /**
     * Whether a value read from JSON can be used as the type as it is: Object, the JSON
     * containers, strings, numbers and booleans.
     */
    public static boolean isJsonType(Class<?> type) {
        return type == Object.class || type == JsonArray.class || type == JsonMapWrapper.class
                || JsonTypes.isSimpleType(type);
    }
}
