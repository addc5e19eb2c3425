/*
 * Fills the MeFragment's received and sent gift layouts from a gift list reply. The result code
 * and message are always logged, but the two lists are read from the response map and drawn only
 * on result 0.
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

import java.util.ArrayList;
import java.util.Map;

public class GiftListCallback2 extends ResultCallback3 {
    final MeFragment fragment;

    public GiftListCallback2(MeFragment fragment, Object loadingKey) {
        super(loadingKey);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int result, String message, Object resp) {
        handleGiftListResult(result, message, (Map) resp);
    }

    public void handleGiftListResult(int result, String msg, Map resp) {
            Logger2.info("MeFragment", "loadGiftList,code = " + result + ",msg = " + msg);
            if (result == 0) {
                // gain_list feeds the received layout and pay_list the sent one. Each goes to
                // showGiftIcons with its own empty-state text, and a null list is logged as
                // 0,null.
                ArrayList<ContactItem> gainGiftList = MessageUtil.getList(resp, "gain_list");
                Logger2.info("MeFragment", "收到的礼物列表数量：" + (gainGiftList == null ? "0,null" : Integer.valueOf(gainGiftList.size())));
                LayoutHelper.showGiftIcons(MeFragment.getReceivedGiftLayout(this.fragment), gainGiftList, "未收到礼物");
                ArrayList<ContactItem> payGiftList = MessageUtil.getList(resp, "pay_list");
                Logger2.info("MeFragment", "送出的礼物列表数量：" + (payGiftList == null ? "0,null" : Integer.valueOf(payGiftList.size())));
                LayoutHelper.showGiftIcons(MeFragment.getMissiveGiftLayout(this.fragment), payGiftList, "未送出礼物");
            }
    }
}
