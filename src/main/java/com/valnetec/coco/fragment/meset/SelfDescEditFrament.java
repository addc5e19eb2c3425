/*
 * Edits the user's personal introduction (the account's sign), capped at 35 characters with a live
 * count of characters left. onCreate fetches the service and current user, and initView fills the
 * field from the existing sign, places the cursor and toggles the soft keyboard. Typing, saving
 * and going back are handled by listener and callback objects built with this fragment. They reach
 * its views, service and state through the static accessors.
 */
package com.valnetec.coco.fragment.meset;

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
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.DescBackClickListener;
import unnamed.DescTextWatcher;
import unnamed.DescSaveClickListener;
import unnamed.DescUpdateCallback;
import unnamed.ContactChangeListener;
import unnamed.UserManager;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.AccountInfo;

/**
 * 功能：我的资料编辑个人简介－编辑界面
 */
public class SelfDescEditFrament extends BaseFragment {
    public static String TAG = "SelfDescEditFrament";
    private UserManager userService;
    private AccountInfo currentUser;
    private TextView titleView;
    private EditText inputView;
    private TextView countView;
    private Button confirmButton;
    /**
     * Stays null until setOldSign is called, and is read back with getOldSign.
     */
    private String inputText;
    private ContactChangeListener editCallback;
    /**
     * Stays 0 until initView sets the limit, so getMaxLength returns 0 if it is called before the
     * view is created.
     */
    private int maxLength = 0;
    private int currentLength = 0;
    private ResultCallback3<AccountInfo> userListener = new DescUpdateCallback(this, this);

    public static SelfDescEditFrament newInstance() {
        SelfDescEditFrament selfDescEditFrament = new SelfDescEditFrament();
        return selfDescEditFrament;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userService = ServiceLocator2.getService(UserManager.class);
        // initView dereferences currentUser, so the service must have a current user by this
        // point.
        currentUser = userService.getCurrentUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.layout_intro_update, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.layout_intro_update_header);
        // Looked up inside the title bar, not the root, because the right-hand text view belongs
        // to the CommonTitleBar layout.
        titleView = (TextView) titleBar.findViewById(R.id.commontitle_right_text);
        titleBar.setMiddleTitle(R.string.self_intro_title);
        titleBar.setLeftImageClickListener(new DescBackClickListener(this));

        // This is the character limit, which the remaining count below and getMaxLength both use.
        maxLength = 35;
        inputView = (EditText) rootView.findViewById(R.id.layout_intro_update_input);
        inputView.requestFocus();

        String originalSign = currentUser.getSign();
        // A null or empty sign counts as length 0, which guards the length() call.
        currentLength = (TextUtils.isEmpty(originalSign)) ? 0 : originalSign.length();
        inputView.setTextKeepState(originalSign);

        // The cursor goes to the length of the trimmed text. For example, "abc  " gives position
        // 3, just after 'c', not at the very end.
        if (!TextUtils.isEmpty(originalSign))
            inputView.setSelection(inputView.getText().toString().trim().length());
        // The remaining count is clamped at zero: a 10-character sign gives 25, and a 40-character
        // sign gives -5, which is shown as 0.
        int remainingCount = maxLength - currentLength;
        remainingCount = (remainingCount < 0) ? 0 : remainingCount;

        countView = (TextView) rootView.findViewById(R.id.layout_intro_update_count);
        countView.setText(String.valueOf(remainingCount));

        // The watcher is added only after the initial text is set, so filling in the existing sign
        // does not trigger it.
        inputView.addTextChangedListener(new DescTextWatcher(this));

        confirmButton = (Button) rootView.findViewById(R.id.layout_intro_update_submit);
        confirmButton.setOnClickListener(new DescSaveClickListener(this));
        // inputMethodManager is inherited from BaseFragment. The toggle runs after the input field
        // has requested focus.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ServiceLocator2.release(this);
    }

    public void setEditCallback(ContactChangeListener editCallback) {
        this.editCallback = editCallback;
    }

    /**
     * Closing only pops this fragment or finishes the activity, and nothing is saved.
     */
    public static void closeEditor(SelfDescEditFrament selfDescEditFrament) {

        selfDescEditFrament.popBackOrFinish();
    }

    public static EditText getInputView(SelfDescEditFrament selfDescEditFrament) {
        return selfDescEditFrament.inputView;
    }

    public static TextView getTitleView(SelfDescEditFrament selfDescEditFrament) {
        return selfDescEditFrament.titleView;
    }

    public static AccountInfo getAccountInfo(SelfDescEditFrament selfDescEditFrament) {
        return selfDescEditFrament.currentUser;
    }

    public static UserManager getProfileService(SelfDescEditFrament selfDescEditFrament) {
        return selfDescEditFrament.userService;
    }

    public static ResultCallback3 getUpdateCallback(SelfDescEditFrament selfDescEditFrament) {
        return selfDescEditFrament.userListener;
    }

    public static String getOldSign(SelfDescEditFrament selfDescEditFrament) {
        return selfDescEditFrament.inputText;
    }

    public static String setOldSign(SelfDescEditFrament fragment, String inputText) {
        return fragment.inputText = inputText;
    }

    public static int getMaxLength(SelfDescEditFrament selfDescEditFrament) {
        return selfDescEditFrament.maxLength;
    }

    /**
     * Returns the same manager as getInputMethodManager below.
     */
    public static InputMethodManager getInputManager(SelfDescEditFrament selfDescEditFrament) {
        return selfDescEditFrament.inputMethodManager;
    }

    public static TextView getCountView(SelfDescEditFrament selfDescEditFrament) {
        return selfDescEditFrament.countView;
    }

    public static ContactChangeListener getEditCallback(SelfDescEditFrament selfDescEditFrament) {
        return selfDescEditFrament.editCallback;
    }

    public static InputMethodManager getInputMethodManager(SelfDescEditFrament selfDescEditFrament) {
        return selfDescEditFrament.inputMethodManager;
    }

    /**
     * Returns the same EditText as getInputView.
     */
    public static EditText getDescEditText(SelfDescEditFrament fragment) {
        return fragment.inputView;
    }
}
