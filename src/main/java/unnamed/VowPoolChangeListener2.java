/*
 * Event listener that stores a pushed vow pool update on the presenter and shows it as an update.
 */
package unnamed;

class VowPoolChangeListener2 implements EventListener {
    final VowPoolPresenter presenter;

    VowPoolChangeListener2(VowPoolPresenter vowPoolPresenter) {
        this.presenter = vowPoolPresenter;
    }

    public void onPoolUpdated(String eventName, VowPoolInfo poolInfo) {
        // Null pools and pools of size 0 or less are dropped, which keeps the previous info.
        if (poolInfo != null && poolInfo.getPoolSize() > 0) {
            this.presenter.poolInfo = poolInfo;
            this.presenter.poolView.onPoolInfo(poolInfo, true);
        }
    }

    @Override
    public void onEvent(String eventName, Object result) {
        onPoolUpdated(eventName, (VowPoolInfo) result);
    }
}
