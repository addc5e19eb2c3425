/*
 * Decides at start-up which login screen to show and sends the login request. After the storage
 * permission check, enterLogin picks a screen from the stored accounts: an auto-login welcome
 * screen for a remembered active user with credentials, a one-tap login screen when that user is
 * not remembered, a full username and password form, or a prompt to reuse an account read through
 * AccountResolver. Clicks from these screens are handled in onViewClick, which tells them apart by
 * comparing the view to the stored widget fields. The username and password fields carry the
 * credentials into one of three login methods; these share the uc/login request and differ only in
 * response handler. Registration and password recovery run as child activities, and their results
 * come back through onActivityResult.
 */
package com.zenvono.pay.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvono.pay.AccountResolver;
import com.zenvono.pay.ZenvoNoPaySDK;
import com.zenvono.pay.AppConfig;
import com.zenvono.pay.entity.UserInfo;
import com.zenvono.pay.http.ApiParams;
import com.zenvono.pay.http.HttpRequester;
import com.zenvono.pay.inter.LoginCallback;
import com.zenvono.pay.storage.UserDao;
import com.zenvono.pay.utils.ActivityUtil;
import com.zenvono.pay.utils.LogUtil;
import com.zenvono.pay.utils.ResourceUtil;
import com.zenvono.pay.utils.SharedPrefs;
import com.zenvono.pay.view.AccountListView;
import com.zenvono.pay.view.AccountSelectListener;

import java.util.List;

public class AFLogin extends BaseActivity implements AccountSelectListener {

    static String TAG = AFLogin.class.getSimpleName();
    /**
     * Request code for the password recovery screen; onActivityResult matches it to clear the
     * password field.
     */
    private final int missPassRequest = 20;
    /**
     * Request code for the registration screen; both registerBtn and backView launch with it, and
     * a matching result logs in with the new account.
     */
    private final int registerRequest = 10;
    Button confirmButton;
    Button clickLoginButton;
    CheckBox statusCheck;
    TextView findPwdBtn;
    TextView usernameText;
    TextView registerBtn;
    TextView changeUser;
    EditText et_name;
    EditText et_pwd;
    String username;
    String password;
    ImageView selectAccount;
    PopupWindow pop;
    /**
     * Stored accounts from UserDao, reloaded by showLoginForm and by the one-tap branch; its size
     * is compared to the SDK account limit, and it feeds the dropdown popup.
     */
    List accounts;
    /**
     * Form container whose width sizes the account popup; it is distinct from the local mView
     * variables, which hold whole inflated layouts.
     */
    LinearLayout mView;
    /**
     * Active user from UserDao, loaded before enterLogin; it stays unset when storage permission
     * is denied, so enterLogin then takes its no-active-user branch.
     */
    UserInfo cachedUser;
    ProgressDialog progress;
    /**
     * 窗体是否显示中
     */
    boolean loginDialogShown = false;
    Uri loginUri = Uri.parse("content://com.zenvono.logincon/login/1");
    int count = 0;

    /**
     * Set to true when the user chooses another account or presses back, and reset to false right
     * before each login request or auto-login schedule.
     */
    boolean switchAccount = false;
    /**
     * 登陆成功之后的回调接口
     */
    LoginCallback loginCallback = ZenvoNoPaySDK.getInstance().getLoginCallback();
    private TextView backView;
    private LinearLayout changeLayout;
    /**
     * Copy of the isMemory preference, read in enterLogin to choose between auto-login and one-tap
     * login.
     */
    private boolean rememberMe = false;
    /**
     * Read by onBackPressed; while it is false, backing out reports a cancelled login.
     */
    private boolean loginDone;

