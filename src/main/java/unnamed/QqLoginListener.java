/*
 * Receives QQ authorization outcomes for the login activity, and every outcome dismisses the
 * loading dialog. A non-empty JSON response goes to onQqAuthResult; a null or empty response, an
 * error or a cancel only shows a toast, and errors and cancels are logged as well.
 */
package unnamed;

import com.valnetec.coco.activity.LoginActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QqLoginListener implements IUiListener {
    final LoginActivity activity;

    public QqLoginListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onComplete(Object response) {
        ToastDialogUtil.dismissLoading();
        JSONObject json = (JSONObject) response;
        Logger2.i("LoginActivity", "QQ授权onComplete返回:" + json);
        // Null responses and responses with no keys get the same toast, so onQqAuthResult only
        // receives objects with at least one key.
        if (json == null) {
            ToastDialogUtil.showToast("返回为空-登录失败");
        } else if (json != null && json.length() == 0) {
            ToastDialogUtil.showToast("返回为空-登录失败");
        } else {
            this.activity.onQqAuthResult(json);
        }
    }

    @Override
    public void onError(UiError uiError) {
        Logger2.i("LoginActivity", "QQ授权出错,原因:" + uiError.errorDetail);
        ToastDialogUtil.dismissLoading();
        ToastDialogUtil.showToast("QQ授权出错,原因:" + uiError.errorDetail);
    }

    @Override
    public void onCancel() {
        Logger2.i("LoginActivity", "取消QQ授权");
        ToastDialogUtil.dismissLoading();
        ToastDialogUtil.showToast("取消QQ授权");
    }
}
