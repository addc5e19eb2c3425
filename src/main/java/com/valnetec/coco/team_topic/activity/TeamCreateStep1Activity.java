/*
 * First step of creating a team: entering its name. Each onResume reloads the draft name from
 * TeamService and puts it in the field, cut to 15 characters. Next runs validateName locally and,
 * only if it passes, shows a loading dialog and sends checkTeamName with a NameCheckCallback
 * holding this activity and the name. A TYPE_DESTROY_TEAM_CREATE_STEP1 event reaches
 * NameDestroyListener from onCreate until onDestroy, and back asks for confirmation through
 * DiscardDialogListener.
 */
package com.valnetec.coco.team_topic.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.NameDestroyListener;
import unnamed.NameCheckCallback;
import unnamed.DiscardDialogListener;
import unnamed.ShowKeyboardRunnable;
import unnamed.LoadingDialogHelper;
import unnamed.TeamService;
import unnamed.ServiceLocator;

/**
 *
 * 创建圈子第一步，输入圈子名称
 */
public class TeamCreateStep1Activity extends BaseFinishActivity implements View.OnClickListener {
    private static final String TAG = TeamCreateStep1Activity.class.getSimpleName();
    /**
     * Matches zero or more characters in U+4E00 to U+9FA5; isChinese is only ever given one
     * character.
     */
    private static String CHINESE_NAME_PATTERN = "[\u4E00-\u9FA5]*";

    private EditText nameInput;
    private Button nextButton;
    private String groupName;
    private EventListener destroyListener =new NameDestroyListener(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_create_step1);

        EventManager.getInstance().addListener("com.valnetec.core.manager.event.TYPE_DESTROY_TEAM_CREATE_STEP1", destroyListener);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        groupName = ServiceLocator.get(TeamService.class).getDraftTeamName();
        fillSavedName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventManager.getInstance().removeListener("com.valnetec.core.manager.event.TYPE_DESTROY_TEAM_CREATE_STEP1", destroyListener);
    }

    protected void initViews() {

        // title bar
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setMiddleTitle("创建圈子1/3");
        titleBar.setLeftImageClickListener(this);

        nameInput = (EditText) findViewById(R.id.et_team_name);
        showKeyboardDelayed(nameInput);

        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);

    }

    private void fillSavedName() {
        if (!TextUtils.isEmpty(groupName)) {
            // Cut to the same 15-character limit that validateName enforces, so a longer draft can
            // still pass that check.
            if (groupName.length() > 15) {
                groupName = groupName.substring(0, 15);
            }
            nameInput.setText(groupName);
            nameInput.setSelection(nameInput.length());
        }
    }

    private boolean validateName(String groupName) {
        // null and empty are refused first, then length. Length counts UTF-16 chars, so 15 Chinese
        // characters pass and 16 fail.
        if(groupName == null || "".equals(groupName)) {
            LoadingDialogHelper.showToast("请输入圈子名称");
            return false;
        }else if(groupName.length() > 15) {
            LoadingDialogHelper.showToast("圈子名称太长了");
            return false;
        } else {
            for(int i = 0;i<groupName.length();i++) {
                // Each char is checked on its own: "Team_1" passes, while "Team 1" stops at the
                // space. [A-Za-z] and \d are ASCII-only, so full-width letters and digits are
                // refused. A character outside the Basic Multilingual Plane splits into two chars,
                // neither of which matches.
                String slice = groupName.substring(i, i+1);
                if(isChinese(slice) || slice.matches("[A-Za-z]{1}|\\d{1}|_")){
                    continue;
                }else {
                    LoadingDialogHelper.showToast("圈子名称只能是汉字 或 字母、数字或下划线");
                    return false;
                }
            }
        } 
        return true;
    }
    /**
     * 判断是否为中文字符
     */
    private static boolean isChinese(CharSequence sequence) {

        // The pattern is compiled on every call, once per character of the name being checked.
        Pattern p = Pattern.compile(CHINESE_NAME_PATTERN);
        Matcher m = p.matcher(sequence);

        return m.matches();
    }
    private void submitName() {
        final String groupName = nameInput.getText().toString();

        if(validateName(groupName)) {
            LoadingDialogHelper.showLoading("检查圈子名字...",this);
            // The server check runs only after the local rules pass, and the checked name is kept
            // in NameCheckCallback.
            ServiceLocator.get(TeamService.class).checkTeamName(groupName, new NameCheckCallback(this, this, groupName));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left_image:
                finish();
                break;
            case R.id.btn_next:
                submitName();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; what happens on confirm is left to
        // DiscardDialogListener.
        LoadingDialogHelper.showConfirmDialog(this, "放弃创建", "确认要放弃创建吗？",
                new DiscardDialogListener(this));
    }

    private void showKeyboardDelayed(EditText tv) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is requested 100 ms later through a posted ShowKeyboardRunnable rather than
        // at once.
        tv.postDelayed(new ShowKeyboardRunnable(this,tv,imm), 100);
        
    }

    public static String getTag() {
        return TAG;
    }
}
