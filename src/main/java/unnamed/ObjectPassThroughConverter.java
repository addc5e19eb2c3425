/*
 * Identity converter and resolver: both methods return the value unchanged, and it claims only
 * target types that JsonTypeChecker.isJsonType accepts.
 */
package unnamed;

import java.lang.reflect.Type;

public final class ObjectPassThroughConverter implements ObjectConverter, ObjectResolver {
	@Override
	public final Object resolve(final Object value) {
		return value;
	}

	@Override
	public final Object convert(final Object value, final Type type) {
		return value;
	}

	@Override
	public final boolean supports(final Class<?> targetType) {
		return JsonTypeChecker.isJsonType(targetType);
	}
}
