/*
 * Click handler that starts phone verification from the cash-exchange activity's context. It
 * passes CashExchangeActivity's simple class name, the same name VerifyCodeCallback compares
 * against.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.cash.CashExchangeActivity;
import com.valnetec.common.cash.PhoneVerifyFragment;

public class CashExchangeVerifyPhoneAltClick implements View.OnClickListener {
    final CashExchangeActivity activity;

    public CashExchangeVerifyPhoneAltClick(CashExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhoneVerifyFragment.startPhoneVerify(this.activity.getContext(), CashExchangeActivity.class.getSimpleName());
    }
}
