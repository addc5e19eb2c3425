/*
 * Carries out steps for RegistLoginActivity chosen by message.what: 1 leaves for MainActivity, 3
 * fades and slides in the view pager, 4 opens GuideActivity, and any other value does nothing.
 * Each step first checks wasDestroyed so nothing touches an activity that has gone away.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.valnetec.coco.activity.GuideActivity;
import com.valnetec.coco.activity.MainActivity;
import com.valnetec.coco.activity.RegistLoginActivity;

public class RegistLoginHandler extends Handler {
    final RegistLoginActivity activity;

    public RegistLoginHandler(RegistLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (!RegistLoginActivity.wasDestroyed(this.activity)) {
                    String stringExtra;
                    if (this.activity.getIntent() != null) {
                        // The url extra decides the route; without an intent it is treated as
                        // absent.
                        stringExtra = this.activity.getIntent().getStringExtra("url");
                    } else {
                        stringExtra = null;
                    }
                    if (TextUtils.isEmpty(stringExtra)) {
                        // With no url, the intent kept by RegistLoginActivity is forwarded to
                        // MainActivity when present, otherwise MainActivity starts plainly.
                        if (RegistLoginActivity.getFromIntent(this.activity) != null) {
                            MainActivity.startWithIntent(this.activity, RegistLoginActivity.getFromIntent(this.activity));
                        } else {
                            MainActivity.start(this.activity);
                        }
                    } else {
                        MainActivity.startWithUrl(this.activity, stringExtra);
                    }
                    // Only this step finishes the login screen; step 4 opens GuideActivity without
                    // finishing it.
                    this.activity.finish();
                    return;
                }
                return;
            case 3:
                if (!RegistLoginActivity.wasDestroyed(this.activity)) {
                    RegistLoginActivity.getViewPager(this.activity).setVisibility(View.VISIBLE);
                    float translationY = RegistLoginActivity.getViewPager(this.activity).getTranslationY();
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(RegistLoginActivity.getViewPager(this.activity), "alpha", new float[]{0.0f, 1.0f});
                    // Starts dp(30) below the current translation and ends at it, e.g. from 0 +
                    // dp(30) back to 0, while alpha goes from 0 to 1; both run together for 500 ms
                    // at a constant rate.
                    ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(RegistLoginActivity.getViewPager(this.activity), "translationY", new float[]{DensityUtil.dp(30.0f) + translationY, translationY});
                    animatorSet.setDuration(500L);
                    animatorSet.setInterpolator(new LinearInterpolator());
                    animatorSet.play(ofFloat).with(ofFloat2);
                    animatorSet.start();
                    return;
                }
                return;
            case 4:
                if (!RegistLoginActivity.wasDestroyed(this.activity)) {
                    GuideActivity.start(this.activity);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
