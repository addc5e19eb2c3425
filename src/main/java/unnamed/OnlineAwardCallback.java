/*
 * Handles the online award request. It hides loading; on success it opens the award dialog for the
 * returned list, and on failure it shows msg with its code.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;
import com.valnetec.common.room.dialog.OnlineAwardFragment;

import java.util.List;

public class OnlineAwardCallback extends ResultCallback3 {
    final VoiceRoomActivity activity;

    public OnlineAwardCallback(VoiceRoomActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object params) {
        handleOnlineAwardResult(code, message, (List) params);
    }

    public void handleOnlineAwardResult(int code, String msg, List<OnlineAwardItem> items) {
        this.activity.hideLoading();
        if (code == 0) {
            // A null or empty list on success shows nothing. Only the first item decides whether
            // the dialog opens, so [type 1, type 3] opens it while [type 3, type 1] does not.
            if (items != null && items.size() > 0) {
                OnlineAwardItem item = items.get(0);
                // When the first award is of type 3 nothing is shown; a null first cell still
                // opens the dialog.
                if (item == null || item.getType() != 3) {
                    OnlineAwardFragment.newInstanceFromList(this.activity, items).show(this.activity.getSupportFragmentManager(), "OnlineAwardFragment");
                    return;
                }
                return;
            }
            return;
        }
        ToastDialogUtil.showToastWithCode(msg, code);
    }
}
