/*
 * Runs when the bind-success confirmation is tapped. It finishes the host screen reached through
 * the BindPhoneCallback, then posts a BindPhoneEvent with code 0 and the new phone number under
 * the auth-bind event type.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.cash.CashExchangeActivity;
import com.valnetec.common.me.AuthBindPhoneActivity;

class BindSuccessClickListener implements View.OnClickListener {
    final BindPhoneCallback host;

    BindSuccessClickListener(BindPhoneCallback bindPhoneCallback) {
        this.host = bindPhoneCallback;
    }

    @Override
    public void onClick(View v) {
        if (AuthBindPhoneActivity.getFrom(this.host.host).equals(CashExchangeActivity.class.getSimpleName())) {
        }
        this.host.host.getActivity().finish();
        EventManager.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_AUTH_BIND_PHONE_NUM", new BindPhoneEvent(0, AuthBindPhoneActivity.getNewPhoneNum(this.host.host)));
    }
}
