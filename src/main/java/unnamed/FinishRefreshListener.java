package unnamed;

import android.animation.Animator;

import com.valnetec.coco.ui.ChatLoadingListView;

/**
 * The loading header has slid out after the earlier messages came: the list can refresh again.
 */
public class FinishRefreshListener extends CleanupAnimatorListener {
    final ChatLoadingListView view;

    public FinishRefreshListener(ChatLoadingListView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ChatLoadingListView.setRefreshing(view, false);
    }
}
