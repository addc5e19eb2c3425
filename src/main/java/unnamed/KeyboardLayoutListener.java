/*
 * Layout listener for the login screen that resizes the hint view and the back view when the
 * watched view's bottom edge jumps. Growth of more than 300px gives them 90dp and 50dp and shows
 * the fast-login view; shrinkage of more than 300px sets both heights to zero and hides it.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.LoginActivity;

public class KeyboardLayoutListener implements View.OnLayoutChangeListener {
    final LoginActivity activity;

    public KeyboardLayoutListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Bottom edge moved by more than 300px: the soft keyboard was hidden or shown
        if (bottom - oldBottom > 300) {
            // Example: oldBottom 1200 and bottom 1800 differ by 600, so this branch runs; a change
            // of 200px either way matches neither branch and leaves every view as it is.
            LoginActivity.getLoginHintView(this.activity).getLayoutParams().height = DensityUtil.dpToPx(90.0f);
            LoginActivity.getLoginHintView(this.activity).requestLayout();
            // This callback runs during a layout pass, so the posted task requests layout once
            // more after that pass has ended.
            LoginActivity.getLoginHintView(this.activity).post(new LogoRequestLayoutTask(this));
            LoginActivity.getBackView(this.activity).getLayoutParams().height = DensityUtil.dpToPx(50.0f);
            LoginActivity.getBackView(this.activity).requestLayout();
            LoginActivity.getBackView(this.activity).post(new FormRequestLayoutTask(this));
            LoginActivity.getFastLoginView(this.activity).setVisibility(View.VISIBLE);
        } else if (oldBottom - bottom > 300) {
            LoginActivity.getLoginHintView(this.activity).getLayoutParams().height = 0;
            LoginActivity.getLoginHintView(this.activity).requestLayout();
            LoginActivity.getLoginHintView(this.activity).post(new LogoRequestLayoutTask2(this));
            LoginActivity.getBackView(this.activity).getLayoutParams().height = 0;
            LoginActivity.getBackView(this.activity).requestLayout();
            LoginActivity.getBackView(this.activity).post(new FormRequestLayoutTask2(this));
            LoginActivity.getFastLoginView(this.activity).setVisibility(View.GONE);
        }
    }
}
