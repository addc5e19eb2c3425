/*
 * Clears every unread conversation count on click and refreshes the single-chat list, telling the
 * user the result with a toast.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.base.BaseActivity;

import com.valnetec.common.room.RoomSingleChatFragment;

public class UnreadIgnoreClickListener implements View.OnClickListener {

    final RoomSingleChatFragment fragment;

    public UnreadIgnoreClickListener(RoomSingleChatFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        long count = ServiceLocator2.getService(ConversationService.class).getTotalUnreadCount();
        // With no unread messages, only a toast is shown and nothing is changed.
        if (count == 0) {
            ToastDialogUtil.showToast("没有未读消息哦");
        } else {
            // Loading is shown around the ignore and refresh calls, which run on this thread
            // before the loading is hidden.
            fragment.getBaseActivity(BaseActivity.class).showLoading("");
            ServiceLocator2.getService(ConversationService.class).ignoreAllUnread();
            fragment.refreshConversation();
            fragment.getBaseActivity(BaseActivity.class).hideLoading();
            ToastDialogUtil.showToast("已忽略未读消息");
        }
    }

}
