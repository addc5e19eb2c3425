/*
 * Dismisses a popup window when an animation ends, as long as the voice room activity is still
 * alive.
 */
package unnamed;

import android.animation.Animator;
import android.widget.PopupWindow;

import com.valnetec.common.room.VoiceRoomActivity;

public class DismissAnimatorListener extends AnimatorEndAdapter {

    final VoiceRoomActivity activity;
    final PopupWindow window;

    public DismissAnimatorListener(VoiceRoomActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The dismiss is skipped once the activity is destroyed, so the window is not touched
        // after the activity has gone.
        if (!activity.isDestroyed()) {
            window.dismiss();
        }
    }
}
