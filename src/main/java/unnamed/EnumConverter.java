/*
 * Converts enums to their constant names and back: for an enum Color, resolve(Color.RED) gives
 * "RED" and convert("RED", Color.class) gives Color.RED.
 */
package unnamed;

import java.lang.reflect.Type;

public final class EnumConverter implements ObjectConverter, ObjectResolver
{
    @Override
    public final Object resolve(Object value)
    {
        return ((Enum) value).name();
    }

    @Override
    public final Object convert(Object fromValue, Type toValueType)
    {
        // Throws IllegalArgumentException when no constant has that name, and toValueType must be
        // a Class.
        return Enum.valueOf((Class) toValueType, fromValue.toString());
    }

    @Override
    public final boolean supports(Class<?> type)
    {
        return Enum.class.isAssignableFrom(type);
    }
}
