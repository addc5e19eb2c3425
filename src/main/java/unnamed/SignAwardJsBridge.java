/*
 * Exposes the sign-in page's actions to its JavaScript: close, switch to the dial page, new-hand
 * reward, shop link, sign-in, patch sign-in, box claim and toast. Most of them post a task with
 * runOnUiThread, because JavascriptInterface methods are called off the UI thread. Each task
 * reaches the fragment through this bridge.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.valnetec.common.me.welfare.SignAndDialAwardFragment;

public final class SignAwardJsBridge {
    final SignAndDialAwardFragment fragment;

    public SignAwardJsBridge(SignAndDialAwardFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void close() {
        this.fragment.getActivity().runOnUiThread(new DismissSignDialogTask(this));
    }

    @JavascriptInterface
    public void switchToDiaAward() {
        // Called directly on the bridge thread, unlike the posted actions.
        SignAndDialAwardFragment.triggerFetchDialInfo(this.fragment);
    }

    @JavascriptInterface
    public void onGetNewhandReward() {
        this.fragment.getActivity().runOnUiThread(new NewHandRewardTask(this));
    }

    @JavascriptInterface
    public void goToShop(String url) {
        this.fragment.getActivity().runOnUiThread(new GoToShopTask(this, url));
    }

    @JavascriptInterface
    public void onClickSignButton(int signType) {
        Logger2.debug(SignAndDialAwardFragment.TAG, "JS,onClickSignButton");
        this.fragment.getActivity().runOnUiThread(new SignInTask(this));
    }

    @JavascriptInterface
    public void onClickPatchSignButton(String date) {
        // The date string goes unchanged to PatchSignTask.
        Logger2.debug(SignAndDialAwardFragment.TAG, "JS,onClickPatchSignButton,补签日期，date = " + date);
        this.fragment.getActivity().runOnUiThread(new PatchSignTask(this, date));
    }

    @JavascriptInterface
    public void onClickObtainButton(int boxId) {
        Logger2.debug(SignAndDialAwardFragment.TAG, "JS,onClickObtainButton ， boxId = " + boxId);
        this.fragment.getActivity().runOnUiThread(new SignAwardBoxRunnable(this, boxId));
    }

    @JavascriptInterface
    public void onShowToast(String message) {
        ToastDialogUtil.showToast(message);
    }
}
