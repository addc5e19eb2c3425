/*
 * Click handler for the family entry on FriendFragment. In share-card mode it only shows a toast;
 * otherwise it asks ItemApi, found through ServiceLocator2, for the family info.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.contact.FriendFragment;

/**
 * 家族
 */
public class FriendFamilyClickListener implements View.OnClickListener {

    final FriendFragment fragment;

    public FriendFamilyClickListener(FriendFragment friendFragment) { this.fragment = friendFragment; }

    @Override
    public void onClick(View v) {
        if (FriendFragment.isShareCardMode(fragment)) {
            ToastDialogUtil.showToast("敬请期待!");
        } else {
            // This listener is passed both as the callback's owner and as its src;
            // FamilyJoinCallback2 uses it to reach the fragment.
            ServiceLocator2.getService(ItemApi.class).bindItem(new FamilyJoinCallback2(this, this));
        }
    }
}
