/*
 * Converts between Java collections and JSON arrays. resolve copies any Iterable into a List of
 * per-element serializer results. convert reads a JsonArray into a collection whose concrete class
 * createCollection picks from the declared raw type, and converts each item with ValueConverter
 * against the first type argument. supports accepts every Collection subtype.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;

public final class CollectionTypeAdapter implements ObjectConverter,
        ObjectResolver {
    /**
     * Picks a concrete class by testing, in order, which known implementation the requested type
     * can hold, so an interface gets the first match. For example, Collection or Set gives a
     * HashSet, SortedSet gives a TreeSet, and List gives an ArrayList.
     */
    private static Collection<Object> createCollection(Class<?> rawType, Type genericType) {
        Collection<Object> collection = null;
        // This case is checked first because AbstractCollection is a supertype of HashSet, and the
        // next test would otherwise pick a HashSet.
        if (rawType == AbstractCollection.class) {
            collection = new ArrayList<Object>();
        } else if (rawType.isAssignableFrom(HashSet.class)) {
            collection = new HashSet<Object>();
        } else if (rawType.isAssignableFrom(LinkedHashSet.class)) {
            collection = new LinkedHashSet<Object>();
        } else if (rawType.isAssignableFrom(TreeSet.class)) {
            collection = new TreeSet<Object>();
        } else if (rawType.isAssignableFrom(ArrayList.class)) {
            collection = new ArrayList<Object>();
        } else if (rawType.isAssignableFrom(EnumSet.class)) {
            // EnumSet needs the enum class, which is taken from the first type argument of the
            // generic type.
            Type elementType = genericType instanceof ParameterizedType
                    ? ((ParameterizedType) genericType).getActualTypeArguments()[0]
                    : Object.class;
            collection = EnumSet.noneOf((Class) elementType);
        } else {
            try {
                // Any other type needs a usable no-argument constructor. Every failure here,
                // including a result that is not a Collection, is rethrown as
                // IllegalArgumentException.
                Object object = rawType.newInstance();
                collection = (Collection<Object>) object;
            } catch (Exception e) {
                throw new IllegalArgumentException("create instane error, class " + rawType.getName());
            }
        }
        return collection;
    }

    @Override
    public final Object resolve(Object object) {
        Iterable<?> coll = (Iterable<?>) object;
        List<Object> list = new ArrayList<Object>();
        for (Iterator<?> iterator = coll.iterator(); iterator.hasNext(); ) {
            Object o = (Object) iterator.next();
            list.add(JsonSerializerRegistry.findSerializer(o));
        }
        return list;
    }

    @Override
    public final Object convert(Object object, Type type) {
        Collection collection = null;
        Class clsType = object.getClass();
        // An input that is not a JsonArray skips all the work, and the method returns null.
        if (clsType.equals(JsonArray.class)) {
            Class rawType = JsonTypeChecker.rawClassOf(type);
            JsonArray sJsonArray = (JsonArray) object;
            collection = createCollection((Class<?>) rawType, type);

            if (type instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) type;
                // Only the first type argument is used; for example, List<Integer> converts each
                // element to Integer.
                Type itemType = parameterizedType.getActualTypeArguments()[0];
                for (int i = 0; i < sJsonArray.size(); i++) {
                    collection.add(ValueConverter.convert(sJsonArray.get(i), itemType));
                }
            } else {
                throw new IllegalArgumentException("Does not support the implement for generics.");
            }
        }
        return collection;
    }

    @Override
    public final boolean supports(Class<?> type) {
        return java.util.Collection.class.isAssignableFrom(type);
    }
}
