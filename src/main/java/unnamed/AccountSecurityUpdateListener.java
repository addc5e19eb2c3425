package unnamed;

import com.valnetec.coco.fragment.meset.AccountSecurityFragment;

/**
 * A phone number was bound to the account (AccountEvent.TYPE_ON_AUTH_BIND_PHONE_NUM): the account
 * security page shows the new state.
 */
public class AccountSecurityUpdateListener implements EventListener<BindPhoneEvent> {
    final AccountSecurityFragment fragment;

    public AccountSecurityUpdateListener(AccountSecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String event, BindPhoneEvent data) {
        if (data != null && data.code == 0) {
            AccountSecurityFragment.onPhoneBound(fragment, data.phone);
        }
    }
}
