/*
 * Base for the app's screens. It wraps each layout in a shared root view that holds the content
 * frame, an optional title bar and a voice team bar, and on API 19 and up it makes the status bar
 * translucent. While resumed it registers a fixed set of EventManager listener objects built with
 * this activity, and it removes the same objects on pause, so only the foreground screen reacts.
 * onResume also refreshes the voice team bar from VoiceRoomService and shows a stored clan kick
 * message once. Subclasses must call setContentView before onResume, because the root and team bar
 * views are created there.
 */
package com.valnetec.coco.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.coco.manager.NotificationManager;
import com.valnetec.coco.ui.CommonTitleBar;
import com.valnetec.coco.voice.activity.VoiceRoomActivity;
import com.valnetec.coco.voice.fragment.DisconnectExitFragment;
import com.valnetec.core.CocoCoreApplication;
import com.tencent.tauth.Tencent;

import unnamed.AccountManager;
import unnamed.ActionViewClickListener;
import unnamed.AppLogger;
import unnamed.BattleInfoListener;
import unnamed.ClanDisbandListener;
import unnamed.ClanKickListener;
import unnamed.DensityUtils;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.KickClanDialogListener;
import unnamed.NetworkChangeListener;
import unnamed.PreferenceHelper;
import unnamed.ServiceLocator;
import unnamed.Analytics;
import unnamed.StatusUpdateListener;
import unnamed.TaskCompleteCountListener;
import unnamed.ShareUtil;
import unnamed.TitleBackClickListener;
import unnamed.ToastUtil;
import unnamed.VoiceRoomService;
import unnamed.VoiceTeamBarClickListener;
import unnamed.VoiceRoomInfo;
import unnamed.VoiceTeamMessageListener;

/**
 * Description：Activity基类，提供通用的UI和功能
 */
public class BaseActivity extends ActionBarActivity {

    /**
     * Looked up lazily by getTitleBar from the root view.
     */
    private CommonTitleBar titleBar;
    public TextView titleText;
    public View actionView;
    public Button confirmButton;

    private FrameLayout contentContainer;
    private View rootView;
    /**
     * Stays 0 below API 19, or when the system dimension cannot be found.
     */
    private int statusBarHeight;

    /**
     * Read and written only through the static getTeamInfo and setTeamInfo.
     */
    private VoiceRoomInfo teamInfo;
    private View voiceTeamBar;
    private TextView voiceTeamTitle;

    public InputMethodManager inputMethodManager;
    /**
     * Tracks only the calls made through showLoading and dismissLoading.
     */
    private boolean loading = false;
    protected ImageView moreIcon;

    /**
     * Simple name of the runtime subclass, used as the log tag.
     */
    public final String tag = getClass().getSimpleName();
    /**
     * When false, checkShowVoiceTeamBar hides the bar and updateVoiceTeamTitle returns without
     * changing anything.
     */
    private boolean showVoiceTeamBar = true;

    // 是否已经销毁
    private volatile boolean destroyed = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // destroyed starts true, so isDestroyed reports true until this line runs; onDestroy sets
        // it back.
        destroyed = false;
        AppLogger.debug(tag, "onCreate");
        // Marks the app as in the foreground on creation as well, not only in onResume.
        ServiceLocator.get(AccountManager.class).setInBackground(false);
        inputMethodManager = (InputMethodManager) CocoApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Resolves a framework dimension by name in the android package. getIdentifier returns 0 for
     * an unknown name, so the result stays 0, as it also does if any lookup throws.
     */
    private int getInternalDimensionSize(Resources res, String key) {
        int result = 0;
        try {
            int resourceId = res.getIdentifier(key, "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            AppLogger.error(tag, "getInternalDimensionSize Exception", e);
        }
        return result;
    }

    /**
     * True on API 19 or later unless DensityUtils.isTranslucentUnsupported returns true;
     * createRootView checks only the API level.
     */
    public boolean supportsTranslucentStatus() {
        boolean support = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (support && DensityUtils.isTranslucentUnsupported()) {
            support = false;
        }
        return support;
    }

    /**
     * Inflates the subclass layout into the shared root's content frame and installs the root as
     * the window content. createRootView must run first because it sets contentContainer. A layout
     * id of 0 or less leaves the frame empty.
     */
    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = getLayoutInflater();
        View rootV = createRootView(inflater);
        if (layoutResID > 0) {
            inflater.inflate(layoutResID, contentContainer, true);
        }
        super.setContentView(rootV);
    }

