/*
 * Shows the player's avatar, nickname, level and experience bar above a task page in a WebView.
 * onCreate finds the views and installs the Task JavaScript bridge. It then calls loadUserInfo,
 * which fills the header, hooks a global-layout listener to the progress layout and requests the
 * task list; every onResume after the first requests it again. While the activity is resumed, it
 * listens for level and progress events. updateProgress animates the bar from the values currently
 * printed in the text views to those of a new AccountInfo, so those texts double as the stored
 * previous state.
 */
package com.valnetec.common.me.welfare;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.common.ui.widget.RewardResultView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountInfo;
import unnamed.AnimEndListener;
import unnamed.CurrencyAmount;
import unnamed.DensityUtil;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.ExpBarAnimListener;
import unnamed.ImageLoadHelper;
import unnamed.LevelBarAnimListener;
import unnamed.LevelLayoutListener;
import unnamed.LevelUpdateListener;
import unnamed.PlatformUtils;
import unnamed.PrivilegeDialogListener;
import unnamed.ServiceLocator2;
import unnamed.TaskBarAnimListener;
import unnamed.TaskJsBridge;
import unnamed.TaskProgressListener;
import unnamed.TaskStatusListener;
import unnamed.CloseClickListener6;
import unnamed.TaskPageCallback;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;

public class TaskMainActivity extends BaseFinishActivity {

    private ImageView progressLine;
    private ImageView progressHead;
    private View progressLayout;

    private TextView currentLevelText;
    private TextView nextLevelText;
    private TextView expNumText;
    private TextView contactNameText;
    private ImageView headImage;

    private WebView webView;

    private RewardResultView rewardResultView;

    private ValueAnimator progressAnimator;

    /**
     * This is the width of the progress layout in pixels. It stays 0 until the setProgressWidth
     * accessor assigns it, and updateProgress scales every bar position by this value minus 13dp.
     */
    private int progressWidth;

    private boolean progressVisible = true;

    /**
     * This flag lets the first onResume skip refreshData, because loadUserInfo already requested
     * the task list during onCreate.
     */
    private boolean firstResume = true;

    /**
     * Both listeners are created once with the activity, so the register calls in installSlider
     * and the unregister calls in onPause pass the same instances.
     */
    private EventListener levelListener = new LevelUpdateListener(this);
    private EventListener progressListener = new TaskStatusListener(this);

    public static void launch(Context context) {
        // Inside the dynamic-load proxy, the proxy activity is started again, with extras naming
        // the plugin package and this class. Any other context starts the activity directly.
        if (context instanceof DLProxyActivity) {
            Intent intent = new Intent(context, DLProxyActivity.class);
            intent.putExtra("extra.package", ((DLProxyActivity) context).getPluginPackageName());
            intent.putExtra("extra.class", TaskMainActivity.class.getName());
            context.startActivity(intent);
        } else {
            context.startActivity(new Intent(context, TaskMainActivity.class));
        }
    }

    @Override
    protected boolean isSliderEnabled() {
        if (PlatformUtils.isSdkPlatform()) {
            return false;
        }
        return super.isSliderEnabled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_main);

