/*
 * Stores the vow pool info from an initial load and passes it to the view as a non-update.
 */
package unnamed;

class VowPoolLoadCallback extends ResultCallback3 {
    final VowPoolPresenter presenter;

    VowPoolLoadCallback(VowPoolPresenter vowPoolPresenter, Object owner) {
        super(owner);
        this.presenter = vowPoolPresenter;
    }

    public void onPoolLoaded(int result, String msg, VowPoolInfo poolInfo) {
        // Ignored once isResumed() is true or when the code is non-zero; null info with code 0 is
        // stored as it is.
        if (!this.presenter.isResumed() && result == 0) {
            this.presenter.poolInfo = poolInfo;
            this.presenter.poolView.onPoolInfo(this.presenter.poolInfo, false);
        }
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        onPoolLoaded(code, msg, (VowPoolInfo) data);
    }
}
