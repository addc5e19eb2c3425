/*
 * Click handler that starts a patch sign-in for its date. It shows a loading indicator and sends
 * the date to the counter API; SignFillCallback handles the reply. A null view does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.valnetec.common.me.welfare.SignAndDialAwardFragment;

public class SignFillClickListener implements View.OnClickListener {
    final SignAndDialAwardFragment fragment;

    final String date;

    public SignFillClickListener(SignAndDialAwardFragment fragment, String date) {
        this.fragment = fragment;
        this.date = date;
    }

    public void onClick(View view) {
        if (view != null) {
            ToastDialogUtil.showLoading((Context)this.fragment.getActivity());
            ServiceLocator2.get(CounterApi.class).fetchCounterByName(this.date, new SignFillCallback(this, this.fragment));
        }
    }
}
