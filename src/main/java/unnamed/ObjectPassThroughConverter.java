package unnamed;

import java.lang.reflect.Type;

/**
 * Values already in JSON form are passed through unchanged in both directions.
 */
public final class ObjectPassThroughConverter implements ObjectConverter, ObjectResolver {
	@Override
	public final Object resolve(final Object obj) {
		return obj;
	}

	@Override
	public final Object convert(final Object obj, final Type type) {
		return obj;
	}

	@Override
	public final boolean supports(final Class<?> targetType) {
		// Support depends only on the target being a JSON type.
		return JsonTypeChecker.isJsonType(targetType);
	}
}