    @Override
    public View createView() {
        // Returns no view; the screens are installed with setContentView in enterLogin and
        // showLoginForm.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // From Android 6.0 on, the active user is read only once storage permission is held;
        // otherwise requestStoragePermission asks for it, and onRequestPermissionsResult continues
        // with enterLogin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestStoragePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                cachedUser = UserDao.getInstance(getContext()).getActiveUser();
                enterLogin();
            }
        } else {
            cachedUser = UserDao.getInstance(getContext()).getActiveUser();
            enterLogin();
        }
    }

    /**
     * 去登录
     */
    void showLoginForm() {

        // The local mView holds the whole form layout and shadows the field, which is assigned the
        // ll_login container further down.
        View mView = inflateLayout("anfan_dialog_login");
        setContentView(mView);
        loginDialogShown = true;
        // A new progress dialog for each form, cancelable by back but not by an outside touch; its
        // cancel goes to DialogCancelListener.
        progress = new ProgressDialog(this);
        progress.setMessage("提交中...");
        progress.setCanceledOnTouchOutside(false);
        progress.setCancelable(true);

        backView = (TextView) findViewByName(mView, "tv_back");
        et_name = (EditText) findViewByName(mView, "et_name");
        et_pwd = (EditText) findViewByName(mView, "et_pwd");
        confirmButton = (Button) findViewByName(mView, "anfan_login_loginbtn");
        findPwdBtn = (TextView) findViewByName(mView, "anfan_login_misspass");
        progress.setOnCancelListener(new DialogCancelListener(this));
        confirmButton.setOnClickListener(this);
        findPwdBtn.setOnClickListener(this);
        backView.setOnClickListener(this);
        TextView mView1 = (TextView) findViewByName(mView, "tv_msg");
        mView1.setText("客服电话：" + AppConfig.getServicePhone() + "，客服QQ：" + AppConfig.getServiceQQ() + "               ");
        LinearLayout mContent = (LinearLayout) findViewByName(mView, "ll_main_login");
        TextView tv_download2 = (TextView) inflateLayout("anfan_login_download");
        tv_download2.setText(AppConfig.getShareText());
        mContent.addView(tv_download2);
        tv_download2.setOnClickListener(new DownloadLinkClickListener(this, tv_download2));
        // Prefills the form with the most recently used account, password included.
        UserInfo latestUser = UserDao.getInstance(getContext()).getLatestUser();
        if (latestUser != null) {
            et_name.setText(latestUser.uid);
            et_pwd.setText(latestUser.password);
        }
        selectAccount = (ImageView) findViewByName(mView, "iv_select_user");

        this.mView = (LinearLayout) findViewByName(mView, "ll_login");

        selectAccount.setOnClickListener(this);
        accounts = UserDao.getInstance(this).getAllUsers();
        // With no stored accounts the dropdown arrow is hidden, so showAccountPopup cannot be
        // reached from this form.
        if (accounts.isEmpty()) {
            selectAccount.setVisibility(View.GONE);
        }
        // Once stored accounts reach the SDK limit, the back link that opens registration is
        // hidden; with a limit of 5 and 5 stored accounts, for example, it is gone.
        if (accounts.size() >= ZenvoNoPaySDK.getAccountlimit()) {
            backView.setVisibility(View.GONE);
        }

    }

    private void showAccountPopup() {
        // The popup is built once and reused, so it keeps the list and width from its first
        // opening.
        if (pop == null) {
            AccountListView mView = new AccountListView(this, et_name.getCompoundPaddingLeft());
            mView.setAccountData(accounts);
            mView.setOnItemClickListener(this);
            // Width matches the form container and height wraps the rows; focusable true lets the
            // popup take input ahead of the activity.
            pop = new PopupWindow(mView, this.mView.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
            pop.setOutsideTouchable(true);
            // A background drawable is set because on older Android versions PopupWindow dismisses
            // on outside touches only when it has one.
            pop.setBackgroundDrawable(new BitmapDrawable());
        }
        pop.showAsDropDown(et_name, 0, 0);
    }

    /**
     * 进入登录界面，如有必要
     */
    private void enterLogin() {
        // The isMemory preference, written by MemoryCheckListener, decides whether a remembered
        // active user is logged in without a tap.
        rememberMe = SharedPrefs.getBooleanPref(this, "isMemory", false);
        if (cachedUser != null) {
            // Both uid and password must be non-empty for either quick path; otherwise the full
            // form is shown.
            if (!TextUtils.isEmpty(cachedUser.uid) && !TextUtils.isEmpty(cachedUser.password)) {
                if (rememberMe) {
                    View mView = inflateLayout("anfan_dialog_auto_login");
                    usernameText = (TextView) mView.findViewById(ResourceUtil.getViewId(this, "tv_username"));
                    changeLayout = (LinearLayout) mView.findViewById(ResourceUtil.getViewId(this, "ll_change_user"));
                    changeLayout.setOnClickListener(this);
                    setContentView(mView);
                    LogUtil.e(TAG, "找到在线用户");
                    String wight = "欢迎您，" + cachedUser.uid;
                    // Highlights from index 4, just after the four-character greeting prefix, so
                    // only the uid is colored; for uid abc the text has length 7, and characters 4
                    // to 7 are highlighted.
                    usernameText.setText(ActivityUtil.highlightText(wight, Color.parseColor("#23c9ae"), 4, wight.length()));
                    username = cachedUser.uid;
                    password = cachedUser.password;
                    switchAccount = false;
                    // The login runs after a delay from AppConfig, posted on changeLayout; during
                    // that delay a tap on changeLayout sets switchAccount and shows the full form.
                    scheduleAutoLogin();
                } else {
                    View view = inflateLayout("anfan_dialog_click_login");
                    TextView mAccount = (TextView) findViewByName(view, "tv_username");
                    username = cachedUser.getUid();
                    password = cachedUser.password;
                    // This branch builds its own progress dialog, because showLoginForm, which
                    // otherwise creates it, has not run.
                    progress = new ProgressDialog(this);
                    progress.setMessage("提交中...");
                    progress.setCanceledOnTouchOutside(false);
                    progress.setCancelable(true);
                    mAccount.setText("已登录账号:" + cachedUser.getUid());
                    clickLoginButton = (Button) findViewByName(view, "af_btn_login");
                    statusCheck = (CheckBox) findViewByName(view, "anfan_login_status");
                    changeUser = (TextView) findViewByName(view, "tv_change_account");
                    registerBtn = (TextView) findViewByName(view, "af_tv_reg_account");
                    accounts = UserDao.getInstance(this).getAllUsers();
                    // Registration is hidden, keeping its layout space, once stored accounts reach
                    // the SDK limit.
                    if (accounts.size() >= ZenvoNoPaySDK.getAccountlimit()) {
                        registerBtn.setVisibility(View.INVISIBLE);
                    }
                    // The checkbox starts unchecked, since this branch runs only when rememberMe
                    // is false; checking it saves isMemory for the next start.
                    statusCheck.setChecked(rememberMe);
                    progress.setOnCancelListener(new LoginCancelListener(this));
                    clickLoginButton.setOnClickListener(this);
                    statusCheck.setOnCheckedChangeListener(new MemoryCheckListener(this));
                    changeUser.setOnClickListener(this);
                    registerBtn.setOnClickListener(this);
                    setContentView(view);
                    TextView mView2 = (TextView) findViewByName(view, "tv_msg");
                    mView2.setText("客服电话：" + AppConfig.getServicePhone() + "，客服QQ：" + AppConfig.getServiceQQ() + "               ");
                    LinearLayout mContent2 = (LinearLayout) findViewByName(view, "ll_main_login");
                    TextView tv_dowLoad = (TextView) inflateLayout("anfan_login_download");
                    tv_dowLoad.setText(AppConfig.getShareText());
                    mContent2.addView(tv_dowLoad);
                    tv_dowLoad.setOnClickListener(new ClickLoginDownloadLinkListener(this, tv_dowLoad));
                }
            } else {
                LogUtil.e(TAG, "找到在线用户但是密码账号丢失");
                showLoginForm();
            }
        } else {
            LogUtil.e(TAG, "没有查询到在线用户");
            // Without an active user, a previously used account leads to the form, which prefills
            // it.
            UserInfo latestUser = UserDao.getInstance(getContext()).getLatestUser();
            if (latestUser != null) {
                if (!TextUtils.isEmpty(latestUser.uid)) {
                    showLoginForm();
                }
            } else {
                LogUtil.e(TAG, "没找到历史用户");
                // Looks up another app's credentials through AccountResolver; index 0 holds the
                // username and index 1 the password, and both must be non-empty before they are
                // offered.
                String[] user = AccountResolver.queryAccount(getContext());
                LogUtil.e(TAG, "------------------" + user.length);
                if (!(TextUtils.isEmpty(user[0])) && !(TextUtils.isEmpty(user[1]))) {
                    LogUtil.i(TAG, "安峰账号已登录");
                    username = user[0];
                    password = user[1];
                    LogUtil.e(TAG, "muid:" + username);
                    showOtherAppAccountDialog();
                } else {
                    LogUtil.e(TAG, "安锋账号未登录");
                    showLoginForm();
                }
            }
        }
    }

    private void showOtherAppAccountDialog() {

        // Neither back nor an outside touch dismisses this dialog, so the user must choose to log
        // in or give up.
        new AlertDialog.Builder(this).setMessage("检测到您有安锋其它应用的账号，是否使用该账号登录?").setPositiveButton("登录",
                new UseAccountLoginListener(this)).setNegativeButton("放弃", new NoAccountDialogListener(this)).setCancelable(
                false).show();

    }

    /**
     * Posts RetryLoginTask on changeLayout, so the auto-login layout must already be installed.
     */
    private void scheduleAutoLogin() {
        changeLayout.postDelayed(new RetryLoginTask(this), AppConfig.getDelayLoginSeconds());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case registerRequest:
                // Only a registration that returns AFRegister.registerRequestCode with data logs
                // in; the fields are filled only when the full form exists, since the one-tap
                // screen has no et_name or et_pwd.
                if (resultCode == AFRegister.registerRequestCode && data != null) {
                    Bundle e = data.getExtras();
                    username = e.getString("username");
                    password = e.getString("pwd");
                    if (et_name != null && et_pwd != null) {
                        et_name.setText(username);
                        et_pwd.setText(password);
                    }
                    switchAccount = false;
                    login(username, password);
                }
                break;
            case missPassRequest:
                // Result code 2 from password recovery clears the password field, if the form is
                // shown.
                if (resultCode == 2) {
                    if (et_pwd != null)
                        et_pwd.getText().clear();
                }
                break;
        }

    }

    @Override
    public void onViewClick(View view) {
        // Views are told apart by identity; widgets from screens that were never inflated are null
        // and never match.
        if (view == confirmButton) {//如果点击登录按钮
            // Input is trimmed before validation, so surrounding spaces do not count toward the 6
            // to 20 character password length.
            username = et_name.getText().toString().trim();
            password = et_pwd.getText().toString().trim();
            if (validateInput(username, password)) {
                switchAccount = false;
                login(username, password);
            }
        } else if (view == registerBtn) {
            // The activity is hidden while the child screen runs, and onResume shows it again.
            setVisible(false);
            startActivityForResult(new Intent(AFLogin.this, AFRegister.class), registerRequest);
        } else if (view == findPwdBtn) {
            setVisible(false);
            LogUtil.i(getLogTag(), "不可见");
            startActivityForResult(new Intent(AFLogin.this, AFMissPass.class), missPassRequest);
        } else if (view == selectAccount) {
            showAccountPopup();
        } else if (view == changeLayout) {
            switchAccount = true;
            showLoginForm();
        } else if (view == clickLoginButton) {
            // The one-tap button sends the stored credentials set in enterLogin through
            // loginFromDialog.
            if (validateInput(username, password)) {
                switchAccount = false;
                loginFromDialog(username, password);
            }
        } else if (view == backView) {
            setVisible(false);
            startActivityForResult(new Intent(AFLogin.this, AFRegister.class), registerRequest);
        } else if (view == changeUser) {
            switchAccount = true;
            showLoginForm();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i(getLogTag(), "可见");
        // Restores visibility after a child screen launched with setVisible(false) returns.
        setVisible(true);
    }

    /**
     * Builds a cancelable failure dialog; both buttons share one ClearInputDialogListener, which
     * is given both buttons and the dialog.
     */
    final AlertDialog showLoginFailDialog(String msg) {
        View mView = inflateLayout("anfan_loginfail");
        ((TextView) findViewByName(mView, "loginfail_status")).setText(msg);
        Button logginFind = (Button) findViewByName(mView, "loginfail_find");
        Button loggInput = (Button) findViewByName(mView, "loginfail_input");
        AlertDialog mDialog = new AlertDialog.Builder(getContext()).create();
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its window content is set, because AlertDialog installs its
        // own layout when first shown and would replace any content set earlier.
        mDialog.show();
        mDialog.getWindow().setContentView(mView);
        ClearInputDialogListener listenr = new ClearInputDialogListener(this, loggInput, mDialog, logginFind);
        logginFind.setOnClickListener(listenr);
        loggInput.setOnClickListener(listenr);
        return mDialog;
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        switchAccount = true;
        // Backing out finishes the activity and reports onLoginCancel to the game unless loginDone
        // is set.
        if (null != loginCallback) {
            if (!loginDone) {//如果登录没有成功反馈给game
                loginCallback.onLoginCancel();
            }
        }
    }

    @Override
    public void onAccountSelected(UserInfo info) {
        LogUtil.i(TAG, "触发了点击事件2");
        et_name.setText(info.uid);
        et_pwd.setText(info.password);
        // pop exists here, because the list that reports selections is registered only in
        // showAccountPopup.
        pop.dismiss();
    }


    private boolean validateInput(String username, String password) {
        // A request is rejected if either value is empty; the password must be 6 to 20 characters,
        // so 5 fails, 6 and 20 pass, and 21 fails; the username has no length rule.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            showToast("请输入账号和密码");
        } else {
            if (password.length() < 6) {
                showToast("密码不能少于6位");
            } else if (password.length() > 20) {
                showToast("密码不能大于20位");
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts to uc/login with LoginProgressResponseHandler; used by the form button and after
     * registration.
     */
    final void login(String username, String password) {
        HttpRequester client = new HttpRequester();
        client.requestWithParams(this, ApiParams.buildUrl("uc/login"), new LoginProgressResponseHandler(this, username, password), ApiParams.checkParams(username, password));
    }

    /**
     * Same uc/login request and parameters as login, handled by LoginResponseHandler.
     */
    final void loginSilently(String username, String password) {
        HttpRequester client = new HttpRequester();
        client.requestWithParams(this, ApiParams.buildUrl("uc/login"),
                new LoginResponseHandler(this, username, password),
                ApiParams.checkParams(username, password));
    }

    /**
     * Same request again, handled by LoginDialogResponseHandler; the one-tap login button uses it.
     */
    final void loginFromDialog(String username, String password) {
        HttpRequester client = new HttpRequester();
        client.requestWithParams(this, ApiParams.buildUrl("uc/login"),
                new LoginDialogResponseHandler(this, username, password),
                ApiParams.checkParams(username, password));
    }


    /**
     * ******************************试玩**************************************
     */
    void showTryPlayDialog(final UserInfo account) {
        // Nothing is shown once the activity is finishing.
        if (this == null || isFinishing()) {
            return;
        }
        View mView = inflateLayout("anfan_dialog_try_play");
        CheckBox cb_hint = (CheckBox) findViewByName(mView, "cb_hint");
        Button button = (Button) findViewByName(mView, "btn_ok");
        Button playButton = (Button) findViewByName(mView, "btn_play");
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        // Neither back nor an outside touch closes this dialog; its buttons go to
        // RegisterPromptListener, which also receives the account.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        RegisterPromptListener listener = new RegisterPromptListener(this, button, dialog, playButton, account);
        button.setOnClickListener(listener);
        playButton.setOnClickListener(listener);
        // The hint checkbox reports to ShowBoxCheckListener, together with the account.
        cb_hint.setOnCheckedChangeListener(new ShowBoxCheckListener(this, account, cb_hint));
        // Shown before the content view is set, for the same reason as in showLoginFailDialog.
        dialog.show();
        dialog.getWindow().setContentView(mView);
    }

    /**
     * @return true 在头上 false 不在
     */
    public static boolean isActivityOnTop(Context context, String activityName) {
        LogUtil.e(TAG, "in isAppOnForeground() activityName is " + activityName);
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // The first in the list of RunningTasks is always the foreground task.
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        // An empty task list returns false.
        if (runningTasks.size() > 0) {
            String topActivity = runningTasks.get(0).topActivity
                    .getClassName();
            LogUtil.e(TAG, "topActivity is " + topActivity);
            // Compares full class names, so activityName must be fully qualified to match.
            if (activityName.equals(topActivity)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public String getTitleText() {
        return null;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean requestStoragePermission(String p) {
        boolean result = false;
        int permissionMode = checkSelfPermission(p);
        LogUtil.e(TAG, "Permission---" + permissionMode);
        // Only the given permission is checked, but both read and write storage are requested with
        // code 256; false tells onCreate to wait for onRequestPermissionsResult.
        if (permissionMode != PackageManager.PERMISSION_GRANTED) {
            LogUtil.e(TAG, "没有sd卡访问权限");
            showToast("没有sd卡访问权限");
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    256);
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.e(getLogTag(), "grantResults:" + grantResults[0]);
        LogUtil.e(getLogTag(), "grantResults[]:" + grantResults.toString());
        LogUtil.e(getLogTag(), "permissions[]:" + permissions.toString());
        switch (requestCode) {
            case 256:
                // When permission is granted, the active user is loaded first; when it is denied,
                // enterLogin still runs with cachedUser unset and takes its no-active-user branch.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cachedUser = UserDao.getInstance(getContext()).getActiveUser();
                    enterLogin();
                } else {
                    enterLogin();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
