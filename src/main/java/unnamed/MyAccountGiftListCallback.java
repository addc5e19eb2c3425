package unnamed;

import com.valnetec.coco.activity.meset.MyAccountDetailFragment;

import java.util.ArrayList;
import java.util.Map;

/**
 * Result callback for the gift list request: on code 0 it fills the fragment's medal layout with
 * the received gifts and its reward layout with the sent gifts, each with its own empty-list text.
 */
public class MyAccountGiftListCallback extends ResultCallback3 {
	final MyAccountDetailFragment fragment;

	public MyAccountGiftListCallback(MyAccountDetailFragment fragment, Object state) {
		super(state);
		this.fragment = fragment;
	}

	@Override
	public void onResult(int code, String message, Object result) {
        onGiftListLoaded(code, message, (Map)result);   
	}
	
    /**
     * 服务器返回礼物列表回调
     */
    @SuppressWarnings("unchecked")
    public void onGiftListLoaded(int ret, String msg, Map data) {
        Logger2.info("MyAccountDetailFragment", "loadGiftList,code = " + ret + ",msg = " + msg);
        // Any other code only logs and leaves both layouts as they were, with no message to the
        // user.
        if (ret == 0) {
            // 1、更新收到的列表
            ArrayList list_gain = MessageUtil.getList(data, "gain_list");
            // The log prints "0,null" for a missing list and the size for a present one, so a null
            // list and an empty one can be told apart.
            Logger2.info("MyAccountDetailFragment", "收到的礼物列表数量：" + (list_gain == null ? "0,null" : list_gain.size()));
            LayoutHelper.showGiftIcons(MyAccountDetailFragment.getMedalLayout(this.fragment), list_gain, "未收到礼物");

            // 2、更新送出的列表
            ArrayList list_pay = MessageUtil.getList(data, "pay_list");
            Logger2.info("MyAccountDetailFragment", "送出的礼物列表数量：" + (list_pay == null ? "0,null" : list_pay.size()));
            LayoutHelper.showGiftIcons(MyAccountDetailFragment.getRewardLayout(this.fragment), list_pay, "未送出礼物");
        }
    }

}