        initViews();
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            refreshData();
        }
        // Events are registered on each resume and unregistered in onPause, so level and progress
        // events reach this activity only while it is resumed.
        installSlider();
    }

    private void installSlider() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", levelListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.PROGREASS_UPDATE", progressListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", levelListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.PROGREASS_UPDATE", progressListener);

    }

    @Override
    public void onDestroy() {
        webView.setVisibility(View.GONE);
        super.onDestroy();
        // Only a running animator is cancelled, which stops further update callbacks into this
        // activity's views.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open reward result view; only a later press leaves the activity.
        if (rewardResultView.isShowing()) {
            rewardResultView.hide();
        } else {
            super.onBackPressed();
        }
    }

    protected void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle("任务奖励");
        titleBar.setLeftImageClickListener(new CloseClickListener6(this));

        progressLine = (ImageView) findViewById(R.id.iv_progress_line);
        progressHead = (ImageView) findViewById(R.id.iv_progress_head);
        progressLayout = findViewById(R.id.ll_progress);

        currentLevelText = (TextView) findViewById(R.id.tv_current_level);
        nextLevelText = (TextView) findViewById(R.id.tv_next_level);
        expNumText = (TextView) findViewById(R.id.tv_exp_num_pre);

        contactNameText = (TextView) findViewById(R.id.tv_contact_name);

        headImage = (ImageView) findViewById(R.id.iv_head_image);

        findViewById(R.id.rl_account_info).setOnClickListener(new PrivilegeDialogListener(this));

        rewardResultView = (RewardResultView) findViewById(R.id.reward_result_view);
        rewardResultView.setPropPrefix("[道具]");
        // Reward outcomes go to a TaskProgressListener holding this activity.
        rewardResultView.setOnRewardEventListener(new TaskProgressListener(this));

        webView = (WebView) findViewById(R.id.wb_task);
        webView.setScrollbarFadingEnabled(true);
        // Page scripts see this bridge as Task. It becomes usable once JavaScript is enabled a few
        // lines below.
        webView.addJavascriptInterface(new TaskJsBridge(this, this), "Task");
        WebSettings webSettings = webView.getSettings();
        // UTF-8 is the encoding used for pages that declare no charset.
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);

        WebChromeClient wvcc = new WebChromeClient();
        webView.setWebChromeClient(wvcc);
    }

    private void loadUserInfo() {
        // accountInfo must not be null here, because its getters are called directly.
        AccountInfo accountInfo = ServiceLocator2.getService(UserManager.class).getAccountInfo();
        ImageLoadHelper.displayThumbnail(accountInfo.getHeadImgUrl(), headImage, R.drawable.head_unkonw_r);
        contactNameText.setText(accountInfo.getNickname());

        // The layout listener gets accountInfo so it can act once the progress layout has been
        // laid out. The loading indicator is shown just before the first task-list request.
        observeLayout(accountInfo);
        ToastDialogUtil.showLoading((Context) this);
        refreshData();
    }

    private void observeLayout(final AccountInfo accountInfo) {
        ViewTreeObserver vto = progressLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new LevelLayoutListener(this, accountInfo));
    }

    private void refreshData() {
        // The task page (html) comes from the server each time; TaskPageCallback shows it.
        ServiceLocator2.getService(UserManager.class).requestTaskList(false, new TaskPageCallback(this, this));
    }

    /**
     * This keeps the bar line and its head in step. The line is 6.5dp plus margin wide, and the
     * head's left margin equals margin. For example, with margin 200px the head starts at 200px
     * and the line reaches 6.5dp past that.
     */
    private void setProgressMargin(int margin) {
        RelativeLayout.LayoutParams pp = (RelativeLayout.LayoutParams) progressLine.getLayoutParams();
        pp.width = DensityUtil.dpToPx(6.5f) + margin;
        progressLine.setLayoutParams(pp);
        pp = (RelativeLayout.LayoutParams) progressHead.getLayoutParams();
        pp.leftMargin = margin;
        progressHead.setLayoutParams(pp);
    }

    // Animates the experience bar from the values currently shown to those of the given account.
    private void updateProgress(AccountInfo accountInfo) {
        // The previous level is read back from the text. It must be "Lv" followed by digits, so
        // "Lv5" gives 5; any other text makes parseInt throw NumberFormatException.
        int preLevel = Integer.parseInt(currentLevelText.getText().toString().substring("Lv".length()));
        // "120/300" gives a current value of 120 and a need of 300. A single number such as "850",
        // the form written when needUpExp is 0, leaves the need at 0. Any other piece count leaves
        // both values at 0.
        String[] expNumList = expNumText.getText().toString().split("/");
        int preCurrentExp = 0;
        int preNeedUpExp = 0;
        if (expNumList.length == 1) {
            preCurrentExp = Integer.parseInt(expNumList[0]);
        } else if (expNumList.length == 2) {
            preCurrentExp = Integer.parseInt(expNumList[0]);
            preNeedUpExp = Integer.parseInt(expNumList[1]);
        }

        // There are three cases: the same level with no experience left to the next level, the
        // same level with a next level, or a change of level.
        if (preLevel == accountInfo.getCurrentLevel()) {
            if (accountInfo.getNeedUpExp() == 0) {
                // If the previous text also had no need value, only the number changes and no
                // animation runs.
                if (preNeedUpExp == 0) {
                    expNumText.setText(accountInfo.getCurrentExp() + "");
                } else {
                    currentLevelText.setText("Lv" + accountInfo.getCurrentLevel());
                    nextLevelText.setVisibility(View.GONE);
                    expNumText.setText(accountInfo.getCurrentExp() + "");
                    // The bar moves from the old fraction to the full track, and the next-level
                    // label is hidden. The track is progressWidth minus 13dp. With a 500px track
                    // and old text "120/300", it runs from 0.4 × 500 = 200 to 500.
                    animateProgress((int) ((float) preCurrentExp / preNeedUpExp * (progressWidth - DensityUtil.dpToPx(13.0f))), progressWidth - DensityUtil.dpToPx(13.0f), null, new ExpBarAnimListener(this));
                }
            } else {
                nextLevelText.setVisibility(View.VISIBLE);
                currentLevelText.setText("Lv" + accountInfo.getCurrentLevel());
                nextLevelText.setText("Lv" + (accountInfo.getCurrentLevel() + 1));

                expNumText.setText(accountInfo.getCurrentExp() + "/" + accountInfo.getNeedUpExp());
                // Within the same level, the bar animates from the old fraction to the new one. On
                // a 500px track, going from 120/300 to 210/300 moves it from 200 to 350.
                animateProgress((int) ((float) preCurrentExp / preNeedUpExp * (progressWidth - DensityUtil.dpToPx(13.0f))), (int) ((float) accountInfo.getCurrentExp() / accountInfo.getNeedUpExp() * (progressWidth - DensityUtil.dpToPx(13.0f))), null, new LevelBarAnimListener(this));
            }
        } else {
            // After a level change, the bar fills to the full track. An AnimEndListener holding
            // this activity is attached so it is told when the fill ends.
            int from = (int) ((float) preCurrentExp / preNeedUpExp * (progressWidth - DensityUtil.dpToPx(13.0f)));
            int to = progressWidth - DensityUtil.dpToPx(13.0f);
            int result = (int) ((float) accountInfo.getCurrentExp() / accountInfo.getNeedUpExp() * (progressWidth - DensityUtil.dpToPx(13.0f)));
            animateProgress(from, to, new AnimEndListener(this), new TaskBarAnimListener(this));
        }
    }

    private void animateProgress(int from, int to, AnimatorListenerAdapter animEndListener, ValueAnimator.AnimatorUpdateListener valueUpdateListener) {
        // Each call replaces progressAnimator with a new animator. It runs for 1000 ms, eases in
        // and out, and passes the integer pixel values between from and to to the update listener.
        progressAnimator = ValueAnimator.ofInt(from, to);
        progressAnimator.setDuration(1000);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Either listener may be null; both same-level branches pass no end listener.
        if (valueUpdateListener != null) {
            progressAnimator.addUpdateListener(valueUpdateListener);
        }
        if (animEndListener != null) {
            progressAnimator.addListener(animEndListener);
        }

        progressAnimator.start();
    }

    /**
     * Turns a reward JSON string into a flat list of CurrencyAmount entries for display.
     */
    private static ArrayList<CurrencyAmount> parseRewards(String rewards) {
        ArrayList<CurrencyAmount> rewardList = new ArrayList<CurrencyAmount>();
        try {
            // Only the constructor can throw here, because the opt methods return defaults
            // instead. Malformed text therefore gives an empty list.
            JSONObject json = new JSONObject(rewards);
            // Currencies are added in a fixed order, gold, honor and then diamond. Each is added
            // only if its count is above 0; a missing key counts as 0.
            int gold = json.optInt("gold", 0);
            if (gold > 0) {
                CurrencyAmount ca = new CurrencyAmount("gold");
                ca.setCount(gold);
                rewardList.add(ca);
            }
            int honor = json.optInt("honor", 0);
            if (honor > 0) {
                CurrencyAmount ca = new CurrencyAmount("honor");
                ca.setCount(honor);
                rewardList.add(ca);
            }
            int dia = json.optInt("diamond", 0);
            if (dia > 0) {
                CurrencyAmount ca = new CurrencyAmount("diamond");
                ca.setCount(dia);
                rewardList.add(ca);
            }
            JSONArray items = json.optJSONArray("items");
            if (items != null && items.length() > 0) {
                int count = items.length();
                // An item is skipped unless it is an object with a non-empty item_name, an
                // item_num above 0 and a non-empty item_icon2.
                for (int i = 0; i < count; i++) {
                    JSONObject item = items.optJSONObject(i);
                    if (item == null) {
                        continue;
                    }
                    String type = item.optString("item_name");
                    if (TextUtils.isEmpty(type)) {
                        continue;
                    }
                    int num = item.optInt("item_num", 0);
                    if (num <= 0 ) {
                        continue;
                    }
                    String img = item.optString("item_icon2");
                    if (TextUtils.isEmpty(img)) {
                        continue;
                    }
                    CurrencyAmount ca = new CurrencyAmount(type);
                    ca.setExtraInfo(img);
                    // copy() is called once per unit. For example,
                    // {"gold":50,"items":[{"item_name":"a","item_num":2,"item_icon2":"u"}]} gives
                    // a gold entry of 50 followed by two "a" entries.
                    for (int j = 0; j < num; j++) {
                        rewardList.add(ca.copy());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rewardList;
    }

    // Accessors used by the listener and callback classes.

    public static void callSetProgressMargin(TaskMainActivity activity, int margin) {
        activity.setProgressMargin(margin);
    }

    public static View getProgressLayout(TaskMainActivity activity) {
        return activity.progressLayout;
    }

    /**
     * This is the only place progressWidth is assigned, and updateProgress depends on it having
     * been set.
     */
    public static void setProgressWidth(TaskMainActivity activity, int width) {
        activity.progressWidth = width;
    }

    public static int getProgressWidth(TaskMainActivity activity) {
        return activity.progressWidth;
    }

    public static TextView getCurrentLevelText(TaskMainActivity activity) {
        return activity.currentLevelText;
    }

    public static TextView getNextLevelText(TaskMainActivity activity) {
        return activity.nextLevelText;
    }

    public static TextView getExpNumText(TaskMainActivity activity) {
        return activity.expNumText;
    }

    public static void callRefreshData(TaskMainActivity activity) {
        activity.refreshData();
    }

    public static void callUpdateProgress(TaskMainActivity activity, AccountInfo accountInfo) {
        activity.updateProgress(accountInfo);
    }

    public static RewardResultView getRewardResultView(TaskMainActivity activity) {
        return activity.rewardResultView;
    }

    public static WebView getWebView(TaskMainActivity activity) {
        return activity.webView;
    }

    /**
     * Exposes the private parseRewards to the helper classes.
     */
    public static ArrayList<CurrencyAmount> parseRewardList(String rewards) {
        return parseRewards(rewards);
    }
}
