/*
 * A tap first shows the activity's loading dialog. It then calls CounterApi.fetchCounterByName
 * with the stored day, and a SignResultCallback built on the same activity handles the answer.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.welfare.SignInActivity;

/** The make-up sign-in was confirmed (it costs diamonds): sign.fill_up for the day. */
public class MakeUpSignConfirmListener implements View.OnClickListener {
    final SignInActivity activity;
    final String day;

    public MakeUpSignConfirmListener(SignInActivity activity, String day) {
        this.activity = activity;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        ToastDialogUtil.showLoading(activity);
        ServiceLocator2.get(CounterApi.class).fetchCounterByName(day, new SignJsInterface.SignResultCallback(activity));
    }
}
