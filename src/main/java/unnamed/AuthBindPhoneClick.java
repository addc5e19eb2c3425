/*
 * Click handler that opens the phone-binding screen from the cash-exchange activity's context. It
 * passes CashExchangeActivity's simple class name as the second argument.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.cash.CashExchangeActivity;
import com.valnetec.common.me.AuthBindPhoneActivity;

public class AuthBindPhoneClick implements View.OnClickListener {
    final CashExchangeActivity activity;

    public AuthBindPhoneClick(CashExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AuthBindPhoneActivity.start(this.activity.getContext(), CashExchangeActivity.class.getSimpleName());
    }
}
