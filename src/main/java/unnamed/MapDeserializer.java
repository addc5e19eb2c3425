package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a JSON object into a map; values take the map's value type argument (raw maps keep them
 * as read).
 */
public final class MapDeserializer implements ObjectConverter {
    @Override
    public Object convert(Object value, Type type) {
        if (!(value instanceof JsonMapWrapper)) {
            return null;
        }
        Type valueType = type instanceof ParameterizedType
                ? ((ParameterizedType) type).getActualTypeArguments()[1] : Object.class;
        Map<String, Object> map = new HashMap<String, Object>();
        for (Map.Entry<String, Object> entry : ((JsonMapWrapper) value).entrySet()) {
            map.put(entry.getKey(), valueType == Object.class ? entry.getValue()
                    : ValueConverter.convert(entry.getValue(), valueType));
        }
        return map;
    }

    @Override
    public boolean supports(Class<?> type) {
        return Map.class.isAssignableFrom(type);
    }
}
