/*
 * Serialises an object to a JSON string by first passing it through an ordered list of converters,
 * then writing the converted value as a quoted simple value, a JSON array or a JSON object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class JsonSerializerRegistry {

	/**
	 * Registration order is lookup priority.
	 */
	private static List<ObjectResolver> serializers = new ArrayList<ObjectResolver>();

	static {
		serializers.add(new ObjectPassThroughConverter());
		serializers.add(new ArrayTypeAdapter());
		serializers.add(new CollectionTypeAdapter());
		serializers.add(new MapValueConverter());
		serializers.add(new EnumConverter());
		serializers.add(new DateValueConverter());
		serializers.add(new BeanValueConverter());
	}

	public static String serialize(Object object) {

		if (object == null)
			return null;

		Object o = findSerializer(object);
		// A simple value is quoted from its toString; a converted Collection must also be a List,
		// or the cast below throws.
		if (JsonTypes.isSimpleType(o.getClass())) {
			return JsonObjectValue.quote(o.toString());
		} else if (Collection.class.isAssignableFrom(o.getClass())) {
			@SuppressWarnings("unchecked")
			List<Object> list = (List<Object>) o;
			return (new JsonArrayValue(list)).toString();
		} else if (Map.class.isAssignableFrom(o.getClass())) {
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) o;
			return new JsonObjectValue(map).toString();
		} else {
			// Converted values that are not simple, not a collection and not a map are rejected.
			throw new IllegalArgumentException(
					"Unsupported Class : " + o.getClass());
		}
	}

	/**
	 * Converts the object with the first converter that supports its class and yields a non-null value.
	 */
	public static Object findSerializer(Object object) {

		if (object == null)
			return null;

		for (ObjectResolver serializer : serializers) {
			if (serializer.supports(object.getClass())) {
				Object obj = serializer.resolve(object);
				if (obj != null)
					return obj;
			}
		}
		// Also reached when every converter that supports the class returns null.
		throw new IllegalArgumentException("Unsupported Class : "
				+ object.getClass());
	}
}
