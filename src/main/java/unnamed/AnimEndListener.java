/*
 * Animation-end listener bound to a TaskMainActivity; its end callback only forwards to the
 * adapter's default handling and reads no activity state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valnetec.common.me.welfare.TaskMainActivity;

public class AnimEndListener extends AnimatorListenerAdapter {
    final TaskMainActivity activity;

    public AnimEndListener(TaskMainActivity a) {
        this.activity = a;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
