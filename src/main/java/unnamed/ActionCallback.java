/*
 * Declares a single no-argument callback, `onAction`, for code that reacts to an action.
 */
package unnamed;

public interface ActionCallback {
    void onAction();
}
