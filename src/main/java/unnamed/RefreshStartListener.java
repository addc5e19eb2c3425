package unnamed;

import android.animation.Animator;

import com.valnetec.common.ui.widget.ChatLoadingListView;

/**
 * The loading header has slid in: the list is refreshing, the spinner turns and the earlier
 * messages are asked for.
 */
public class RefreshStartListener extends CleanupAnimatorListener {
    final ChatLoadingListView view;

    public RefreshStartListener(ChatLoadingListView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ChatLoadingListView.setRefreshing(view, true);
        if (ChatLoadingListView.getProgressView(view) != null) {
            ChatLoadingListView.getProgressView(view).startAnimation();
        }
        if (ChatLoadingListView.getLoadPreChatListener(view) != null) {
            ChatLoadingListView.getLoadPreChatListener(view).onRefresh();
        }
    }
}
