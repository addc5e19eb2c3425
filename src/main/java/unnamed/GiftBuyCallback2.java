/*
 * Receives the result of a gift purchase made from a voice room. It first passes botShareAward to
 * MainApi.deleteName, then either builds an honor-change message or reopens the rebuy dialog,
 * reusing the room id and stats map it was given.
 */
package unnamed;

import com.valnetec.common.R;
import com.valnetec.common.gift.ReBuyGiftDialogFragment;
import com.valnetec.common.room.VoiceRoomActivity;

import java.util.HashMap;

final class GiftBuyCallback2 implements GiftSendListener {
  private final VoiceRoomActivity activity;
  private final String rid;
  private final HashMap params;

  GiftBuyCallback2(VoiceRoomActivity activity, String rid, HashMap params) {
    this.activity = activity;
    this.rid = rid;
    this.params = params;
  }

  @Override public void onGiftSent(GiftOrderInfo orderInfo, String botShareAward) {
      ServiceLocator2.get(MainApi.class).deleteName(botShareAward);
    // No rebuy dialog is offered when the activity is destroyed, the number is 520 or 1314, the
    // order is flagged expensive, or the money type is 3. In those cases only the honor message is
    // produced.
    if (activity.isDestroyed()
      || orderInfo.getNumber() == 520
      || orderInfo.getNumber() == 1314
      || orderInfo.getExpensive() == 1
      || orderInfo.getMoneyType() == 3) {
      int honorTipCount = orderInfo.getOwnerHonor();
      if (!PlatformUtils.isSdkPlatform() && honorTipCount != 0) {
        String honorContent = activity.getResources().getString(R.string.add_honor_tips);
        String honor;
        // Zero was excluded above, so only positive values need an explicit "+": 5 gives "…+5",
        // while -3 gives "…-3" because the minus sign comes from the number itself.
        if (honorTipCount >= 0) {
          honor = honorContent + "+" + honorTipCount;
        } else {
          honor = honorContent + honorTipCount;
        }
          ServiceLocator2.get(MainApi.class).getEntryName(honor);
      }
    } else {
      ReBuyGiftDialogFragment.show(botShareAward, rid, params,
        activity.getHostActivity(), orderInfo.getOwnerHonor());
    }
  }
}
