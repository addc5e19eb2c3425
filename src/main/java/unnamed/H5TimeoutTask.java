package unnamed;

import com.alipay.sdk.app.H5AuthActivity;

/**
 * A page still loading after the timeout counts as a failed load: the spinner goes and back then
 * reports a network error.
 */
public class H5TimeoutTask implements Runnable {

    final H5AuthActivity activity;

    public H5TimeoutTask(H5AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        H5AuthActivity.dismissLoading(activity);
        H5AuthActivity.setLoadFailed(activity);
    }
}
