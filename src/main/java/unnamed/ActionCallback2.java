/*
 * Single-method callback with no arguments and no result, for actions that need no input.
 */
package unnamed;

public interface ActionCallback2 {
    void invoke();
}
