/*
 * Serializable wrapper around a HashMap of strings. getValue returns null for a missing key, and
 * putValue replaces any earlier value for the same key.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PersistentStringMap implements Serializable {

	private static final long serialVersionUID = -6098125857367743614L;
	
	
	private Map<String, String> values = new HashMap<String, String>();
	
	public String getValue(String key) {
		return values.get(key);
	}
	
	public void putValue(String key, String value) {
		values.put(key, value);
	}
}
