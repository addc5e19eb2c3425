/*
 * Handles the result of an avatar upload. On success it broadcasts an account-updated event
 * carrying the profile service's current account info; otherwise it logs the error description.
 */
package unnamed;

import android.util.Log;

import com.valnetec.coco.fragment.meset.SelfProfileUpdateFragment;

public class AvatarUploadCallback extends ResultCallback3 {

    final SelfProfileUpdateFragment owner;

    public AvatarUploadCallback(SelfProfileUpdateFragment that, Object data) {
        super(data);
        this.owner = that;
    }

    @Override
    public void onResult(final int errorCode, final String description, final Object data) {
        handleResult(errorCode, description, (String) data);
    }

    public void handleResult(int errorCode, String description, String data) {
        if (errorCode == 0) {
            Log.i(SelfProfileUpdateFragment.getLogTag(), "成功上传头像");
            // The event is posted under a plain string type, so listeners must register with
            // exactly that string. The account info is fetched from the service now, after the
            // upload, not taken from the callback data.
            EventManager.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_ACCOUNT_INFO_UPDATED",
                    new AccountEvent(0, SelfProfileUpdateFragment.getProfileService(owner).getAccountInfo()));
        } else {
            Logger2.error(SelfProfileUpdateFragment.getLogTag(), "doUpdateAccountInfo error msg:"
                    + description);
        }
    }

}
