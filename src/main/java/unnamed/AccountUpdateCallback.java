/*
 * Receives the result of an account-info update sent from the profile editing screen and only logs
 * whether it succeeded, leaving the UI unchanged.
 */
package unnamed;

import com.valnetec.coco.fragment.meset.SelfProfileUpdateFragment;

public class AccountUpdateCallback extends ResultCallback3 {

    final SelfProfileUpdateFragment owner;

    public AccountUpdateCallback(SelfProfileUpdateFragment that, Object data) {
        super(data);
        this.owner = that;
    }

    @Override
    public void onResult(final int errorCode, final String description, final Object data) {
        handleResult(errorCode, description, (AccountInfo) data);
    }

    public void handleResult(int errorCode, String description, AccountInfo data) {
        // Zero is the success code; any other value, positive or negative, takes the failure
        // branch.
        if (errorCode == 0) {
            Logger2.debug(SelfProfileUpdateFragment.getLogTag(), "更新成功.");
        } else {
            Logger2.debug(SelfProfileUpdateFragment.getLogTag(), "更新失败.");
        }
    }

}
