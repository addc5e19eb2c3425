/*
 * Starts opening a box from the award fragment. The loading indicator uses the fragment's
 * activity, while the callback receives the fragment itself as its context.
 */
package unnamed;

class SignAwardBoxRunnable implements Runnable {
    final SignAwardJsBridge host;
    final int boxId;

    SignAwardBoxRunnable(SignAwardJsBridge host, int boxId) {
        this.host = host;
        this.boxId = boxId;
    }

    @Override
    public void run() {
        ToastDialogUtil.showLoading(host.fragment.getActivity());
        // 开始领取
        ServiceLocator2.get(CounterApi.class).fetchCounterValue(boxId, new SignAwardBoxCallback(
                this, host.fragment));
    }

}
