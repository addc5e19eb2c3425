/*
 * Runs the second registration step, where the user enters a verification code that enables the
 * next button once it has at least 4 characters, and where resending is blocked during a 45-second
 * countdown. startCountdown locks the resend view and schedules a task on a Timer that fires every
 * second; that task and the UI runnable reach the counter, the resend view and the host activity
 * through the static accessors. onDestroyView cancels the Timer, and the host RegisterActivity is
 * kept only between onAttach and onDetach.
 */
package com.valnetec.coco.fragment.register;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.RegisterActivity;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.Timer;

import unnamed.CodeTextWatcher;
import unnamed.CountdownTimerTask2;
import unnamed.CountdownUiRunnable;
import unnamed.RegisterStep2BackClickListener;
import unnamed.ResendCodeClickListener;
import unnamed.VoiceCodeClickListener;

/**
 * 注册界面--2
 */
@Deprecated
public class RegisterStep2Fragment extends BaseFragment {
    private EditText codeEdit;
    private TextView phoneHintView;
    private TextView resendView;
    private Button nextButton;
    private Timer countdownTimer;
    /**
     * Seconds left before resending is allowed again; startCountdown sets it to 45 and the timer
     * task counts it down through decrementCountdown.
     */
    private int countdownSeconds;
    private RegisterActivity activity;

    public static int decrementCountdown(RegisterStep2Fragment fragment) {
        // Post-decrement: with 45 seconds left this returns 45 and leaves the field at 44, so
        // callers see the value from before the tick.
        return fragment.countdownSeconds--;
    }

    public static int getCountdown(RegisterStep2Fragment fragment) {
        return fragment.countdownSeconds;
    }

    public static TextView getResendView(RegisterStep2Fragment fragment) {
        return fragment.resendView;
    }

    public static RegisterActivity getRegisterActivity(RegisterStep2Fragment fragment) {
        return fragment.activity;
    }

    /**
     * Lets the timer task show a toast; the actual work is posted through the application rather
     * than run on the timer's thread.
     */
    public static void showToast(RegisterStep2Fragment fragment, CharSequence message, boolean enabled) {
        fragment.showToast(message, enabled);
    }

    public static void refreshNextButton(RegisterStep2Fragment fragment) {
        fragment.refreshNextButton();
    }

    public static RegisterStep2Fragment newInstance() {
        return new RegisterStep2Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(2130903963, container, false);

        initViews();

        return this.rootView;
    }

    private void initViews() {
        final CommonTitleBar titleBar = ((CommonTitleBar) rootView.findViewById(R.id.common_title_bar));
        titleBar.setMiddleTitle(2131035188);
        titleBar.setLeftImageClickListener(new RegisterStep2BackClickListener(RegisterStep2Fragment.this));

        this.codeEdit = ((EditText) this.rootView.findViewById(R.id.register_step2_code_edt));
        this.codeEdit.addTextChangedListener(new CodeTextWatcher(RegisterStep2Fragment.this));

        this.resendView = ((TextView) this.rootView.findViewById(R.id.register_step2_resend_tv));
        this.resendView.setOnClickListener(new ResendCodeClickListener(RegisterStep2Fragment.this));

        this.nextButton = ((Button) this.rootView.findViewById(R.id.register_step2_next_btn));
        this.nextButton.setOnClickListener(new VoiceCodeClickListener(RegisterStep2Fragment.this));
        this.phoneHintView = ((TextView) this.rootView.findViewById(R.id.register_step2_phone_tv));
        // Runs with the code field empty, so the next button starts disabled at half opacity.
        refreshNextButton();
    }

    public void setPhoneHint(String phone) {
        // Phones shorter than 11 characters, or calls made before the view exists, leave the hint
        // unchanged; an empty or null phone is skipped as well.
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() < 11) {
                return;
            }
            if (rootView == null) {
                return;
            }
            // Passes the first four characters and everything from index 10 onward to the format
            // string; for an 11-character number the second part is the single last digit.
            this.phoneHintView.setText(getString(2131035199, phone.substring(0, 4), phone.substring(10)));
        }
    }

    private void refreshNextButton() {
        // Four or more characters enable the button: "123" keeps it disabled at 0.5 alpha, while
        // "1234" enables it at full alpha.
        if (this.codeEdit.getText().toString().length() >= 4) {
            this.nextButton.setAlpha(1.0F);
            this.nextButton.setEnabled(true);
        } else {
            this.nextButton.setAlpha(0.5F);
            this.nextButton.setEnabled(false);
        }
    }


    /**
     * One Timer is reused across calls, but each call schedules another task, so restarting
     * without cancelling makes two tasks tick each second. onDestroyView cancels and clears the
     * Timer, so a later call creates a new one.
     */
    private void scheduleCountdown() {
        if (this.countdownTimer == null) {
            this.countdownTimer = new Timer();
        }
        // A zero delay fires the first tick immediately, and the task then repeats every 1000 ms.
        this.countdownTimer.schedule(new CountdownTimerTask2(RegisterStep2Fragment.this), 0L, 1000L);
    }

    private void showToast(CharSequence message, boolean longDuration) {
        // The message and duration flag are wrapped in a runnable and posted through the
        // application object instead of being shown directly.
        CocoApplication.getInstance().post(new CountdownUiRunnable(RegisterStep2Fragment.this, longDuration, message));
    }

    public void toggleKeyboard() {
        if (getActivity() == null) {
            return;
        }
        if (this.codeEdit == null) {
            return;
        }
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService("input_method");
        // An empty code field gets focus and a keyboard toggle so the user can type; once there is
        // text the keyboard is hidden instead.
        if (TextUtils.isEmpty(this.codeEdit.getText().toString())) {
            this.codeEdit.requestFocus();
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            imm.hideSoftInputFromWindow(this.codeEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = ((RegisterActivity) activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops any scheduled ticks, and clearing the field makes the next
        // scheduleCountdown create a fresh Timer, since a cancelled Timer cannot schedule again.
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
        super.onDestroyView();
    }

    public void startCountdown() {
        // Does nothing before the views exist, so no timer is started for a fragment with no UI.
        if (this.resendView == null) {
            return;
        }
        // The resend view stays disabled and selected while the countdown runs; this method does
        // not re-enable it.
        this.resendView.setEnabled(false);
        this.resendView.setSelected(true);
        this.countdownSeconds = 45;
        scheduleCountdown();
    }
}
