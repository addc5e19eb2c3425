/*
 * Collects the verification code. One button asks the host AuthBindPhoneActivity to send the code
 * again through submitBind; the other stores the trimmed code and asks the host to check it. Both
 * buttons share onClick and are told apart by view id.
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
 * Second page of phone binding: the code sent to the number (which can be sent again).
 */
public class AuthBindPhoneStep2 extends BaseFragment implements View.OnClickListener {
    private AuthBindPhoneActivity activity;
    private EditText codeInput;

    public static AuthBindPhoneStep2 newInstance() {
        return new AuthBindPhoneStep2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_binding_phone_step3, container, false);
        ((CommonTitleBar) rootView.findViewById(R.id.common_title_bar)).setMiddleTitle(R.string.me_phone_bind);
        codeInput = (EditText) rootView.findViewById(R.id.vari_code);
        rootView.findViewById(R.id.get_vari_code).setOnClickListener(this);
        rootView.findViewById(R.id.me_bind_phone_next_step_btn).setOnClickListener(this);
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
        // Any other id here is the next button, the only other view given this listener.
        if (v.getId() == R.id.get_vari_code) {
            activity.submitBind();
        } else {
            // The code is stored before submitVerifyCode so the check uses this text; an empty
            // code is passed on as it is.
            activity.setVerifyCode(codeInput.getText().toString().trim());
            activity.submitVerifyCode();
        }
    }
}
