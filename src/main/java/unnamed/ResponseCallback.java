package unnamed;

/**
 * Result of one HTTP request (BaseWxRequest): onResponse gets the code (0 on success), the message
 * and the parsed result; downloads also report progress, and a cancelled request onCancel.
 */
public abstract class ResponseCallback<T> {

    public abstract void onResponse(BaseWxRequest<T> request, int code, String msg, T result);

    /**
     * Download progress: current of total bytes.
     */
    public void onProgress(BaseWxRequest<T> request, int total, int current) {
    }

    public void onCancel(BaseWxRequest<T> request) {
    }
}
