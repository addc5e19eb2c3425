/*
 * Click handler that closes the exchange-account activity by calling finish, without confirming
 * and without saving the entered fields.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.cash.ExchangeAccountActivity;

public class ExchangeAccountFinishClick implements View.OnClickListener {
    final ExchangeAccountActivity activity;

    public ExchangeAccountFinishClick(ExchangeAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
