package unnamed;

import android.app.Activity;

/**
 * A request callback of the clan screens bound to a screen (mContext): onResult gets the data of
 * a successful answer, onFailed the error of a failed one (by default shown as a toast).
 */
public abstract class EngineCommCallback<T> extends ResultCallback3<T> {
    protected final Activity mContext;

    public EngineCommCallback(Activity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void onResult(int code, String msg, T data) {
        if (code == 0) {
            onResult(data);
        } else {
            onFailed(new EngineError(code, msg));
        }
    }

    public abstract void onResult(T data);

    public void onFailed(EngineError error) {
        ToastDialogUtil.dismissLoading();
        ToastDialogUtil.showToastWithCode(error.getMessage(), error.getCode());
    }
}
