/*
 * Starts an add-friend request for the displayed contact when clicked, showing a loading indicator
 * first; AddFriendCallback3 receives the result and dismisses that indicator.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

public class AddFriendClickListener4 implements View.OnClickListener {
    final ContactDetailFragment fragment;

    public AddFriendClickListener4(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ToastDialogUtil.showLoadingWithText("正在添加，请稍候…", this.fragment.getActivity());
        // The fragment is passed as the callback tag.
        ServiceLocator2.getService(ContactService.class).addFriend(ContactDetailFragment.getContactId(this.fragment), ContactDetailFragment.getSourceType(this.fragment), 0, new AddFriendCallback3(this, this.fragment));
    }
}
