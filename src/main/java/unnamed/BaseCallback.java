/*
 * Start, completion, result and error hooks that most interfaces here extend.
 */
package unnamed;

public interface BaseCallback {
    void notifyError();
    void handleResult(Object result);
    void onComplete();
    void onStart();
}
