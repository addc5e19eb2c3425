/*
 * Handles a tap on a member in SelectMemberDialog: it closes the dialog, looks up the member's
 * contact, opens the gift dialog with GiftSendCallback4, then removes the member through GroupApi.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.common.gift.BuyGiftDialogFragment;

import java.util.HashMap;

/**
 * 成员列表点击事件监听器：点击后弹出礼物选择框
 */
class MemberItemClickListener4 implements AdapterView.OnItemClickListener {

    final SelectMemberDialog dialog;

    MemberItemClickListener4(SelectMemberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();

        // The position indexes shownMembers, the filtered list the adapter shows, not allMembers;
        // dismissing first does not clear that list.
        GroupMember honorGiftInfo = dialog.shownMembers.get(position);
        ContactInfo contactInfo = ServiceLocator2.get(ContactService.class).getContactInfo(honorGiftInfo.getMem_uid());

        HashMap<String, Object> extendMap = new HashMap<>();
        extendMap.put("conversation", 2);

        //显示礼物列表
        BuyGiftDialogFragment.newInstance(contactInfo.getHeadImgUrl(), contactInfo.getNickname(), honorGiftInfo.getMem_uid(), false, null,
                this.dialog.activity, extendMap,
                new GiftSendCallback4(this));

        // Runs right after the gift dialog opens, without waiting for a gift to be sent.
        ServiceLocator2.get(GroupApi.class).removeGroupMember(dialog.groupId, honorGiftInfo.getMem_uid());
    }
}
