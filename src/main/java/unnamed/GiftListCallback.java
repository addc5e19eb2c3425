/*
 * Fills the contact fragment's two gift rows from one reply map. The received list goes to one row
 * and the sent list to the other, each with its own empty-state text.
 */
package unnamed;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

import java.util.ArrayList;
import java.util.Map;

public class GiftListCallback extends ResultCallback3 {
    final ContactDetailFragment fragment;

    public GiftListCallback(ContactDetailFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String errMsg, Object results) {
        showGiftLists(resultCode, errMsg, (Map) results);
    }

    public void showGiftLists(int resultCode, String errMsg, Map map) {
        // On failure both rows keep their current content.
        if (resultCode != 0) {
            return;
        }
        ArrayList<ContactItem> objectList = MessageUtil.getList(map, "gain_list");
        // Logs the list size, or "0,null" when the key gives no list.
        Logger2.info("ContactDetailFragment", "收到的礼物列表数量：" + (objectList == null ? "0,null" : Integer.valueOf(objectList.size())));
        // Received gifts are drawn into the row from getFriendRow, with the no-gifts-received
        // placeholder. A null list is passed on unchanged.
        LayoutHelper.showGiftIcons(ContactDetailFragment.getFriendRow(this.fragment), objectList, "未收到礼物");
        ArrayList<ContactItem> objectList2 = MessageUtil.getList(map, "pay_list");
        Logger2.info("ContactDetailFragment", "送出的礼物列表数量：" + (objectList2 == null ? "0,null" : Integer.valueOf(objectList2.size())));
        // Sent gifts, read under "pay_list", are drawn into the row from getAlbumRow with the
        // no-gifts-sent placeholder.
        LayoutHelper.showGiftIcons(ContactDetailFragment.getAlbumRow(this.fragment), objectList2, "未送出礼物");
    }
}
