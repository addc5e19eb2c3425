/*
 * Ends one scrolling broadcast. When its animator finishes, the listener clears the animator's
 * listeners, detaches the banner view, and asks the wolf activity to show the next broadcast, so
 * broadcasts play one after another.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.common.game.wolf.WolfActivity;

/**
 * When a broadcast message has crossed the screen, removes it and shows the next one.
 */
public class BroadcastEndListener extends AnimatorListenerAdapter {
    final WolfActivity activity;
    final View broadcastView;
    final ValueAnimator animator;

    public BroadcastEndListener(WolfActivity activity, View broadcastView, ValueAnimator animator) {
        this.activity = activity;
        this.broadcastView = broadcastView;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Clearing both kinds of listener means the finished animator no longer refers to this
        // listener, the frame listener or the views they hold.
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        // The parent check skips removal when the view has no ViewGroup parent, for example when
        // it is already detached.
        if (broadcastView.getParent() instanceof ViewGroup) {
            ((ViewGroup) broadcastView.getParent()).removeView(broadcastView);
        }
        // The next broadcast starts only after the old view is gone, so two banners never share
        // the screen.
        WolfActivity.doShowNextBroadcast(activity);
    }
}
