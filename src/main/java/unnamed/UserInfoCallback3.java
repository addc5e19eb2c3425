/*
 * Fills the user info dialog from a contact lookup. Only code 0 with a non-empty list has any
 * effect; errors and empty results are ignored silently, and the dialog keeps its current
 * contents. The first contact supplies the head image, display name, level, ID, gender icon, vest
 * and role label, and may reveal the add-friend text.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.game.wolf.WolfUserInfoDialog;

import java.util.List;

// 狼人杀玩家用户信息回调
public class UserInfoCallback3 extends ResultCallback3 {

    final WolfUserInfoDialog dialog;

    public UserInfoCallback3(
            WolfUserInfoDialog wolfUserInfoDialog,
            Object obj
    ) {
        super(obj);
        this.dialog = wolfUserInfoDialog;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        // Unchecked cast: a non-null value that is not a List throws ClassCastException.
        handleUserInfoResult(code, msg, (List) data);
    }

    /**
     * 用查询到的第一条联系人信息填充对话框
     */
    public void handleUserInfoResult(int code, String msg, List<ContactInfo> list) {
        if (code == 0) {
            if (list != null && list.size() > 0) {
                // Only the first entry is used; any further entries are ignored.
                ContactInfo contactInfoT = list.get(0);
                ImageLoadHelper.displayThumbnail(contactInfoT.getHeadImgUrl(), WolfUserInfoDialog.getHeadImage(this.dialog), R.drawable.head_unkonw_r);
                // The contact service resolves the name for the contact's uid. The dialog's nick
                // name is passed as the second argument through String.valueOf, so a null nick
                // name arrives as the text "null".
                WolfUserInfoDialog.getNickNameText(this.dialog).setText(ServiceLocator2.getService(ContactService.class).getDisplayName(contactInfoT.getUid(), String.valueOf(WolfUserInfoDialog.getNickName(this.dialog))));
                WolfUserInfoDialog.getLevelText(this.dialog).setText("LV" + contactInfoT.getLevel());
                WolfUserInfoDialog.getMemberIdText(this.dialog).setText("ID:" + contactInfoT.getId());
                // Gender 2 picks the woman icon; every other value, including unknown ones, gets
                // the man icon.
                if (contactInfoT.getGender() == 2) {
                    WolfUserInfoDialog.getSexImage(this.dialog).setImageResource(R.drawable.icon3_woman_01);
                } else {
                    WolfUserInfoDialog.getSexImage(this.dialog).setImageResource(R.drawable.icon3_man_01);
                }
                // updateVest and then loadHead both act on the same vest image view, in this
                // order, with loadHead receiving the role label key.
                WolfUserInfoDialog.updateVest(this.dialog, WolfUserInfoDialog.getVestImage(this.dialog));
                WolfUserInfoDialog.loadHead(this.dialog, WolfUserInfoDialog.getVestImage(this.dialog), contactInfoT.getRoleLableKey());
                // The add-friend text is shown only for friend type 7. No branch hides it, so a
                // label that is already visible stays visible.
                if (contactInfoT.getFriendType() == 7) {
                    WolfUserInfoDialog.getAddFriendText(this.dialog).setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
