package unnamed;

import android.animation.Animator;

import com.valnetec.coco.ui.ChatLoadingListView;

/**
 * The loading header has slid in: the list is refreshing, the spinner turns and the earlier
 * messages are asked for.
 */
public class StartRefreshListener extends CleanupAnimatorListener {
    final ChatLoadingListView view;

    public StartRefreshListener(ChatLoadingListView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ChatLoadingListView.setRefreshing(view, true);
        if (ChatLoadingListView.getProgressView(view) != null) {
            ChatLoadingListView.getProgressView(view).startAnimation();
        }
        if (ChatLoadingListView.getPreChatListener(view) != null) {
            ChatLoadingListView.getPreChatListener(view).onRefresh();
        }
    }
}
