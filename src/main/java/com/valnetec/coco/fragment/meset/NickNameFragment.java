/*
 * Edits the user's nickname, with a counter capped at 12 characters. onCreate gets UserManager and
 * the current AccountInfo. initViews fills the input with the current nickname, puts the cursor
 * after it, sets the counter and attaches NickNameTextWatcher and NickNameSaveListener. Those
 * classes reach the input, counter, maximum, services and callback through the public getters, and
 * store the entered name with setNickName.
 */
package com.valnetec.coco.fragment.meset;

import android.os.Bundle;
import android.text.Editable;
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

import unnamed.NickNameBackListener;
import unnamed.NickNameTextWatcher;
import unnamed.NickNameSaveListener;
import unnamed.UserInfoCallback;
import unnamed.ContactChangeListener;
import unnamed.UserManager;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.AccountInfo;

public class NickNameFragment extends BaseFragment {

    private TextView titleActionView;// 标题栏的操作按钮
    
    // 对应的界面
    private EditText nickNameInput;
    private TextView countText; // 已输入的字数
    private Button saveButton;// 保存按钮

    private UserManager userService;
    private AccountInfo userInfo;


    /**
     * Built here but only handed out through getUserInfoCallback to whichever class sends the
     * request.
     */
    private ResultCallback3<AccountInfo> userInfoCallback = new UserInfoCallback(this, this);

    /**
     * Set from outside with setListener and returned by getListener; nothing in this fragment
     * calls it.
     */
    private ContactChangeListener listener;// 监听器

    /**
     * Stays 0 until initViews sets it to 12, so getMaxLength returns 0 before the view is created.
     */
    private int maxLength = 0; //能输入的最大字数
    private int currentLength = 0; // 当前正在编辑的字数
    
    // 昵称
    private String nickName;

    public static NickNameFragment newInstance() {
        NickNameFragment fragment = new NickNameFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userInfo must exist before onCreateView, because initViews reads the nickname from it.
        initUserService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_nickname, container,
                false);
        initViews();
        return rootView;
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        /* 初始化标题等 */
        CommonTitleBar titleBar = (CommonTitleBar) rootView
                .findViewById(R.id.top_title_bar);
        titleActionView = (TextView) titleBar.findViewById(R.id.tv_action);
        titleBar.setMiddleTitle(R.string.nick_name);
        titleBar.setLeftImageClickListener(new NickNameBackListener(this));

        maxLength = 12; // 名字的最大长度
        nickNameInput = (EditText) rootView.findViewById(R.id.nick_name_edit);
        nickNameInput.requestFocus();
        // Counts the nickname without trimming; a null or empty nickname counts as 0.
        currentLength = TextUtils.isEmpty(userInfo.getNickname()) ? 0 : userInfo.getNickname().length();
        nickNameInput.setSingleLine(true);
        
        String nickname = userInfo.getNickname();
        nickNameInput.setTextKeepState(nickname);
        Editable etable = nickNameInput.getText();
        // The cursor goes to the trimmed length, so it lands at the end only when the name has no
        // surrounding spaces. For " ab " (4 characters) it sits at 2.
        String content = etable.toString().trim();
        int lent = content.length();
        nickNameInput.setSelection(lent);

        /* 初始化字数的设置 */
        countText = (TextView) rootView.findViewById(R.id.word_limit_count);
        // Caps the counter, so a 15-character name shows 12 of 12.
        if (currentLength > maxLength){
            currentLength = maxLength;
        }
        countText.setText(getString(R.string.nick_name_edit_hint, currentLength,  maxLength ));
        // 设置文字变化的监听
        nickNameInput.addTextChangedListener(new NickNameTextWatcher(this));

        saveButton = (Button) rootView.findViewById(R.id.btn_save);
        saveButton.setOnClickListener(new NickNameSaveListener(this));

        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown; with
        // focus requested above, entering the screen normally opens it.
        inputMethodManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 初始化用户服务类
     */
    private void initUserService() {
        userService = ServiceLocator2.getService(UserManager.class);
        userInfo = userService.getAccountInfo();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ServiceLocator2.release(this);
    }

    public void setListener(ContactChangeListener listener) {
        this.listener = listener;
    }
    
    public TextView getTitleActionView() {
        return titleActionView;
    }
    
    public String getNickName() {
        return nickName;
    }
    
    public EditText getNickNameInput() {
        return nickNameInput;
    }
    
    public int getMaxLength() {
        return maxLength;
    }
    
    public InputMethodManager getInputMethodManager() {
        return inputMethodManager;
    }
    
    public ResultCallback3<AccountInfo> getUserInfoCallback() {
        return userInfoCallback;
    }
    
    public AccountInfo getUserInfo() {
        return userInfo;
    }
    
    public UserManager getUserService() {
        return userService;
    }
    
    public ContactChangeListener getListener() {
        return listener;
    }
    
    /**更新已经输入的字数信息**/
    public TextView getCountText() {
        return countText;
    }
    
    public String setNickName(String name) {
        nickName = name;
        return name;
    }
    
    /**
     * Lets outside classes close this screen through BaseFragment's popBackOrFinish.
     */
    public void finishFromOutside() {
        popBackOrFinish();
    }

    /**
     * Returns the same field as getInputMethodManager.
     */
    public InputMethodManager getInputMethod() {
        return inputMethodManager;
    }
    
}
