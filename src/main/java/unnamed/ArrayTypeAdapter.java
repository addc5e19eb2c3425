/*
 * Converts between Java arrays and JSON arrays by reflection, so both object arrays and primitive
 * arrays work. resolve turns an array into a List of per-element serializer results, convert
 * builds a typed array from a JsonArray, and supports accepts every array class.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ArrayTypeAdapter implements ObjectConverter, ObjectResolver {
    @Override
    public final Object resolve(Object object) {
        Object source = object;
        List<Object> list =
                new ArrayList<Object>();
        int length = Array.getLength(source);
        for (int i = 0; i < length; i++) {
            // Array.get boxes primitive elements, so an int[] yields Integer items.
            Object item = Array.get(source, i);
            list.add(JsonSerializerRegistry.findSerializer(item));
        }
        return list;
    }

    @Override
    public final Object convert(Object source, Type type) {
        Object array = null;

        Class clsType = source.getClass();
        // Any source other than a JsonArray falls through, and the method returns null.
        if (clsType.equals(JsonArray.class)) {
            JsonArray sJsonArray = (JsonArray) source;
            Class cls = null;
            if (type instanceof GenericArrayType) {
                throw new IllegalArgumentException("Does not support generic array!");
            } else {
                cls = (Class) type;
                Class elementType = cls.getComponentType();
                int length = sJsonArray.size();
                // An empty JsonArray gives a zero-length array. For a type of int[] the component
                // type is int, and Array.set unboxes each converted value.
                array = Array.newInstance(elementType, length);
                for (int i = 0; i < length; i++) {
                    Array.set(array, i, ValueConverter.convert(sJsonArray.get(i), elementType));
                }
            }
        }
        return array;
    }

    @Override
    public final boolean supports(Class<?> type) {
        return type.isArray();
    }
}
