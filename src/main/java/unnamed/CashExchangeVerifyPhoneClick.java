/*
 * Click handler with the same action as CashExchangeVerifyPhoneAltClick. It starts phone
 * verification with the activity's context, with CashExchangeActivity's simple class name as the
 * second argument.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.cash.CashExchangeActivity;
import com.valnetec.common.cash.PhoneVerifyFragment;

public class CashExchangeVerifyPhoneClick implements View.OnClickListener {
    final CashExchangeActivity activity;

    public CashExchangeVerifyPhoneClick(CashExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhoneVerifyFragment.startPhoneVerify(this.activity.getContext(), CashExchangeActivity.class.getSimpleName());
    }
}
