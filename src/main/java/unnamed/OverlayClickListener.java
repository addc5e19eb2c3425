package unnamed;

import android.view.View;

import com.valnetec.coco.welfare.SignInActivity;

/** A tap on the coco sign-in page's mask (shown over the page while a reward shows) hides it. */
public class OverlayClickListener implements View.OnClickListener {
    final SignInActivity activity;

    public OverlayClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SignInActivity.getOverlayView(activity).setVisibility(View.GONE);
    }
}
