/*
 * Collects the phone number to bind and, once it is accepted, opens step three with that number
 * and the password taken from the fragment arguments. The key, back, text-watcher, click and
 * SMS-callback objects are separate classes built with this fragment. They read and change its
 * fields through the static helpers. The Next button starts disabled and changes only through the
 * enable and disable helpers. onResume clears the input and resets the retry counter each time the
 * fragment returns to the front.
 */
package com.valnetec.coco.fragment.meset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.meset.BindingPhoneNumStep3Activity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.BindingStep2KeyListener;
import unnamed.PhoneBindStep2BackListener;
import unnamed.PhoneBindStep2TextWatcher;
import unnamed.PhoneBindStep2NextClickListener;
import unnamed.PhoneBindStep2SmsCallback;
import unnamed.UserManager;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;

public class BindingPhoneNumStep2 extends BaseFragment {

    private EditText phoneNumEdit;
    private TextView hintView;
    /*package*/ Button nextButton;
    /**
     * Filled only from outside through setPhoneNum, and read by startStep3Activity. If startStep3
     * runs before setPhoneNum, null is passed on.
     */
    private String phoneNum;
    /**
     * Comes from the "pwd" argument and is "" when that key is absent. It is passed unchanged to
     * step three.
     */
    private String pwd;
    public UserManager service;
    /**
     * Reset to 0 both in onCreate and in every onResume, so counting restarts whenever the screen
     * comes back.
     */
    private int retryCount;
    /**
     * One callback per fragment, built at field initialisation with this fragment, and handed out
     * through getCallback.
     */
    private ResultCallback3<Long> callback = new PhoneBindStep2SmsCallback(this, this);

    // Accessors used by the listener and callback classes.
    public static int setRetryCount(BindingPhoneNumStep2 fragment, int retryCount) {
        fragment.retryCount = retryCount;
        return retryCount;
    }

    public static String setPhoneNum(BindingPhoneNumStep2 fragment, String phoneNum) {
        fragment.phoneNum = phoneNum;
        return phoneNum;
    }

    public static void goBack(BindingPhoneNumStep2 fragment) {
        fragment.popBackOrFinish();
    }

    public static void enableNextButtonOf(BindingPhoneNumStep2 fragment) {
        fragment.enableNextButton();
    }

    public static boolean checkPhoneNum(BindingPhoneNumStep2 fragment, String phoneNum) {
        return fragment.isValidPhone(phoneNum);
    }

    public static void disableNextButtonOf(BindingPhoneNumStep2 fragment) {
        fragment.disableNextButton();
    }

    public static EditText getPhoneNumEdit(BindingPhoneNumStep2 fragment) {
        return fragment.phoneNumEdit;
    }

    public static String getPhoneNum(BindingPhoneNumStep2 fragment) {
        return fragment.phoneNum;
    }

    public static int incrementRetryCount(BindingPhoneNumStep2 fragment) {
        // Post-increment returns the old value: with retryCount 0 it returns 0 and leaves 1.
        return fragment.retryCount++;
    }

    public static int getRetryCount(BindingPhoneNumStep2 fragment) {
        return fragment.retryCount;
    }

    public static ResultCallback3 getCallback(BindingPhoneNumStep2 fragment) {
        return fragment.callback;
    }

    public static void startStep3(BindingPhoneNumStep2 fragment) {
        fragment.startStep3Activity();
    }

    /**
     * Storing pwd in the arguments Bundle lets the framework restore it when it re-creates the
     * fragment. This is why onCreate reads it back from there.
     */
    public static BindingPhoneNumStep2 newInstance(String pwd) {
        BindingPhoneNumStep2 fragment = new BindingPhoneNumStep2();
        Bundle args = new Bundle();
        args.putString("pwd", pwd);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs creation through newInstance, because getArguments() returns null otherwise.
        this.pwd = getArguments().getString("pwd", "");
        service = ServiceLocator2.get(UserManager.class);
        retryCount = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragm_login_number2, container, false);
        // Both focus flags are needed for the root view to hold focus and receive the key events
        // sent to BindingStep2KeyListener.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new BindingStep2KeyListener(this));
        initViews();
        return rootView;
    }

    private void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle(R.string.set_phone_bind);
        titleBar.setLeftImageClickListener(new PhoneBindStep2BackListener(this));
        hintView = (TextView) rootView.findViewById(R.id.phone_logn_hint);
        phoneNumEdit = (EditText) rootView.findViewById(R.id.login_phone_number);
        phoneNumEdit.addTextChangedListener(new PhoneBindStep2TextWatcher(this));
        nextButton = (Button) rootView.findViewById(R.id.next_button);
        nextButton.setOnClickListener(new PhoneBindStep2NextClickListener(this));
        // The button begins disabled with the dimmed look, so it cannot be pressed until a helper
        // enables it.
        disableNextButton();
    }

    private void disableNextButton() {
        nextButton.setEnabled(false);
        nextButton.setAlpha(0.25f);
    }

    private void enableNextButton() {
        nextButton.setEnabled(true);
        nextButton.setAlpha(1.0f);
    }

    @Override
    public void onResume() {
        super.onResume();
        retryCount = 0;
        // setText(null) empties the field, and the text watcher added in initViews sees this
        // change.
        phoneNumEdit.setText(null);
        phoneNumEdit.requestFocus();
    }

    private void startStep3Activity() {
        BindingPhoneNumStep3Activity.launchWithPhoneAndPassword(getActivity(), phoneNum, pwd);
    }

    /**
     * Accepts only strings longer than two characters that start with 13, 14, 15, 17 or 18. For
     * example, "13812345678" gives start "13" and is valid. "16..." is rejected, "13" is rejected
     * because its length is not above 2, and null is rejected.
     */
    private boolean isValidPhone(String phoneNum) {
        boolean valid = false;
        if (phoneNum != null && phoneNum.length() > 2) {
            String start = phoneNum.substring(0, 2);
            valid |= start.equals("13");
            valid |= start.equals("14");
            valid |= start.equals("15");
            valid |= start.equals("17");
            valid |= start.equals("18");
        }
        return valid;
    }
}
