package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes a map as a JSON object: keys as text, values through their own serializers.
 */
public final class MapValueConverter implements ObjectResolver {
    @Override
    public Object resolve(Object value) {
        Map<String, Object> result = new HashMap<String, Object>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            result.put(String.valueOf(entry.getKey()), JsonSerializerRegistry.findSerializer(entry.getValue()));
        }
        return result;
    }

    @Override
    public boolean supports(Class<?> cls) {
        return Map.class.isAssignableFrom(cls);
    }
}
