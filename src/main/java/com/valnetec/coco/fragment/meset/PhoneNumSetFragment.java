/*
 * Shows the phone number bound to the account, or a prompt to bind one. onCreate reads the number
 * from the current AccountInfo, using an empty string when there is no account. onCreateView
 * builds one of two layouts depending on whether the number is empty, then registers
 * BindPhoneEventListener for the bind-phone event. onDestroyView unregisters that listener, so it
 * is active only while the view exists. The bind button's listener reads the number through
 * getPhoneNumber.
 */
package com.valnetec.coco.fragment.meset;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.PhoneBackListener;
import unnamed.BindPhoneClickListener;
import unnamed.BindPhoneEventListener;
import unnamed.UserManager;
import unnamed.ServiceLocator2;
import unnamed.BindPhoneEvent;
import unnamed.AccountInfo;
import unnamed.EventManager;
import unnamed.EventListener;

public class PhoneNumSetFragment extends BaseFragment {

    private ImageView phoneIcon;
    private ImageView arrowIcon;
    /**
     * Left package-private, unlike the other views here.
     */
    TextView bindingLabel;
    TextView phoneNumberText;
    TextView bindHintText;
    private Button bindButton;

    private String phoneNumber; // 当前号码

    private EventListener<BindPhoneEvent> bindListener = new BindPhoneEventListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountInfo accountInfo = ServiceLocator2.getService(UserManager.class).getAccountInfo();
        // Read once in onCreate; a view recreated later shows this same value.
        phoneNumber = accountInfo != null ? accountInfo.getPhoneNumber() : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_phone_number_set,
                container, false);
        initViews();
        // 加事件监听
        EventManager.getInstance()
                .register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_AUTH_BIND_PHONE_NUM",
                        bindListener);
        return rootView;
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.top_title_bar);
        titleBar.setMiddleTitle(R.string.bind_phone);
        titleBar.setLeftImageClickListener(new PhoneBackListener(this));
        bindingLabel = (TextView) rootView.findViewById(R.id.binding_phone_label);
        phoneNumberText = (TextView) rootView.findViewById(R.id.phone_number_text);
        bindHintText = (TextView) rootView.findViewById(R.id.bind_phone_hint);
        phoneIcon = (ImageView) rootView.findViewById(R.id.phone_number_icon);
        arrowIcon = (ImageView) rootView.findViewById(R.id.arrow_icon);
        bindButton = (Button) rootView.findViewById(R.id.bind_or_modify_phone);
        bindButton.setOnClickListener(new BindPhoneClickListener(this));

        // 按照是否绑定手机号显示不同界面
        if (TextUtils.isEmpty(phoneNumber)) {
            bindButton.setText(R.string.go_to_bind_phone);
            phoneIcon.setAlpha(0.5f);
            bindingLabel.setText(R.string.current_binding_phone_nearly);
            phoneNumberText.setVisibility(View.INVISIBLE);
            arrowIcon.setVisibility(View.INVISIBLE);
            bindHintText.setVisibility(View.VISIBLE);
        } else {
            phoneIcon.setAlpha(1f);
            bindingLabel.setText("当前绑定的手机为");
            phoneNumberText.setVisibility(View.VISIBLE);
            // Only the first three characters and everything from index 8 onward are shown, so the
            // number needs at least 8 characters. For "12345678901" the format gets "123" and
            // "901".
            phoneNumberText.setText(getString(R.string.phone, phoneNumber.substring(0, 3),
                    phoneNumber.substring(8)));
            // The arrow is hidden in both branches.
            arrowIcon.setVisibility(View.INVISIBLE);
            bindHintText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Mirrors the registration in onCreateView, so each new view registers once and removes
        // the listener when it is torn down.
        EventManager.getInstance().unregister(
                "com.valnetec.core.manager.event.AccountEvent.TYPE_ON_AUTH_BIND_PHONE_NUM",
                bindListener);
        super.onDestroyView();
    }

    // 获取电话号
    public String getPhoneNumber() {
        return phoneNumber;
    }
}
