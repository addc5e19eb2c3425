package unnamed;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;
import com.valnetec.coco.voice.fragment.ReBuyGiftDialogFragment;

import java.util.HashMap;

/**
 * A gift was sent from the room: special amounts (520, 1314), expensive gifts and gifts paid in
 * the third currency end there, anything else offers to send it again; the honor the anchor
 * gained shows as a tip.
 */
public class GiftDialogCallback implements GiftSendListener {
    final VoiceRoomActivity activity;
    final VoiceRoomInfo roomInfo;
    final HashMap extras;

    public GiftDialogCallback(VoiceRoomActivity activity, VoiceRoomInfo roomInfo, HashMap extras) {
        this.activity = activity;
        this.roomInfo = roomInfo;
        this.extras = extras;
    }

    @Override
    public void onGiftSent(GiftOrderInfo orderInfo, String giftMessage) {
        if (activity.isFinishing() || orderInfo.getNumber() == 520 || orderInfo.getNumber() == 1314
                || orderInfo.getExpensive() == 1 || orderInfo.getMoneyType() == 3) {
            int honor = orderInfo.getOwnerHonor();
            if (honor != 0) {
                ToastUtil.show("主播荣誉" + (honor > 0 ? "+" + honor : String.valueOf(honor)));
            }
        } else {
            ReBuyGiftDialogFragment.show2(giftMessage, roomInfo.getRid(), extras, activity, orderInfo.getOwnerHonor());
        }
    }
}
