package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.ui.widget.ChatLoadingListView;

/**
 * Moves the chat list's loading header to each top padding of its animation.
 */
public class HeaderUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ChatLoadingListView view;

    public HeaderUpdateListener(ChatLoadingListView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ChatLoadingListView.updateHeaderPadding(view, (Integer) animation.getAnimatedValue());
    }
}
