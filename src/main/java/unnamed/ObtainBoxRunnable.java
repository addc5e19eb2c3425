/*
 * Runs on the UI thread after the page asks to open a box. It shows the loading indicator and
 * requests that box by id, and ObtainBoxCallback handles the reply.
 */
package unnamed;

class ObtainBoxRunnable implements Runnable {
    final SignJsBridge bridge;
    final int boxId;

    ObtainBoxRunnable(SignJsBridge b, int boxId) {
        this.bridge = b;
        this.boxId = boxId;
    }

    @Override
    public void run() {
        ToastDialogUtil.showLoading(bridge.activity.getActivity());
        // 开始领取
        ServiceLocator2.get(CounterApi.class).fetchCounterValue(boxId,
                new ObtainBoxCallback(this, bridge.activity.getActivity()));
    }

}
