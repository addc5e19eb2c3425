/*
 * Shows the task reward screen: the account's avatar, nickname and level bar, a reward button, a
 * reward result popup and a WebView whose scripts can call a bridge named "Task". onCreate builds
 * the views, then loadData shows the user, waits for the progress track's layout and asks
 * UserManager for the task list. The listener and callback classes reach private state only
 * through the public static accessors at the bottom. updateProgressBar compares the level and
 * experience still shown in the text views with a fresh AccountInfo and animates the thumb margin
 * between them. On a level change it runs to the end of the bar, and LevelUpAnimationListener
 * carries the new level's margin on. Level and progress events are listened to only between
 * onResume and onPause.
 */
package com.valnetec.coco.task.activity;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.common.ui.widget.RewardResultView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountInfo;
import unnamed.BackClickListener;
import unnamed.UserManager;
import unnamed.ConfirmDialog;
import unnamed.DensityUtil;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.ImageLoadHelper;
import unnamed.LevelUpAnimationListener;
import unnamed.LevelUpDialogCallback;
import unnamed.LevelUpEventListener;
import unnamed.LevelUpProgressListener;
import unnamed.LayoutReadyListener;
import unnamed.ProgressEndListener;
import unnamed.RewardButtonListener;
import unnamed.RewardItem;
import unnamed.ServiceLocator2;
import unnamed.TaskJsBridge;
import unnamed.TaskLoadCallback;
import unnamed.TaskProgressEventListener;
import unnamed.TaskRewardResultListener;
import unnamed.ToastDialogUtil;

/**
 * 任务主页
 */
public class TaskMainActivity extends BaseFinishActivity {
    private ImageView progressStart;
    private ImageView progressThumb;
    private ImageView levelIcon;
    private View progressTrack;
    private TextView levelText;
    private TextView nextLevelText;
    private TextView expText;
    private TextView titleText;
    private WebView webView;
    /**
     * Track width in pixels, written only through setProgressWidth; every margin below is a
     * fraction of progressWidth minus 13 dp.
     */
    private int progressWidth;
    private RewardResultView rewardResultView;

    private boolean loaded = true;

    /**
     * Holds the most recent animator only: each startProgressAnimation overwrites it, and
     * onDestroy cancels just this one if it is still running.
     */
    private ValueAnimator progressAnimator;

    /**
     * The first onResume follows onCreate, whose loadData has already requested the task list, so
     * only later resumes reload it.
     */
    private boolean firstResume = true;

    /**
     * Kept in fields so the same instances that onResume registers are the ones onPause
     * unregisters.
     */
    private EventListener levelUpListener = new LevelUpEventListener(this);
    private EventListener progressListener = new TaskProgressEventListener(this);


    public static void start(Context context) {
        Intent intent = new Intent(context, TaskMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_activity_main);
        initViews();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload once, because the request from onCreate is still the current one.
        if (firstResume) {
            firstResume = false;
        } else {
            loadTaskData();
        }
        // Registered on every resume and removed in onPause, so level and progress events that
        // fire while the screen is paused are not delivered here.
        registerEvents();
    }

