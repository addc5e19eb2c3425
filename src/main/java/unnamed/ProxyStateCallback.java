/*
 * Copies the Boolean result into AccountManager.debugEnabled and posts a proxy-management change
 * event.
 */
package unnamed;

class ProxyStateCallback extends ResultCallback3 {
    final AccountManager owner;

    ProxyStateCallback (AccountManager owner, Object tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String msg, Object attach) {
        handleProxyState(code, msg, (Boolean)attach);
    }


    public void handleProxyState(int code, String msg, Boolean attach)
    {
        // The value is stored whatever the code, and it can be null because attach is only cast.
        AccountManager.debugEnabled = attach;
        EventBus.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_PROXY_MANAGEMENT_CHANGE", new EventData2());
    }
}
