package unnamed;

/**
 * A request callback of the clan screens: doOnReceive sees every answer (e.g. to end a refresh),
 * then doOnSuccess gets the data of a successful one, or doOnFailure the message of a failed one
 * (shown as a toast when showFailedReason says so); either ends the loading shown. extra is any
 * value the caller keeps with the request.
 */
public abstract class HttpLoadListener<T> extends ResultCallback3<T> {
    protected final Object extra;

    public HttpLoadListener(Object owner) {
        this(owner, null);
    }

    public HttpLoadListener(Object owner, Object extra) {
        super(owner);
        this.extra = extra;
    }

    @Override
    public void onResult(int code, String msg, T data) {
        doOnReceive(data);
        if (code == 0) {
            ToastDialogUtil.dismissLoading(); // a success ends the loading too
            doOnSuccess(data);
        } else {
            doOnFailure(msg == null ? String.valueOf(code) : msg);
        }
    }

    protected void doOnReceive(T result) {
    }

    protected abstract void doOnSuccess(T result);

    public void doOnFailure(String message) {
        ToastDialogUtil.dismissLoading();
        if (showFailedReason()) {
            ToastDialogUtil.showToast(message);
        }
    }

    /** Whether a failure's message is shown to the user. */
    protected boolean showFailedReason() {
        return false;
    }
}
