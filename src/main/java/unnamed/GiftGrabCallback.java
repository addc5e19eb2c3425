/*
 * Handles the result of grabbing a gift bag. It resets the grab button to its waiting state, then
 * shows the won items or a message chosen by the result code.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.VoiceRoomActivity;

import java.util.List;

public class GiftGrabCallback extends ResultCallback3 {
    final VoiceRoomActivity activity;

    public GiftGrabCallback(VoiceRoomActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        handleGiftGrabResult(code, msg, (List) data);
    }

    public void handleGiftGrabResult(int code, String msg, List<ContactItem> data) {
        this.activity.waitClickGift.setVisibility(View.VISIBLE);
        this.activity.grabGiftImg.setVisibility(View.GONE);
        // Codes -1 and -4 show the same sold-out message and hide the gift bag view; -2 shows a
        // shorter sold-out message but keeps the view; any other code shows msg with its code.
        if (code == 0) {
            ToastDialogUtil.showGiftDialogs(data);
        } else if (code == -1) {
            ToastDialogUtil.showToast("礼包已抢完，下次抢快点噢");
            this.activity.giftBagRab.setVisibility(View.GONE);
        } else if (code == -2) {
            ToastDialogUtil.showToast("礼包已抢完");
        } else if (code == -4) {
            ToastDialogUtil.showToast("礼包已抢完，下次抢快点噢");
            this.activity.giftBagRab.setVisibility(View.GONE);
        } else {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
    }
}
