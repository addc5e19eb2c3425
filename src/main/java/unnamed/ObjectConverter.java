/*
 * Converter contract: supports checks a target class, convert produces the value for a returnType.
 */
package unnamed;

import java.lang.reflect.Type;

public interface ObjectConverter {

    boolean supports(Class<?> targetType);

    Object convert(Object proxy, Type returnType);
}
