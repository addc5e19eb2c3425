package unnamed;

import java.util.Date;

/**
 * Writes dates as their time in milliseconds.
 */
public final class DateValueConverter implements ObjectResolver {
    @Override
    public Object resolve(Object value) {
        return ((Date) value).getTime();
    }

    @Override
    public boolean supports(Class<?> cls) {
        return Date.class.isAssignableFrom(cls);
    }
}
