package unnamed;

import org.json.JSONObject;

/**
 * Result of the account manager's plain JSON requests (the upgrade check); the reply itself is
 * handled by the handler's own callback, so this only logs the outcome.
 */
class JsonForwardCallbackHolder extends ResultCallback3<JSONObject> {
    final AccountManager owner;

    JsonForwardCallbackHolder(AccountManager owner, Object tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String msg, JSONObject data) {
        LogUtil.debug(owner.tag, "json request result code = " + code + ", msg = " + msg);
    }
}
