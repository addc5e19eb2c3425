/*
 * Click handler that hands submission to ExchangeAccountActivity.triggerSubmit. Whether the button
 * is enabled is managed separately by the field watchers.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.cash.ExchangeAccountActivity;

public class ExchangeAccountSubmitClick implements View.OnClickListener {
    final ExchangeAccountActivity activity;

    public ExchangeAccountSubmitClick(ExchangeAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ExchangeAccountActivity.triggerSubmit(this.activity);
    }
}
