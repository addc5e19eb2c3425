/*
 * Shows the account security menu, with rows for the phone binding and the password, and a status
 * line saying whether a phone number is bound. onCreate takes the number from the account. A
 * bind-phone event listener is registered with the view and removed with it, and it updates the
 * status through onPhoneBound.
 */
package com.valnetec.coco.fragment.meset;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.AccountInfo;
import unnamed.AccountSecurityBackListener;
import unnamed.AccountSecurityUpdateListener;
import unnamed.BindPhoneEvent;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.NoOpClickListener;
import unnamed.PasswordSetClickListener;
import unnamed.PhoneNumSetClickListener;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

public class AccountSecurityFragment extends BaseFragment {
    private View passwordLayout;
    private View phoneLayout;
    private View authLayout;
    private String phoneNumber;
    private TextView phoneStatusText;
    private EventListener<BindPhoneEvent> authListener = new AccountSecurityUpdateListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountInfo account = ServiceLocator2.get(UserManager.class).getAccount();
        // No account counts as no bound number, so the status shows the normal text.
        phoneNumber = account != null ? account.getPhoneNumber() : ""; // 获取用户绑定手机号
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_account_security, container, false);
        bindViews();
        // Registered after bindViews, so phoneStatusText is already set when this listener is
        // added.
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_AUTH_BIND_PHONE_NUM", authListener);
        return rootView;
    }

    private void bindViews() {
        CommonTitleBar bar = rootView.findViewById(R.id.title_bar);
        bar.setMiddleTitle(R.string.account_setting_security);
        bar.setLeftImageClickListener(new AccountSecurityBackListener(this));

        phoneLayout = rootView.findViewById(R.id.layout_modify_phone);
        phoneLayout.setOnClickListener(new PhoneNumSetClickListener(this));
        passwordLayout = rootView.findViewById(R.id.item_wx);
        passwordLayout.setOnClickListener(new PasswordSetClickListener(this));
        authLayout = rootView.findViewById(R.id.item_qq);
        authLayout.setOnClickListener(new NoOpClickListener(this));
        phoneStatusText = rootView.findViewById(R.id.phone_status_text);
        // An empty or null number shows the normal status; anything else shows the bound status.
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneStatusText.setText(R.string.account_profile_normal_status);
        }else{
            phoneStatusText.setText(getString(R.string.account_profile_bind_status));
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super.onDestroyView, matching the registration in onCreateView.
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_AUTH_BIND_PHONE_NUM", authListener);
        super.onDestroyView();
    }

    /**
     * A phone number was bound: the status line says so.
     */
    public static void onPhoneBound(AccountSecurityFragment fragment, String phone) {
        // The number is stored first, so a later bindViews shows the right status; the text view
        // is touched only once bindViews has set it.
        fragment.phoneNumber = phone;
        if (fragment.phoneStatusText != null) {
            fragment.phoneStatusText.setText(TextUtils.isEmpty(phone) ? R.string.account_profile_normal_status
                    : R.string.account_profile_bind_status);
        }
    }
}
