/*
 * Sets AccountManager.enabledFlag from a result, then always posts a signed-anchor change event.
 */
package unnamed;

import android.text.TextUtils;

class SignedAnchorCallback extends ResultCallback3 {
    final AccountManager owner;

    SignedAnchorCallback (AccountManager owner, Object tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String msg, Object attach) {
        handleSignedAnchor(code, msg, (String)attach);
    }


    public void handleSignedAnchor(int code, String msg, String attach)
    {
        // The flag is reset first, so a nonzero code or an empty or null string leaves it false.
        AccountManager.enabledFlag = false;
        if ((code == 0) && (!TextUtils.isEmpty(attach))) {
            AccountManager.enabledFlag = true;
        }
        EventBus.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_SIGNED_ANCHOR_CHANGE", new EventData2());
    }
}
