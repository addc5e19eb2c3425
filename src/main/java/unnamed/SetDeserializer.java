/*
 * Converts a JsonArray into a HashSet, turning each element into the set's declared element type
 * through ValueConverter. A value of any other class yields null.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

public final class SetDeserializer implements ObjectConverter {
	@Override
	public final Object convert(final Object value, final Type type) {
		Set<Object> set = null;
		if (value.getClass().equals(JsonArray.class)) {
			final JsonArray array = (JsonArray)value;
			set = new HashSet<Object>();

			// For Set<Integer> the element type is Integer, while a raw Set falls back to Object.
			Type t = (type instanceof ParameterizedType ? ((ParameterizedType)type).getActualTypeArguments()[0] : Object.class);

			for (int i = 0; i < array.size(); i++) {
				set.add(ValueConverter.convert(array.get(i), t));
			}
		}

		return set;
	}

	@Override
	public final boolean supports(Class<?> targetType) {
		return Set.class.isAssignableFrom(targetType);
	}
}
