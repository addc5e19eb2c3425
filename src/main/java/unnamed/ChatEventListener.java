/*
 * Receives lifecycle callbacks for a ManagedItem: start, cancel, error with a code and message,
 * progress, and completion with a payload.
 */
package unnamed;

public interface ChatEventListener {

    public void onStart(ManagedItem item);

    public void onCancel(ManagedItem item);

    public void onError(ManagedItem item, int code, String message);

    public void onProgress(ManagedItem item, double progress);

    public void onComplete(ManagedItem item, BinaryPayload info);

}
