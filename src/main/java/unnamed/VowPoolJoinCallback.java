/*
 * Receives the vow pool info fetched on a click and, on success, stores it and opens the pool
 * detail popup under the clicked view.
 */
package unnamed;

import android.view.ViewGroup;

class VowPoolJoinCallback extends ResultCallback3 {
    final VowPoolPresenter presenter;
    final ViewGroup group;

    VowPoolJoinCallback(VowPoolPresenter vowPoolPresenter, Object owner, ViewGroup viewGroup) {
        super(owner);
        this.presenter = vowPoolPresenter;
        this.group = viewGroup;
    }

    public void onPoolJoined(int result, String msg, VowPoolInfo poolInfo) {
        // Does nothing once presenter.isResumed() is true.
        if (!this.presenter.isResumed()) {
            this.presenter.poolView.onResume();
            // A non-zero code or null info shows a failure toast and leaves poolInfo unset, so the
            // next click fetches again.
            if (result != 0 || poolInfo == null) {
                ToastDialogUtil.showToast("许愿池加载失败，请稍后再试");
                return;
            }
            this.presenter.poolInfo = poolInfo;
            VowPoolPresenter.showPoolDetailFor(this.presenter, this.group);
        }
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        onPoolJoined(code, msg, (VowPoolInfo) data);
    }
}
