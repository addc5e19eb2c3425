/*
 * Adds a loading-overlay flag to ResultCallback3; onShowLoading sets it, and the final onResult
 * passes it to the four-argument onResult that subclasses implement.
 */
package unnamed;

/**
 * 记录是否显示了加载蒙版的回调
 */
public abstract class LoadingResultCallback<T> extends ResultCallback3<T> {
    private boolean isShowLoading = false;

    public LoadingResultCallback(Object owner) {
        super(owner);
    }

    public void onShowLoading() {
        isShowLoading = true;
    }

    @Override
    public final void onResult(int code, String message, T object) {
        onResult(code, message, object, isShowLoading);
    }

    public abstract void onResult(int code, String message, T object, boolean isShowLoading);
}
