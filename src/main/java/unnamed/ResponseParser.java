/*
 * Contract for checking a JSON response string and turning a ConfigBean into a ParseResult.
 */
package unnamed;

import org.json.JSONException;

public interface ResponseParser {
	public boolean checkJsonResult(String jsonResponse) throws JSONException; 
	public ParseResult parseResponse(ConfigBean obj) throws InterruptedException;
}
