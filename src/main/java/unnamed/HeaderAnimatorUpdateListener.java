package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.coco.ui.ChatLoadingListView;

/**
 * Moves the chat list's loading header to each top padding of its animation.
 */
public class HeaderAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ChatLoadingListView view;

    public HeaderAnimatorUpdateListener(ChatLoadingListView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ChatLoadingListView.updateHeaderPadding(view, (Integer) animation.getAnimatedValue());
    }
}
