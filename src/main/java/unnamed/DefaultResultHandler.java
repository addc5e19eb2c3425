package unnamed;

import android.text.TextUtils;

/**
 * A request callback that shows the server's message when a request fails; onPreHandle gets the
 * data of a success and says whether it was handled.
 */
public class DefaultResultHandler<T> extends ResultCallback3<T> {

    public DefaultResultHandler(Object owner) {
        super(owner);
    }

    /** Called with the data of a successful request. */
    protected boolean onPreHandle(T data) {
        return true;
    }

    @Override
    public void onResult(int code, String msg, T data) {
        if (code == 0) {
            onPreHandle(data);
        } else if (!TextUtils.isEmpty(msg)) {
            ToastDialogUtil.showToast(msg);
        }
    }
}
