/*
 * Starts a friend request for one row's contact when its add button is tapped. The reply goes to
 * AddFriendCallback, which reaches back through this listener to the adapter's context and
 * pendingUid.
 */
package unnamed;

import android.view.View;

import com.valnetec.core.CocoCoreApplication;

class AddFriendClickListener implements View.OnClickListener {
    final FriendListAdapter adapter;
    final ContactInfo friend;
    AddFriendClickListener(FriendListAdapter adapter, ContactInfo friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        // pendingUid lives on the shared adapter, so a tap on another row before the reply arrives
        // overwrites it.
        adapter.pendingUid = friend.getUid();
        Analytics.trackEvent(CocoCoreApplication.getInstance(), "8");
        ToastDialogUtil.showLoadingWithText("正在添加，请稍候…", adapter.context);
        // prepareFriendRequest runs before requestAddFriend, each through its own service lookup.
        ServiceLocator2.getService(ContactService.class).prepareFriendRequest(adapter.pendingUid);
        ServiceLocator2.getService(ContactService.class).requestAddFriend(adapter.pendingUid, 6, 0, new AddFriendCallback(this, adapter.context));
    }
}
