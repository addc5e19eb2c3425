package unnamed;

import android.animation.Animator;

import com.valnetec.common.ui.widget.ChatLoadingListView;

/**
 * The loading header has slid out after the earlier messages came: the list can refresh again.
 */
public class HeaderHideListener extends CleanupAnimatorListener {
    final ChatLoadingListView view;

    public HeaderHideListener(ChatLoadingListView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ChatLoadingListView.setRefreshing(view, false);
    }
}
