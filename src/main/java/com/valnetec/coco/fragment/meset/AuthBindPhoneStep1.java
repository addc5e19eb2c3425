/*
 * Collects the phone number for binding: the one button trims the typed text, hands it to the host
 * AuthBindPhoneActivity and asks it to submit. The host must be that activity, because onAttach
 * casts to it before any click can happen.
 */
package com.valnetec.coco.fragment.meset;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.AuthBindPhoneActivity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

/**
 * First page of phone binding: the number to bind.
 */
public class AuthBindPhoneStep1 extends BaseFragment implements View.OnClickListener {
    private AuthBindPhoneActivity activity;
    private EditText phoneInput;

    public static AuthBindPhoneStep1 newInstance() {
        return new AuthBindPhoneStep1();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_binding_phone_step2, container, false);
        ((CommonTitleBar) rootView.findViewById(R.id.common_title_bar)).setMiddleTitle(R.string.me_phone_bind);
        phoneInput = (EditText) rootView.findViewById(R.id.me_bind_phone_num_et);
        rootView.findViewById(R.id.me_bind_phone_step1_next_btn).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        this.activity = (AuthBindPhoneActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        // Only the next button has this listener. The number is stored before submitPhone so the
        // activity sends the trimmed value, which may be empty.
        activity.setPhoneNumber(phoneInput.getText().toString().trim());
        activity.submitPhone();
    }
}