    /**
     * Reports this class's own flag rather than the framework state, which exists only from API
     * 17.
     */
    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * 创建根布局，主要包含语音组队的条
     */
    private View createRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.layout_root_view, null);
        contentContainer = (FrameLayout) rootView.findViewById(R.id.fl_content);
        // On API 19 and up the status bar is made translucent and the root fits system windows, so
        // content is padded below the bar; statusBarHeight records that bar's height for
        // subclasses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setStatusBarTranslucent(true);
            rootView.setFitsSystemWindows(true);
            statusBarHeight = getInternalDimensionSize(getResources(), "status_bar_height");
        }
        voiceTeamBar = rootView.findViewById(R.id.voice_team_bar);
        voiceTeamTitle = (TextView) rootView.findViewById(R.id.tv_vt_title_bar);
        voiceTeamBar.setOnClickListener(new VoiceTeamBarClickListener(this));
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 获取标题条
     */
    public CommonTitleBar getTitleBar() {
        // Caches the first successful lookup. It returns null when the layout has no title_bar or
        // that view is not a CommonTitleBar, and then the lookup repeats on every call. rootView
        // must already be set by setContentView.
        if (titleBar == null) {
            View view = rootView.findViewById(R.id.title_bar);
            if (view instanceof CommonTitleBar) {
                titleBar = (CommonTitleBar) view;
            }
        }
        return titleBar;
    }

    /**
     * 配置返回事件
     */
    public void setLeftImageClickEnabled(boolean enabled) {
        // Screens without a title bar ignore the call; passing false removes the back handler by
        // setting a null listener.
        if (getTitleBar() == null) {
            return;
        }

        if (enabled) {
            getTitleBar().setLeftImageClickListener(new TitleBackClickListener(this));
        } else {
            getTitleBar().setLeftImageClickListener(null);
        }
    }

    @Override
    public void onDestroy() {
        AppLogger.debug(tag, "onDestroy");
        // The flag is set before ServiceLocator.release and the superclass teardown, so code that
        // runs during them already sees the activity as destroyed.
        destroyed = true;
        ServiceLocator.release(this);
        super.onDestroy();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        View currentFocus = getCurrentFocus();
        // Without a focused view there is no window token to hide from, so nothing happens.
        if (null != currentFocus) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 打开软键盘
     */
    public void openSoftInput(View editText) {
        // SHOW_FORCED keeps the keyboard up until it is explicitly hidden.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 查找通用的view
     */
    public void initViews() {
        // Looks views up across the whole activity. Any id missing from the layout leaves its
        // field null, and only actionView is checked before use.
        this.titleText = (TextView) findViewById(R.id.title);
        this.actionView = findViewById(R.id.action_view);
        this.confirmButton = (Button) findViewById(R.id.fun_btn);
        if (this.actionView != null) {
            this.actionView.setOnClickListener(new ActionViewClickListener(this));
        }
        this.moreIcon = (ImageView) findViewById(R.id.iv_ri);
    }

    public void showLoading(String content) {
        ToastUtil.showLoading(content, this);
        loading = true;
    }

    public void dismissLoading() {
        ToastUtil.dismissLoading();
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }

    public void addFragment(Fragment fragment) {
        // A null fragment is ignored.
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Added to the back stack so Back removes it. Using add rather than replace keeps the
            // earlier fragment in fl_container underneath.
            transaction.addToBackStack(null);
            // The four animations are enter and exit for this transaction, then the enter and exit
            // used when it is popped.
            transaction.setCustomAnimations(R.anim.activity_enter, R.anim.activity_finish, R.anim.activity_back_enter, R.anim.activity_back_finish);
            // The logged count is taken before this commit, so the first added fragment logs 0.
            AppLogger.debug(tag, "stack num==" + getSupportFragmentManager().getBackStackEntryCount());
            transaction.add(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.debug(tag, "#BaseActivity# onPause");
        Analytics.onPause(this);
        // Marks the account manager as backgrounded on every pause; onResume and onCreate set it
        // back.
        ServiceLocator.get(AccountManager.class).setInBackground(true);
        // The Object cast lets instanceof compile whatever the named class's relation to
        // BaseActivity is. The login screen skips removal here, as it skips registration in
        // onResume.
        if (!((Object) this instanceof RegistLoginActivity)) {
            EventManager.getInstance().removeListener("com.valnetec.core.manager.event.TYPE_STATUS_UPDATED", statusUpdateListener);
            EventManager.getInstance().removeListener("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_RECEIVE_SINGLTON_VOICE_TEAM_MESSAGE", voiceTeamMessageListener);
            EventManager.getInstance().removeListener("com.valnetec.core.manager.event.NETWORK_CHANGE_NOTIFY", networkChangeListener);
            EventManager.getInstance().removeListener("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_BE_KICK", beKickListener);
            EventManager.getInstance().removeListener("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_DISBAND", clanDisbandListener);
            EventManager.getInstance().removeListener("com.valnetec.core.manager.event.BattleEvent.TYPE_TRANS_BATTLE_INFO", battleInfoListener);
            // The task count listener is also skipped for the registration success screen,
            // matching onResume.
            if (!((Object) this instanceof RegistSuccessActivity)) {
                EventManager.getInstance().removeListener("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_COMPLETE_COUNT_UPDATE", taskCompleteListener);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.debug(tag, "#BaseActivity# onResume");
        Analytics.onResume(this);
        ServiceLocator.get(AccountManager.class).setInBackground(false);
        // Calls cancelAll on the app's NotificationManager each time any screen resumes.
        NotificationManager.getInstance().cancelAll();

        // The team bar is refreshed before listeners are added, so it reflects VoiceRoomService's
        // status at resume time.
        if (!((Object) this instanceof RegistLoginActivity) && !(this instanceof GuideActivity)) {
            checkShowVoiceTeamBar();
            EventManager.getInstance().addListener("com.valnetec.core.manager.event.TYPE_STATUS_UPDATED", statusUpdateListener);
            EventManager.getInstance().addListener("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_RECEIVE_SINGLTON_VOICE_TEAM_MESSAGE", voiceTeamMessageListener);
            EventManager.getInstance().addListener("com.valnetec.core.manager.event.NETWORK_CHANGE_NOTIFY", networkChangeListener);
            EventManager.getInstance().addListener("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_BE_KICK", beKickListener);
            EventManager.getInstance().addListener("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_DISBAND", clanDisbandListener);
            EventManager.getInstance().addListener("com.valnetec.core.manager.event.BattleEvent.TYPE_TRANS_BATTLE_INFO", battleInfoListener);
            // Checked on every resume, so a kick recorded while the screen was in the background
            // shows when it returns.
            showKickDialogIfNeeded();
            if (!((Object) this instanceof RegistSuccessActivity)) {
                EventManager.getInstance().addListener("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_COMPLETE_COUNT_UPDATE", taskCompleteListener);
            }
        }
    }

    /**
     * Each listener is created once per activity, so onPause passes removeListener the same
     * objects that onResume registered.
     */
    private EventListener statusUpdateListener = new StatusUpdateListener(this);

    private EventListener voiceTeamMessageListener = new VoiceTeamMessageListener(this);

    private EventListener networkChangeListener = new NetworkChangeListener(this);

    private EventListener beKickListener = new ClanKickListener(this);

    private EventListener clanDisbandListener = new ClanDisbandListener(this);

    private EventListener taskCompleteListener = new TaskCompleteCountListener(this);

    private EventListener battleInfoListener = new BattleInfoListener(this);

    /**
     * Reads the stored message and deletes it before showing it, so each recorded kick is shown at
     * most once; an absent key shows nothing.
     */
    private void showKickDialogIfNeeded() {
        if (PreferenceHelper.getInstance(this).contains("be_kick_clan")) {
            String msg = PreferenceHelper.getInstance(CocoCoreApplication.getAppContext()).getString("be_kick_clan", "");
            PreferenceHelper.getInstance(CocoCoreApplication.getAppContext()).remove("be_kick_clan");
            ToastUtil.showTipDialog(this, "提示", msg, new KickClanDialogListener(this));
        }
    }

    public void setShowVoiceTeamBar(boolean show) {
        showVoiceTeamBar = show;
    }

    /**
     * Sets the bar title from a connection state. States 1 and 2 show connecting; 3 shows
     * disconnect and 4 shows network exception, and both of those also show a
     * DisconnectExitFragment. Any other value leaves the text unchanged. For example, state 4 on
     * resume shows the network exception text and the exit dialog.
     */
    private void updateVoiceTeamTitle(int state) {
        AppLogger.info(tag, "updateVtTitleBar isShowVoiceTeamBar = " + showVoiceTeamBar + " vtTitleBar = " + voiceTeamBar);
        if (!showVoiceTeamBar || voiceTeamBar == null) {
            return;
        }
        switch (state) {
            case 1:
            case 2:
                voiceTeamTitle.setText(getString(R.string.connecting));
                break;
            case 3:
                voiceTeamTitle.setText(R.string.disconnect);
                if (showVoiceTeamBar) {
                    DisconnectExitFragment.newInstance().show(getSupportFragmentManager(), "DisconnectExitFragment");
                }
                break;
            case 4:
                voiceTeamTitle.setText(R.string.network_exception);
                if (showVoiceTeamBar) {
                    DisconnectExitFragment.newInstance().show(getSupportFragmentManager(), "DisconnectExitFragment");
                }
                break;
            default:
                break;
        }
    }

    private void checkShowVoiceTeamBar() {
        boolean isInTeam = ServiceLocator.get(VoiceRoomService.class).isInTeam();
        AppLogger.info(tag, "#BaseActivity# checkShowVoiceTeamBar isInTeam = " + isInTeam);
        // The bar is hidden when disabled, when not in a team, or on the voice room screen itself.
        // voiceTeamBar must exist, so setContentView must have run.
        if (!showVoiceTeamBar || !isInTeam || this instanceof VoiceRoomActivity) {
            voiceTeamBar.setVisibility(View.GONE);
        } else {
            // The connection status is read only when the bar is shown.
            int state = ServiceLocator.get(VoiceRoomService.class).getConnectStatus();
            voiceTeamBar.setVisibility(View.VISIBLE);
            updateVoiceTeamTitle(state);
        }
    }

    /**
     * Static accessors let listener objects built with this activity read and replace the team
     * info; setTeamInfo returns its argument.
     */
    public static VoiceRoomInfo getTeamInfo(BaseActivity activity) {
        return activity.teamInfo;
    }

    public static VoiceRoomInfo setTeamInfo(BaseActivity activity, VoiceRoomInfo teamInfo) {
        activity.teamInfo = teamInfo;
        return teamInfo;
    }

    /**
     * Lets listener objects rerun the team bar visibility check from outside the activity.
     */
    public static void refreshVoiceTeamBar(BaseActivity activity) {
        activity.checkShowVoiceTeamBar();
    }

    /**
     * 0 until setContentView has run on API 19 or later.
     */
    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    /**
     * Does nothing before setContentView. Turning fitting off also removes the root background.
     */
    public void setStatusBarFit(boolean isFitSystem) {
        if (rootView != null) {
            rootView.setFitsSystemWindows(isFitSystem);
            if (!isFitSystem) {
                rootView.setBackground(null);
            }
        }
    }

    /**
     * Sets or clears only the translucent status bit and leaves the other window flags as they
     * were; its one caller invokes it only after an API 19 check.
     */
    @TargetApi(19)
    private void setStatusBarTranslucent(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Results with request code 10103 are forwarded to Tencent.onActivityResultData with
     * ShareUtil.shareListener; other codes reach only the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ分享的回调
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, ShareUtil.shareListener);
        }
    }
}
