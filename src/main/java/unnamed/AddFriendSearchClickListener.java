/*
 * Handles the friend search click. It reads the friend ID field and does nothing on empty input.
 * Otherwise it either opens the user's own account screen or starts a user lookup whose result
 * goes to AddFriendSearchCallback.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.activity.meset.MyAccountDetailActivity;
import com.valnetec.coco.fragment.add.AddFriendFragment;

import java.util.ArrayList;

public class AddFriendSearchClickListener implements View.OnClickListener {
    final AddFriendFragment fragment;

    public AddFriendSearchClickListener(AddFriendFragment addFriendFragment) {
        this.fragment = addFriendFragment;
    }

    @Override
    public void onClick(View view) {
        String obj = AddFriendFragment.getFriendIdInput(this.fragment).getText().toString();
        if (!TextUtils.isEmpty(obj)) {
            // Entering your own account ID skips the lookup: typing the current account's ID opens
            // MyAccountDetailActivity instead.
            if (obj.equals(ServiceLocator2.get(UserManager.class).getCurrentAccount().getAccountId())) {
                MyAccountDetailActivity.launch(this.fragment.getActivity());
                return;
            }
            AddFriendFragment.searchFriend(this.fragment, "正在搜索，请稍候…");
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(obj);
            // The ID is sent as a one-element list, and the fragment is passed as the callback's
            // owner.
            ServiceLocator2.get(ContactService.class).findUsers(arrayList, new AddFriendSearchCallback(this, this.fragment));
        }
    }
}
