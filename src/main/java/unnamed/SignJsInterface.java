package unnamed;

import android.webkit.JavascriptInterface;

import com.valnetec.coco.welfare.SignInActivity;

import java.util.Map;

/**
 * What the coco sign-in page calls ("SignAndroidInterface"): sign in today (sign.sign), sign in a
 * missed day (asks first; sign.fill_up) and open a chest (sign.get_reward). Each runs on the UI
 * thread; on success the page is told the new state (this_day(signTimes, fillUpTimes) or
 * over_gif(boxId)).
 */
public class SignJsInterface {
    final SignInActivity activity;

    public SignJsInterface(SignInActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void onClickSignButton(final int signCountInMonth) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastDialogUtil.showLoading(activity);
                ServiceLocator2.get(CounterApi.class).fetchCounterSummary(new SignResultCallback(activity));
            }
        });
    }

    @JavascriptInterface
    public void onClickPatchSignButton(final String date) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SignInActivity.callShowConfirmDialog(activity, date);
            }
        });
    }

    @JavascriptInterface
    public void onClickObtainButton(final int boxId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastDialogUtil.showLoading(activity);
                ServiceLocator2.get(CounterApi.class).fetchCounterValue(boxId, new ChestCallback(activity, boxId));
            }
        });
    }

    /** sign.sign / sign.fill_up answered: the page shows the month's sign-ins. */
    public static class SignResultCallback extends ResultCallback3<Map> {
        final SignInActivity activity;

        public SignResultCallback(SignInActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public void onResult(int code, String msg, Map data) {
            ToastDialogUtil.dismissLoading();
            if (code == 0) {
                SignInActivity.callUpdateSignState(activity, MessageUtil.getInt(data, "sign_times"),
                        MessageUtil.getInt(data, "fill_up_times"));
            } else if (code == -3) {
                ToastDialogUtil.showToast("\u4f60\u7684\u8865\u7b7e\u6b21\u6570\u5df2\u7ecf\u7528\u5b8c");
            } else if (code == -4) {
                ToastDialogUtil.showToast("\u4f60\u7684\u94bb\u77f3\u4f59\u989d\u4e0d\u8db3\uff0c\u8bf7\u5148\u5145\u503c");
            } else if (msg != null) {
                ToastDialogUtil.showToast(msg);
            }
        }
    }

    /** A chest was opened: the page shows it open. */
    public static class ChestCallback extends ResultCallback3<Integer> {
        final SignInActivity activity;
        final int boxId;

        public ChestCallback(SignInActivity activity, int boxId) {
            super(activity);
            this.activity = activity;
            this.boxId = boxId;
        }

        @Override
        public void onResult(int code, String msg, Integer data) {
            ToastDialogUtil.dismissLoading();
            if (code == 0) {
                SignInActivity.callUpdateBoxState(activity, boxId);
            } else if (msg != null) {
                ToastDialogUtil.showToast(msg);
            }
        }
    }
}
