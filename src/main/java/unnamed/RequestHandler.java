/*
 * Contract for executing a Request into a Response and for validating a message string.
 */
package unnamed;

import org.json.JSONException;

public interface RequestHandler {
    Response execute(Request request) throws InterruptedException;

    boolean checkValid(String message) throws JSONException;
}
