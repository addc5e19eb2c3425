package unnamed;

import android.view.View;

import com.valnetec.coco.welfare.SignInActivity;

/** The details button of the coco sign-in page: the page shows its sign-in details (say()). */
public class SignDetailClickListener implements View.OnClickListener {
    final SignInActivity activity;

    public SignDetailClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SignInActivity.callSay(activity);
    }
}
