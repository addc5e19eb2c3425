/*
 * Receives the counter-name reply started by the bridge's award() call. It passes the returned
 * string into the page's award JavaScript function.
 */
package unnamed;

import com.valnetec.common.me.welfare.SignAndDialAwardFragment;

class AwardJsCallback extends ResultCallback3 {
    final SignAndDialJsBridge parent;

    AwardJsCallback(SignAndDialJsBridge parent, Object owner) {
        super(owner);
        this.parent = parent;
    }

    public void onResult(int code, String msg, Object data) {
        handleAwardResult(code, msg, (String)data);
    }

    public void handleAwardResult(int i, String msg, String awardData) {
        // The data is inserted without quoting, so it must already be a valid JavaScript argument.
        SignAndDialAwardFragment.getWebView(this.parent.fragment).loadUrl(String.format("javascript:award(%s)", new Object[] { awardData }));
    }
}
