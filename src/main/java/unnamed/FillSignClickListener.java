/*
 * Starts a make-up sign-in for the stored date. A click shows the loading indicator, then sends
 * the request with a FillSignCallback, which later dismisses the indicator and applies the result.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.me.welfare.SignInActivity;

public class FillSignClickListener implements View.OnClickListener {
    final SignInActivity activity;

    final String date;

    public FillSignClickListener(SignInActivity activity, String date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void onClick(View v) {
        // A null view is ignored, so the loading indicator is never opened without a request to
        // close it.
        if (v == null) {
            return;
        }
        ToastDialogUtil.showLoading(activity.getActivity());
        final SignInActivity signInActivity = activity;
        String date = this.date;
        ServiceLocator2.get(CounterApi.class).fetchCounterByName(date,
                new FillSignCallback(this, signInActivity.getActivity()));
    }

}
