/*
 * Callback that receives an event's type string and its payload of type P.
 */
package unnamed;

public interface EventListener<P> {

    public void onEvent(String type, P data);
}
