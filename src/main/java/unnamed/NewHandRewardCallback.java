/*
 * Completes the request started by NewHandRewardTask by closing the loading indicator that task
 * showed, whatever the reply.
 */
package unnamed;

import java.util.Map;

class NewHandRewardCallback extends ResultCallback3 {
    final NewHandRewardTask parent;

    NewHandRewardCallback(NewHandRewardTask parent, Object owner) {
        super(owner);
        this.parent = parent;
    }

    public void onResult(int code, String msg, Object data) {
        handleResponse(code, msg, (Map)data);
    }

    public void handleResponse(int code, String msg, Map result) {
        ToastDialogUtil.dismissLoading();
    }
}
