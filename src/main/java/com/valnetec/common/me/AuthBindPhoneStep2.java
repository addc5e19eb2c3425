/*
 * Second step of phone binding: the user types the SMS code and can start a 45-second resend
 * countdown. A java.util.Timer runs ResendCountdownTask2 every second off the main thread. That
 * task reads and lowers countdownSeconds through the static accessors, and view changes return to
 * the main thread through postSequenceFor. The code text watcher calls refreshNextButtonState, so
 * the next button follows the code length. The host must be an AuthBindPhoneActivity; it is set in
 * onAttach and cleared in onDetach.
 */
package com.valnetec.common.me;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.Timer;

import unnamed.MainThreadHandler;
import unnamed.Step2BackClickListener;
import unnamed.VerifyCodeTextWatcher;
import unnamed.Step2SubmitClickListener;
import unnamed.Step2ResendClickListener;
import unnamed.ResendCountdownTask2;
import unnamed.SmsButtonUpdater;

/*
 *发送验证码，输入收到的钥
 */
public class AuthBindPhoneStep2 extends BaseFragment implements  View.OnClickListener{

    private AuthBindPhoneActivity activity;
    private EditText verifyCodeInput;

    public static AuthBindPhoneStep2 newInstance() {
        return new AuthBindPhoneStep2();
    }

    private TextView sendCodeView,phoneHintText;
    private Button nextStepButton;
    //倒计时秒数
    private int countdownSeconds=45;
    //倒计时时间
    private Timer countdownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_binding_phone_step3, container, false);
        initTitleBar();
        // Must follow the inflate, since bindViews looks its views up under rootView.
        bindViews();
        return rootView;
    }

    private void initTitleBar() {
        CommonTitleBar commonTitleBar = (CommonTitleBar)rootView.findViewById(R.id.common_title_bar);
        commonTitleBar.setMiddleTitle(R.string.me_phone_bind);
        commonTitleBar.setLeftImageClickListener(new Step2BackClickListener(this));
    }

    private void bindViews() {

        // 验证码校验
        verifyCodeInput = (EditText)rootView.findViewById(R.id.vari_code);
        verifyCodeInput.addTextChangedListener(new VerifyCodeTextWatcher(this));


        sendCodeView = (TextView)rootView.findViewById(R.id.get_vari_code);
        sendCodeView.setOnClickListener(new Step2ResendClickListener(this));

        nextStepButton = (Button)rootView.findViewById(R.id.me_bind_phone_next_step_btn);
        nextStepButton.setOnClickListener(new Step2SubmitClickListener(this));
        phoneHintText = (TextView)rootView.findViewById(R.id.me_send_sms_2_phone_hint_tv);
        // Runs once here so the button starts disabled while the code field is still empty.
        updateNextButtonState();
    }

    public void showPhoneHint(String phone) {
        // Needs at least 11 characters and a built view, because phoneHintText stays null until
        // onCreateView. For "13812345678" the arguments are "138" (the first three characters) and
        // "678" (index 8 to the end).
        if (!TextUtils.isEmpty(phone) && phone.length() >= 11 && rootView != null) {
            phoneHintText.setText(getString(R.string.user_regster_send_valid_code, phone.substring(0, 3), phone.substring(8)));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException if the host is any other activity.
        this.activity = (AuthBindPhoneActivity)activity;
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        // After detach, getHostActivity returns null, so callers must not rely on it from then on.
        this.activity = null;
        super.onDetach();
    }



    @Override
    public void onClick(View v) {

    }


    private void updateNextButtonState() {
        String verifyCode = verifyCodeInput.getText().toString();
        // Under 4 characters the button is disabled at half alpha; from 4 characters on it is
        // enabled at full alpha.
        if (verifyCode.length() < 4) {
            nextStepButton.setAlpha(0.5f);
            nextStepButton.setEnabled(false);
        } else {
            nextStepButton.setAlpha(1.0f);
            nextStepButton.setEnabled(true);
        }
    }

    public void toggleKeyboard() {
        if (getActivity() != null && verifyCodeInput!=null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // If the field is empty it is focused and the keyboard is toggled; otherwise the
            // keyboard is hidden.
            if (TextUtils.isEmpty(verifyCodeInput.getText().toString())) {
                verifyCodeInput.requestFocus();
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                imm.hideSoftInputFromWindow(verifyCodeInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Static accessors like this one let the listener and task classes reach private state.
     */
    public static EditText getVerifyCodeInput(AuthBindPhoneStep2 abjStep2){
        return abjStep2.verifyCodeInput;
    }

    public static AuthBindPhoneActivity getHostActivity(AuthBindPhoneStep2 abjStep2){
        return abjStep2.activity;
    }

    public void startCountdown() {


        // Only runs while attached to an activity; the send view stays disabled and selected for
        // the whole countdown.
        if (getActivity() != null) {
            sendCodeView.setEnabled(false);
            sendCodeView.setSelected(true);
            countdownSeconds = 45;
            scheduleCountdown();
        }

    }

    private void scheduleCountdown() {
        countdownSeconds = 45;
        // Reuses a live Timer. After onDestroyView a new one is needed, because a cancelled Timer
        // rejects new tasks.
        if (countdownTimer == null) {
            countdownTimer = new Timer();
        }
        // The first run is immediate, then one every 1000 ms on the Timer's background thread.
        countdownTimer.schedule(new ResendCountdownTask2(this), 0, 1000);
    }

    public static int decrementCountdown(AuthBindPhoneStep2 abjStep2){

        // Post-decrement returns the value before lowering it: at 45 it returns 45 and leaves 44.
        return abjStep2.countdownSeconds--;
    }

    public static int getCountdownSeconds(AuthBindPhoneStep2 abjStep2){

        return abjStep2.countdownSeconds;
    }

    public static TextView getSendCodeView(AuthBindPhoneStep2 abjStep2){

        return abjStep2.sendCodeView;
    }

    private void postSequence(final CharSequence seq, final boolean enabled) {
        // Timer tasks run off the main thread, so the change to the send view is posted to the UI
        // thread.
        MainThreadHandler.getInstance().runOnUiThread(new SmsButtonUpdater(this,enabled,seq));



    }

    public static void postSequenceFor(AuthBindPhoneStep2 abjStep2,final CharSequence seq, final boolean enabled){

        abjStep2.postSequence(seq,enabled);
    }

    public static void refreshNextButtonState(AuthBindPhoneStep2 abjStep2){

        abjStep2.updateNextButtonState();
    }

    @Override
    public void onDestroyView() {
        if (countdownTimer != null) {
            // Stops further ticks once the views are gone; clearing the field lets
            // scheduleCountdown build a fresh Timer.
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroyView();
    }


}
