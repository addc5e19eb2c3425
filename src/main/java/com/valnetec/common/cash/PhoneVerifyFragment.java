/*
 * Shows a phone-verification screen. When its view is created it asks CashService to send a code,
 * at once disables the code button, starts a 45-second countdown on a java.util.Timer, and shows
 * the current user's phone with its middle digits masked. The next button is enabled once the
 * typed code has four characters, and submitVerifyCode sends the typed code to
 * CashService.checkVerifyCode. Helper classes for clicks, text changes, timer ticks and service
 * callbacks reach private state through the public static accessors, and the countdown field is
 * shared between them. Timer ticks run off the UI thread, so view updates go through postHint,
 * which posts to rootView.
 */
package com.valnetec.common.cash;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.Timer;

import unnamed.CashService;
import unnamed.ButtonStateUpdater;
import unnamed.CountdownTask;
import unnamed.FragmentLauncher;
import unnamed.LeftImageClickListener;
import unnamed.PhoneVerifyResendClick;
import unnamed.PhoneVerifySendCodeClick;
import unnamed.SendCodeCallback;
import unnamed.ServiceLocator2;
import unnamed.UserManager;
import unnamed.VerifyCodeCallback;
import unnamed.VerifyCodeTextWatcher;

public class PhoneVerifyFragment extends BaseFragment
		implements View.OnClickListener {
	private EditText codeInput;
	private TextView getCodeButton; // 验证码button
	private Button nextButton; // 下一步
	private TextView phoneHint;
    private int countdown = 45;
	private Timer countdownTimer;
	private String phone = "";

	/**
	 * Puts the caller's tag under "from", and onCreate reads it back into phone. A fragment
	 * started any other way must still carry an arguments bundle, or getArguments() returns null
	 * and onCreate throws.
	 */
	public static void startPhoneVerify(Context context, String from) {
		Bundle bundle = new Bundle();
		bundle.putString("from", from);
		new FragmentLauncher(context, PhoneVerifyFragment.class)
				.withArgs(bundle).withExtendsFrom(2)
				.start();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		phone = getArguments().getString("from");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// rootView must be inflated first because the three init calls look up views in it.
		// initViews must run before registerVerifyCallback because onCodeSent uses getCodeButton.
		rootView = inflater.inflate(
				R.layout.fragment_verify_phone, container,false);
		initTitleBar();
		initViews();
		registerVerifyCallback();
		return rootView;
	}

	private void registerVerifyCallback() {
		// The code is requested and the countdown started in the same call, without waiting for
		// SendCodeCallback, so the button is locked as soon as the request is made, whatever the
		// callback later reports.
		CashService cashService = ServiceLocator2.get(CashService.class);
		cashService.sendVerifyCode(new SendCodeCallback(this,this));
		onCodeSent();
	}

	/**
	 * 提交输入的验证码
	 */
	private void submitVerifyCode() {
		CashService cashService = ServiceLocator2.get(CashService.class);
		// Sends the text exactly as typed; the outcome is handled by VerifyCodeCallback, not here.
		cashService.checkVerifyCode(codeInput.getText().toString(), new VerifyCodeCallback(this,this));
	}

	private void initTitleBar() {
		CommonTitleBar titleBar = (CommonTitleBar) rootView
				.findViewById(R.id.common_title_bar);
		titleBar.setMiddleTitle("手机验证");
		titleBar.setLeftImageClickListener(new LeftImageClickListener(this));
	}

	private void initViews() {
		codeInput = (EditText) rootView.findViewById(R.id.vari_code);
		codeInput.addTextChangedListener(new VerifyCodeTextWatcher(this));

		getCodeButton = (TextView) rootView.findViewById(R.id.get_vari_code);
		getCodeButton.setOnClickListener(new PhoneVerifySendCodeClick(this));

		nextButton = (Button) rootView.findViewById(R.id.me_bind_phone_next_step_btn);
		nextButton.setOnClickListener(new PhoneVerifyResendClick(this));
		phoneHint = (TextView) rootView.findViewById(R.id.phone_text);
		// Runs once on the empty field, so the next button starts disabled at half opacity.
		updateNextButton();

		UserManager userManager = ServiceLocator2.get(UserManager.class);
		showMaskedPhone(userManager.getCurrentUser().getPhone());
	}
	
	public void showMaskedPhone(String phone) {
		// Needs at least 11 characters; shorter or empty numbers leave the hint text from the
		// layout. For an 11-character 12345678901 it keeps the first three characters and
		// everything from index 8, giving 123****901, so the four asterisks stand for five hidden
		// characters.
		if (!TextUtils.isEmpty(phone) && phone.length() >= 11 && rootView != null) {
			phoneHint.setText(String.format("验证码已发送到手机 %s****%s", phone.substring(0, 3), phone.substring(8)));
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {

		super.onDetach();
	}

	// Static accessors used by the helper click, countdown and callback classes
	public static void registerVerifyCallback(PhoneVerifyFragment fragment) {
		fragment.registerVerifyCallback();
	}

	public static void submitVerifyCode(PhoneVerifyFragment fragment) {
		fragment.submitVerifyCode();
	}

	public static TextView codeButtonOf(PhoneVerifyFragment fragment) {
		return fragment.getCodeButton;
	}

	/** The "from" argument: the name of the screen that asked for the verification. */
	public static String getPhone(PhoneVerifyFragment fragment) {
		return fragment.phone;
	}

	public static int getCountdown(PhoneVerifyFragment fragment) {
		return fragment.countdown;
	}

	public static void decrementCountdown(PhoneVerifyFragment fragment) {
		fragment.countdown--;
	}

	public static void postHint(PhoneVerifyFragment fragment, CharSequence message, boolean enabled) {
		fragment.postHint(message, enabled);
	}

	public static void refreshNextButton(PhoneVerifyFragment fragment) {
		fragment.updateNextButton();
	}

	private void updateNextButton() {
		String input = codeInput.getText().toString();
		// Four characters is the threshold: "123" keeps the button disabled at alpha 0.5, and
		// "1234" enables it at full alpha.
		if (input.length() >= 4) {
			nextButton.setAlpha(1.0f);
			nextButton.setEnabled(true);
		} else {
			nextButton.setAlpha(0.5f);
			nextButton.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
	
	}

	public void onCodeSent() {
		// Nothing in this method turns the button back on; it stays disabled and selected until
		// other code resets it.
		getCodeButton.setEnabled(false);
		getCodeButton.setSelected(true);
		countdown = 45;
		startCountdown();
	}

	private void startCountdown() {
		countdown = 45;
		// The Timer is created lazily and kept in the field so onDestroyView can cancel it. Its
		// tasks run on the Timer's own background thread, the first at once and then every 1000
		// ms.
		if (countdownTimer == null) {
			countdownTimer = new Timer();
		}
		countdownTimer.schedule(new CountdownTask(this), 0, 1 * 1000);
	}

	private void postHint(CharSequence message, boolean error) {
		// View.post queues the update on the UI thread, which is required because callers may run
		// on the countdown Timer thread.
		rootView.post(new ButtonStateUpdater(this, error, message));
	}

	

	@Override
    public void onDestroyView() {
        // A cancelled Timer accepts no new tasks. The field is cleared afterwards, so
        // startCountdown creates a new Timer when the view is built again.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroyView();
    }
	
	
}
