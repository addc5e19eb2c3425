package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Writes any other object as a map of its non-static, non-transient fields (superclass fields
 * too), each value written in turn; null fields are left out. Registered last, as the catch-all.
 */
public final class BeanValueConverter implements ObjectResolver {
    @Override
    public Object resolve(Object obj) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || map.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(obj);
                    if (value != null) {
                        map.put(field.getName(), JsonSerializerRegistry.findSerializer(value));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException("cannot read " + field, e);
                }
            }
        }
        return map;
    }

    @Override
    public boolean supports(Class<?> cls) {
        return true;
    }
}
