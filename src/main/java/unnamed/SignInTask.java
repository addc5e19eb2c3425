/*
 * Runs on the UI thread when the sign button is pressed. It shows a loading indicator, then
 * requests the counter summary, which SignInCallback handles.
 */
package unnamed;

import android.content.Context;

class SignInTask implements Runnable {
    final SignAwardJsBridge parent;

    SignInTask(SignAwardJsBridge parent) {
        this.parent = parent;
    }

    public void run() {
        ToastDialogUtil.showLoading((Context)this.parent.fragment.getActivity());
        ServiceLocator2.get(CounterApi.class).fetchCounterSummary(new SignInCallback(this, this.parent.fragment));
    }
}
