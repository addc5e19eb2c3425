/*
 * Runs when the grab animation ends. If the result text that WolfRobResultCallback stored as the
 * dialog's selected name is non-empty, that text is shown as a toast and the dialog closes.
 */
package unnamed;

import android.animation.Animator;
import android.text.TextUtils;
import android.util.Log;

import com.valnetec.common.game.wolf.WolfRobRoleDialogFragment;

public class WolfRobEndAnimListener extends WolfRobAnimatorListener {
    final WolfRobRoleDialogFragment dialog;

    public WolfRobEndAnimListener(WolfRobRoleDialogFragment dialog) {
        super(dialog);
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Log.e(this.dialog.TAG, "onAnimationEnd: ");
        // With a null or empty result, nothing is shown and the dialog stays open.
        if (!TextUtils.isEmpty(WolfRobRoleDialogFragment.getSelectedName(this.dialog))) {
            ToastDialogUtil.showToast(WolfRobRoleDialogFragment.getSelectedName(this.dialog));
            this.dialog.dismiss();
        }
    }
}
