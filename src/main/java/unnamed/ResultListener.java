/*
 * Single-method callback through which a ParsedResponse is handed to the implementer.
 */
package unnamed;

public interface ResultListener {

    void onResult(ParsedResponse result);

}