    private void registerEvents() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", levelUpListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.PROGREASS_UPDATE", progressListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", levelUpListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.PROGREASS_UPDATE", progressListener);
    }

    @Override
    public void onDestroy() {
        webView.setVisibility(View.GONE);
        super.onDestroy();
        // The cancel happens only while the animator runs; a finished animator keeps its
        // reference.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open reward popup, and only a second back leaves the screen.
        if (rewardResultView.isShowing()) {
            rewardResultView.hide();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Needs task_activity_main set as the content view first, since every lookup below reads from
     * it.
     */
    public void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setMiddleTitle("任务奖励");
        titleBar.setLeftImageClickListener(new BackClickListener(this));

        progressStart = (ImageView) findViewById(R.id.task_img_progress_start);
        progressThumb = (ImageView) findViewById(R.id.task_img_progress_thumb);
        progressTrack = findViewById(R.id.task_view_progress_track);
        levelText = (TextView) findViewById(R.id.task_txt_level);
        nextLevelText = (TextView) findViewById(R.id.task_txt_next_level);
        expText = (TextView) findViewById(R.id.task_txt_level_value);
        titleText = (TextView) findViewById(R.id.task_txt_level_title);
        levelIcon = (ImageView) findViewById(R.id.task_img_level_icon);

        findViewById(R.id.task_btn_reward).setOnClickListener(new RewardButtonListener(this));

        // 奖励结果弹窗
        rewardResultView = (RewardResultView) findViewById(R.id.task_view_reward_result);
        rewardResultView.setPropPrefix("[道具]");
        rewardResultView.setOnRewardEventListener(new TaskRewardResultListener(this));

        webView = (WebView) findViewById(R.id.task_web_view);
        webView.setScrollbarFadingEnabled(true);
        // Exposes TaskJsBridge to page JavaScript as the object Task, built with this activity
        // passed twice.
        webView.addJavascriptInterface(new TaskJsBridge(this, this), "Task");
        WebSettings ws = webView.getSettings();
        ws.setDefaultTextEncodingName("UTF-8");
        ws.setJavaScriptEnabled(true);
        // Zoom is off in every form, so the page keeps its size and stays at NORMAL text size.
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);
        ws.setDisplayZoomControls(false);
        ws.setTextSize(WebSettings.TextSize.NORMAL);
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Reads the account once from UserManager; getAccountInfo must not return null, because its
     * fields are read right away.
     */
    private void loadData() {
        AccountInfo user = ServiceLocator2.getService(UserManager.class).getAccountInfo();
        ImageLoadHelper.displayImage(user.getHeadImgUrl(), this.levelIcon, R.drawable.default_level_avata);
        this.titleText.setText(user.getNickname());

        // Attached before the request, so the bar can be placed once the layout pass has given the
        // track a width.
        onLayoutReady(user);
        // The loading dialog appears only on this first load; reloads from onResume and
        // callLoadTaskData show none.
        ToastDialogUtil.showLoading((Context) this);
        loadTaskData();
    }

    private void onLayoutReady(AccountInfo user) {
        // 等进度条部分的布局渲染好后再设置正确的进度
        progressTrack.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutReadyListener(this, user));
    }

    /**
     * Shared by the first load, each later resume and callLoadTaskData; TaskLoadCallback receives
     * the result.
     */
    private void loadTaskData() {
        ServiceLocator2.getService(UserManager.class).requestTaskList(false, new TaskLoadCallback(this, this));
    }

    /**
     * 改变用户等级进度条长短
     */
    private void setProgressMargin(int margin) {
        // 修正进度的起始位置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressStart.getLayoutParams();
        // The start cap is 6.5 dp plus margin wide, so the filled part grows with the thumb; if
        // 6.5 dp is 13 px, margin 100 gives 113 px.
        params.width = DensityUtil.dpToPx(6.5f) + margin;
        progressStart.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) progressThumb.getLayoutParams();
        // Margin 0 puts the thumb at the track start; progressWidth minus 13 dp puts it at the
        // end.
        params.leftMargin = margin;
        progressThumb.setLayoutParams(params);
    }

    private void updateProgressBar(AccountInfo user) {
        // The shown texts are the only record of the previous state; levelText must read "Lv"
        // followed by an integer, or parseInt throws NumberFormatException.
        int curLevel = Integer.parseInt(levelText.getText().toString().substring(
                "Lv".length()));
        String expStr = expText.getText().toString();
        // "30/100" gives curExp 30 and totalExp 100; "500" gives curExp 500 and leaves totalExp 0.
        String[] exps = expStr.split("/");
        int curExp = 0;
        int totalExp = 0;
        if (exps.length == 1) {
            curExp = Integer.parseInt(exps[0]);
        } else if (exps.length == 2) {
            curExp = Integer.parseInt(exps[0]);
            totalExp = Integer.parseInt(exps[1]);
        }

        // A level that differs in either direction takes the level-change branch below.
        if (curLevel == user.getCurrentLevel()) {
            if (user.getNeedUpExp() == 0) {
                // 当前级别已达到满级
                if (totalExp == 0) {
                    expText.setText(user.getCurrentExp() + "");
                } else {
                    levelText.setText("Lv" + user.getCurrentLevel());
                    nextLevelText.setVisibility(View.GONE);
                    expText.setText(user.getCurrentExp() + "");

                    // For example, 30/100 shown with progressWidth 400 px and 13 dp = 26 px gives
                    // 0.3 × 374 = 112.2, truncated to 112.
                    int curMargin = (int) ((curExp * 1.0f / totalExp) * (progressWidth - DensityUtil
                            .dpToPx(13.0f)));
                    // Full range, so reaching the maximum level always runs the thumb to the end
                    // of the track.
                    int toMargin = (int) ((float) (progressWidth - DensityUtil.dpToPx(13.0f)));

                    startProgressAnimation(curMargin, toMargin, null,
                            new ProgressEndListener(this));
                }
            } else {
                nextLevelText.setVisibility(View.VISIBLE);
                // 同级，未升级
                levelText.setText("Lv" + user.getCurrentLevel());
                nextLevelText.setText("Lv" + (user.getCurrentLevel() + 1));

                // This text becomes the starting point of the next call, which reads it back
                // through split.
                expText.setText(user.getCurrentExp() + "/" + user.getNeedUpExp());

                // The new position, e.g. 60 of 100 with a 374 px range gives 224; the animation
                // runs from the old shown ratio to it.
                final int toMargin = (int) ((user.getCurrentExp() * 1.0f / user.getNeedUpExp()) * (progressWidth - DensityUtil
                        .dpToPx(13.0f)));
                final int curMargin = (int) ((curExp * 1.0f / totalExp) * (progressWidth - DensityUtil
                        .dpToPx(13.0f)));
                startProgressAnimation(curMargin, toMargin, null, new LevelUpProgressListener(this));
            }
        } else {
            // Level changed: the bar first fills to the end from the old ratio, then
            // LevelUpAnimationListener receives the user and nextMargin, the new level's position.
            int curMargin = (int) ((curExp * 1.0f / totalExp) * (progressWidth - DensityUtil.dpToPx(13.0f)));
            int toMargin = progressWidth - DensityUtil.dpToPx(13.0f);
            // For example, 20 of 200 exp at the new level with a 374 px range gives nextMargin 37.
            int nextMargin = (int) ((user.getCurrentExp() * 1.0f / user.getNeedUpExp()) * (progressWidth
                    - DensityUtil.dpToPx(13.0f)));

            startProgressAnimation(curMargin, toMargin, new LevelUpAnimationListener(this, user, nextMargin),
                    new LevelUpProgressListener(this));
        }
    }

    private void startProgressAnimation(int curMargin, int toMargin,
                                        AnimatorListenerAdapter finishListener,
                                        ValueAnimator.AnimatorUpdateListener updateListener) {
        // Runs for 1 s with ease-in-out over whole-pixel margins from curMargin to toMargin;
        // either listener may be null and is then left out.
        progressAnimator = ValueAnimator.ofInt(curMargin, toMargin);
        progressAnimator.setDuration(1000L);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        if (updateListener != null) {
            progressAnimator.addUpdateListener(updateListener);
        }

        if (finishListener != null) {
            progressAnimator.addListener(finishListener);
        }
        progressAnimator.start();
    }

    /**
     * isDestroyed exists from API 17 (Jelly Bean MR1), the level this annotation declares for the
     * method.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void showLevelUpDialog(AccountInfo user, int nextMargin) {
        // 如果此界面不再是存活状态，则不再弹出界面
        if (!isDestroyed()) {
            ConfirmDialog dialog = ToastDialogUtil.showTextMessageDialog(
                    this, "提示", "恭喜你！成功升级到Lv." + user.getCurrentLevel() + "！");
            dialog.setButtonTexts("", "我知道了");
            // The confirm callback gets the same user and nextMargin that LevelUpAnimationListener
            // held.
            dialog.setConfirmListener(new LevelUpDialogCallback(this, user, nextMargin));
        }
    }

    private static ArrayList<RewardItem> parseRewards(String jsonRewards) {
        // Entries come in a fixed order: gold, honor, diamond, then items.
        // {"gold":50,"items":[{"item_name":"a","item_num":2,"item_icon2":"u"}]} gives a gold entry
        // of 50, then two entries for "a".
        ArrayList<RewardItem> rewards = new ArrayList<RewardItem>();
        try {
            JSONObject json = new JSONObject(jsonRewards);

            // Missing keys read as 0 through optInt, so an absent or zero currency adds no entry.
            int gold = json.optInt("gold", 0);
            if (gold > 0) {
                RewardItem item = new RewardItem("gold");
                item.setCount(gold);
                rewards.add(item);
            }

            int honor = json.optInt("honor", 0);
            if (honor > 0) {
                RewardItem item = new RewardItem("honor");
                item.setCount(honor);
                rewards.add(item);
            }

            int diamond = json.optInt("diamond", 0);
            if (diamond > 0) {
                RewardItem item = new RewardItem("diamond");
                item.setCount(diamond);
                rewards.add(item);
            }

            // An element is skipped if it is not an object, has an empty name, a count of 0 or
            // less, or an empty item_icon2.
            JSONArray items = json.optJSONArray("items");
            if (items != null && items.length() > 0) {
                JSONObject itemObj = null;
                int len = items.length();
                for (int i = 0; i < len; i++) {
                    itemObj = items.optJSONObject(i);
                    if (itemObj != null) {
                        String name = itemObj.optString("item_name");
                        if (!TextUtils.isEmpty(name)) {
                            int num = itemObj.optInt("item_num", 0);
                            if (num > 0) {
                                String iconUrl = itemObj.optString("item_icon2");

                                if (!TextUtils.isEmpty(iconUrl)) {
                                    RewardItem item = new RewardItem(name);
                                    item.setExtraInfo(iconUrl);
                                    // Each item unit gets its own entry, so "item_num" 3 adds
                                    // three entries, each made by item.copy().
                                    for (int j = 0; j < num; j++) {
                                        rewards.add(item.copy());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, since the opt calls do not, so
            // unparsable text returns an empty list.
            e.printStackTrace();
        }
        return rewards;
    }

    // Accessors used by the listener and callback classes.

    public static void callSetProgressMargin(TaskMainActivity activity, int margin) {
        activity.setProgressMargin(margin);
    }

    public static View getProgressTrack(TaskMainActivity activity) {
        return activity.progressTrack;
    }

    public static void setProgressWidth(TaskMainActivity activity, int width) {
        // The only writer of progressWidth; until a listener calls it, every margin uses a width
        // of 0.
        activity.progressWidth = width;
    }

    public static int getProgressWidth(TaskMainActivity activity) {
        return activity.progressWidth;
    }

    public static TextView getLevelText(TaskMainActivity activity) {
        return activity.levelText;
    }

    public static TextView getNextLevelText(TaskMainActivity activity) {
        return activity.nextLevelText;
    }

    public static TextView getExpText(TaskMainActivity activity) {
        return activity.expText;
    }

    public static void callLoadTaskData(TaskMainActivity activity) {
        activity.loadTaskData();
    }

    public static void callUpdateProgressBar(TaskMainActivity activity, AccountInfo user) {
        // Lets callbacks run updateProgressBar with a fresh AccountInfo against what is shown on
        // screen.
        activity.updateProgressBar(user);
    }

    public static void callShowLevelUpDialog(TaskMainActivity activity, AccountInfo user, int nextMargin) {
        activity.showLevelUpDialog(user, nextMargin);
    }

    /** Moves the bar from the start to margin, as after a level up. */
    public static void callStartProgressAnimation(TaskMainActivity activity, int margin) {
        activity.startProgressAnimation(0, margin, null, new LevelUpProgressListener(activity));
    }

    public static RewardResultView getRewardResultView(TaskMainActivity activity) {
        return activity.rewardResultView;
    }

    public static WebView getWebView(TaskMainActivity activity) {
        return activity.webView;
    }
}
