package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

/**
 * Reads a JSON object into a bean: a new instance (no-argument constructor) whose fields, own and
 * inherited, take the values of the keys of their names. The catch-all, so it comes last.
 */
public final class BeanDeserializer implements ObjectConverter {
    @Override
    public Object convert(Object value, Type type) {
        if (!(value instanceof JsonMapWrapper)) {
            return null;
        }
        Class<?> rawType = JsonTypeChecker.getRawType(type);
        JsonMapWrapper json = (JsonMapWrapper) value;
        try {
            Object bean = rawType.newInstance();
            for (Class<?> c = rawType; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || !json.containsKey(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(bean, ValueConverter.convert(json.get(field.getName()), field.getGenericType()));
                }
            }
            return bean;
        } catch (Exception e) {
            throw new IllegalArgumentException("create bean error, class " + rawType.getName(), e);
        }
    }

    @Override
    public boolean supports(Class<?> type) {
        return true;
    }
}
