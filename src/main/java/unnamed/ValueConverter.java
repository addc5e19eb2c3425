/*
 * Turns loosely typed values or JSON text into an instance of a requested Type by trying a fixed,
 * ordered chain of converters. convert asks each converter whose supports accepts the raw class
 * and returns the first non-null result, or null if none produces one. parseJson picks a wrapper
 * from the trimmed text's outer brackets before handing off to convert.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ValueConverter {

	static List<ObjectConverter> converters;
	
	static {
		// Order sets priority: the pass-through converter is tried first and BeanDeserializer
		// last.
		converters = new ArrayList<ObjectConverter>();
		converters.add(new ObjectPassThroughConverter());
		converters.add(new EnumConverter());
		converters.add(new DateDeserializer());
		converters.add(new MapDeserializer());
		converters.add(new SetDeserializer());
		converters.add(new CollectionTypeAdapter());
		converters.add(new ArrayTypeAdapter());
		converters.add(new BeanDeserializer());
		
	}
	
	@SuppressWarnings("unchecked")
	public final static <T> T convert(Object value, Type type) {
		for (ObjectConverter conv : converters) {
			
			Class<?> rawType = JsonTypeChecker.getRawType(type);
			if (!conv.supports(rawType)) continue;
				
			Object val = conv.convert(value, type);			
			if (val != null) {
				return (T) val;
			}				
		}
		return null;
	}
	
	public static final Object parseJson(String jsonText, Type t) {
		if (jsonText == null || jsonText.length() == 0) return null;
		
		Object val;
		jsonText = jsonText.trim();
		
	
		// Example: "  [1,2] " trims to "[1,2]" and goes in as a JsonArray; text that opens with a
		// bracket but does not close with its pair goes in as a plain string.
		if (jsonText.startsWith("[") && jsonText.endsWith("]")) {
			val = ValueConverter.convert(new JsonArray(jsonText), t);
		} else if (jsonText.startsWith("{") && jsonText.endsWith("}")) {	
			val = ValueConverter.convert(new JsonMapWrapper(jsonText), t);
		} else {
			val = ValueConverter.convert(jsonText, t);
		}	
		
		return val;
	}
}
