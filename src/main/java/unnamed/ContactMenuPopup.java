/*
 * Builds the overflow menu for a contact detail page, choosing its items from the contact's
 * current friend and blacklist state each time initMenu runs. Each item is bound to a small click
 * listener that calls back into the owning fragment or uses the popup's activity.
 */
package unnamed;

import com.valnetec.coco.R;

import com.valnetec.coco.fragment.user.ContactDetailFragment;
import com.valnetec.common.ui.dialog.CustomPopupFragment;

public class ContactMenuPopup extends CustomPopupFragment {
    final ContactDetailFragment fragment;

    public ContactMenuPopup(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void initMenu() {
        super.initMenu();
        // Remark editing and friend deletion are offered only to friends; each check queries
        // ContactService separately.
        if (ServiceLocator2.getService(ContactService.class).isFriend(ContactDetailFragment.getContactId(this.fragment))) {
            addMenuItem("修改备注名称", R.drawable.ic_friend_remark_name, new RemarkClickListener(this));
        }
        addMenuItem("分享该名片", R.drawable.ic_friend_share_card, new ForwardContactClickListener(this));
        addMenuItem("举报", R.drawable.ic_friend_report, new ReportClickListener2(this));
        // A present blacklist entry swaps the block item for an unblock item, so exactly one of
        // the two appears.
        if (ServiceLocator2.getService(ContactService.class).getBlacklistItem(ContactDetailFragment.getContactId(this.fragment)) != null) {
            addMenuItem("解除黑名单", R.drawable.ic_friend_blocklist, new UnblockClickListener(this));
        } else {
            addMenuItem("加入黑名单", R.drawable.ic_friend_unblocklist, new BlockClickListener(this));
        }
        if (ServiceLocator2.getService(ContactService.class).isFriend(ContactDetailFragment.getContactId(this.fragment))) {
            addMenuItem("删除好友", R.drawable.ic_friend_delete, new DeleteFriendClickListener(this));
        }
    }
}
