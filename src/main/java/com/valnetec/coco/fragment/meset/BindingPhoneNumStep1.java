/*
 * First step of binding a phone number: the user types a number and moves on to the second step's
 * activity with it. When the account already has a number, a hint shows its first three characters
 * and its tail. The next button starts disabled, and the listener classes drive it through the
 * static accessors. Each resume clears the input and resets inputCount.
 */
package com.valnetec.coco.fragment.meset;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.meset.BindingPhoneNumStep2Activity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.AccountInfo;
import unnamed.Logger2;
import unnamed.PasswordVisibilityToggleListener;
import unnamed.PhoneBindStep1BackListener;
import unnamed.PhoneBindStep1Callback;
import unnamed.PhoneBindStep1NextClickListener;
import unnamed.PhoneInputWatcher;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

public class BindingPhoneNumStep1 extends BaseFragment {
    Button nextButton;
    TextView hintText;
    private EditText phoneInput;
    private ImageView clearIcon;
    private FrameLayout clearContainer;

    private String phoneNumber;
    /**
     * Reset to 0 in onCreateView and onResume; incrementInputCount raises it.
     */
    private int inputCount;
    public UserManager userManager;

    /**
     * Exposed through getCodeListener; PhoneBindStep1Callback holds this fragment.
     */
    private ResultCallback3<Long> codeListener = new PhoneBindStep1Callback(this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userManager = ServiceLocator2.get(UserManager.class);

        AccountInfo account = userManager.getAccount();
        // No account counts as no bound number, which hides the hint.
        phoneNumber = account != null ? account.getPhoneNumber() : ""; // 获取用户绑定手机号
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.debug("BindingPhoneNumStep1", "onCreateView");
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_binding_step1, container, false);
        inputCount = 0;

        bindViews();
        // Stays disabled until enableNextButtonOf is called.
        disableNextButton();
        return rootView;
    }

    private void bindViews() {
        CommonTitleBar bar = rootView.findViewById(R.id.title_bar);
        bar.setMiddleTitle(R.string.fill_phone);
        bar.setLeftImageClickListener(new PhoneBindStep1BackListener(this));

        hintText = rootView.findViewById(R.id.text_hint);
        phoneInput = rootView.findViewById(R.id.input_phone_number);
        Logger2.debug("BindingPhoneNumStep1", "mPwd set null");

        phoneInput.addTextChangedListener(new PhoneInputWatcher(this));
        if (TextUtils.isEmpty(phoneNumber)) {
            hintText.setVisibility(View.INVISIBLE);
        } else {
            // Shows the first three characters and everything from index 8, so 13812345678 gives
            // 138 and 678; a stored number shorter than 8 characters makes substring throw.
            hintText.setText(getString(R.string.binding_hint, phoneNumber.substring(0, 3), phoneNumber.substring(8)));
        }
        nextButton = rootView.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new PhoneBindStep1NextClickListener(this));


        clearIcon = rootView.findViewById(R.id.clear_icon);
        clearContainer = rootView.findViewById(R.id.clear_container);
        clearContainer.setOnClickListener(new PasswordVisibilityToggleListener(this));
    }


    private void disableNextButton() {
        nextButton.setEnabled(false);
        // The 0.25 alpha marks the disabled state; enableNextButton restores full opacity.
        nextButton.setAlpha(0.25f);
    }

    private void enableNextButton() {
        nextButton.setEnabled(true);
        nextButton.setAlpha(1.0f);
    }

    private void goToStep2() {
        // Sends the input text as typed, with no check here, to the second step.
        BindingPhoneNumStep2Activity.launchWithPassword(getActivity(), phoneInput.getText().toString());
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.debug("BindingPhoneNumStep1", "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug("BindingPhoneNumStep1", "onResume");
        inputCount = 0;
        // Clearing the input on every return also drops any number typed before the user left.
        phoneInput.setText(null);
    }

    // Accessors used by the listener and callback classes.

    public static EditText getPhoneInput(BindingPhoneNumStep1 fragment) {
        return fragment.phoneInput;
    }

    public static ImageView getClearIcon(BindingPhoneNumStep1 fragment) {
        return fragment.clearIcon;
    }

    public static void enableNextButtonOf(BindingPhoneNumStep1 fragment) {
        fragment.enableNextButton();
    }

    public static void disableNextButtonOf(BindingPhoneNumStep1 fragment) {
        fragment.disableNextButton();
    }

    public static void goToStep2Of(BindingPhoneNumStep1 fragment) {
        fragment.goToStep2();
    }

    public static ResultCallback3<Long> getCodeListener(BindingPhoneNumStep1 fragment) {
        return fragment.codeListener;
    }

    /** Counts the password checks sent from this page. */
    public static int incrementInputCount(BindingPhoneNumStep1 fragment) {
        // Post-increment: returns the count from before the call, so the first call returns 0 and
        // leaves the count at 1.
        return fragment.inputCount++;
    }
}
