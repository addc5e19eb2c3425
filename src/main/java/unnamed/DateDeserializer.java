/*
 * Turns a stored number, or numeric text, into a Date for any Date type; other values give null.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Reads dates written as their time in milliseconds (DateValueConverter's form).
 */
public final class DateDeserializer implements ObjectConverter {
    @Override
    public Object convert(Object value, Type type) {
        if (value instanceof Number) {
            return new Date(((Number) value).longValue());
        }
        // Text that is not a whole number makes Long.parseLong throw NumberFormatException, which
        // is not caught here.
        return value instanceof String ? new Date(Long.parseLong((String) value)) : null;
    }

    @Override
    public boolean supports(Class<?> type) {
        return Date.class.isAssignableFrom(type);
    }
}
