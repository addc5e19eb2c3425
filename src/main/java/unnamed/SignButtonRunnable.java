/*
 * Shows the loading indicator and sends the sign-in request on the UI thread; SignCallback
 * dismisses the indicator when the reply arrives.
 */
package unnamed;

class SignButtonRunnable implements Runnable {
    final SignJsBridge bridge;

    SignButtonRunnable(SignJsBridge b) {
        this.bridge = b;
    }

    @Override
    public void run() {
        ToastDialogUtil.showLoading(bridge.activity.getActivity());
        ServiceLocator2.get(CounterApi.class).fetchCounterSummary(new SignCallback(this, bridge.activity.getActivity()));
    }
}
