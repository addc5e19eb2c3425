/*
 * Shows the task panel as a bottom sheet: an account header with avatar, nickname, level and an
 * experience bar, above a WebView that loads the task page. Once the views are bound, account info
 * fills the header and a layout listener finishes the progress setup. loadTasks then asks
 * UserManager for the page, and a TaskHtmlCallback handles the result. Helper listeners built with
 * this dialog reach its private state and methods through the static accessors, for example to
 * reload tasks or to animate the bar after a level or progress event.
 */
package com.valnetec.common.room.dialog;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.valnetec.common.ui.widget.RewardResultView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountClickListener;
import unnamed.AccountInfo;
import unnamed.CurrencyAmount;
import unnamed.DensityUtil;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.ImageLoadHelper;
import unnamed.ServiceLocator2;
import unnamed.TaskAnimEndAdapter;
import unnamed.TaskBadgeUpdate;
import unnamed.TaskBarUpdate;
import unnamed.TaskEventListener;
import unnamed.TaskHtmlCallback;
import unnamed.TaskJsBridge2;
import unnamed.TaskLayoutListener;
import unnamed.TaskProgressUpdate;
import unnamed.TaskRefreshListener;
import unnamed.TaskStatusEventListener;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;

public class TaskWebViewDialog extends FixedDialogFragment {

    // Accessors for the helper classes that work on this class.
    public static TextView getCurrentLevel(TaskWebViewDialog owner) {
        return owner.currentLevel;
    }

    public static TextView getNextLevel(TaskWebViewDialog owner) {
        return owner.nextLevel;
    }


    // Accessors for the helper classes that work on this class.
    private boolean autoRefresh = true;
    /**
     * Passed to requestTaskPage on every load; set it through setShowLoading before the load it
     * should affect.
     */
    private boolean showLoading = false;
    private ImageView progressLine;
    private ImageView progressHead;
    private TextView currentLevel;
    private TextView nextLevel;
    private TextView expNumPre;
    private TextView contactName;
    private RewardResultView rewardResultView;
    private ImageView headImage;
    private View progressLayout;
    private WebView webView;
    /**
     * Full pixel width of the bar track, stored from outside through setProgressWidth;
     * refreshProgress scales experience fractions against it minus DensityUtil.dpToPx(13.0F).
     */
    private int progressWidth;
    /**
     * Most recent bar animation, kept so that onDestroy can cancel it while it is still running.
     */
    private ValueAnimator progressAnimator;
    /**
     * Both listeners are registered in onResume and removed in onPause under the same event keys,
     * so events are handled only while the dialog is resumed.
     */
    private EventListener levelListener = new TaskEventListener(this);
    private EventListener progressListener = new TaskStatusEventListener(this);

    /** 供外部回调类访问本对话框内部状态的辅助方法。 */
    public static ArrayList parseRewards(String json) {
        return parseRewardItems(json);
    }

    public static void reloadTasks(TaskWebViewDialog dialog) {
        dialog.loadTasks();
    }

    public static void updateProgressMargins(TaskWebViewDialog dialog, int progressMargin) {
        dialog.applyProgressMargins(progressMargin);
    }

    public static void updateProgress(TaskWebViewDialog dialog, AccountInfo accountInfo) {
        dialog.refreshProgress(accountInfo);
    }

    /**
     * Returns the width it stores, so a caller can assign the value and use it in one expression.
     */
    public static int setProgressWidth(TaskWebViewDialog dialog, int progressWidth) {
        dialog.progressWidth = progressWidth;
        return progressWidth;
    }

    public static WebView getWebView(TaskWebViewDialog dialog) {
        return dialog.webView;
    }

    public static RewardResultView getRewardResultView(TaskWebViewDialog dialog) {
        return dialog.rewardResultView;
    }

    public static View getProgressLayout(TaskWebViewDialog dialog) {
        return dialog.progressLayout;
    }

    public static TextView getCurrentLevelView(TaskWebViewDialog dialog) {
        return dialog.currentLevel;
    }

    public static TextView getNextLevelView(TaskWebViewDialog dialog) {
        return dialog.nextLevel;
    }

    public static TextView getExpNumView(TaskWebViewDialog dialog) {
        return dialog.expNumPre;
    }

    public static int getProgressWidth(TaskWebViewDialog dialog) {
        return dialog.progressWidth;
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Bottom_top_dialog_style);
	}

    @Override
	public void onStart() {
		super.onStart();

        // Sizes the window on every start: full screen width, and screen height minus
        // DensityUtil.dpToPx(200.0F), docked to the bottom edge so that much height is left above
        // the panel.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels - DensityUtil.dpToPx(200.0F));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_main, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because loadUserInfo writes into the views it finds and starts
        // the first task load.
        initViews();
        loadUserInfo();
	}

	public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    /**
     * True until the first onResume, which skips loadTasks because onViewCreated has already
     * started a load; every later resume, such as coming back from another screen, reloads the
     * page.
     */
    private boolean skipResume = true;

    private void registerEvents() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", levelListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.PROGREASS_UPDATE", progressListener);
    }

    @Override
	public void onResume() {
		super.onResume();

		if (skipResume) {
            skipResume = false;
        } else {
            loadTasks();
        }

        // Registering here, paired with the unregister calls in onPause, re-adds the listeners on
        // every resume after they were removed.
        registerEvents();
	}

	@Override
	public void onPause() {
		super.onPause();
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", levelListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.PROGREASS_UPDATE", progressListener);
	}

    /** 调整经验进度条的位置。 */
    private void applyProgressMargins(int progressMargin) {
        // Keeps the bar head and the filled line aligned: the line is DensityUtil.dpToPx(6.5f)
        // wider than the head's left margin. Both casts require these views to sit inside a
        // RelativeLayout.
        RelativeLayout.LayoutParams linePm = (RelativeLayout.LayoutParams) progressLine.getLayoutParams();
        linePm.width = DensityUtil.dpToPx(6.5f) + progressMargin;
        progressLine.setLayoutParams(linePm);

        RelativeLayout.LayoutParams proPm = (RelativeLayout.LayoutParams) progressHead.getLayoutParams();
        proPm.leftMargin = progressMargin;
        progressHead.setLayoutParams(proPm);
    }

    /** 更新进度条的位置； */
    private void refreshProgress(AccountInfo accountInfo) {
        // Reads the previous state back from the text on screen. "Lv12" gives level 12, and
        // "30/120" gives 30 of 120, while a lone "30" leaves the target at 0. Text in any other
        // form makes parseInt throw NumberFormatException.
        int oldLevel = Integer.parseInt(currentLevel.getText().toString().substring("Lv".length()));
        String[] exps = expNumPre.getText().toString().split("/");
        int oldCurrentExp = 0;
        int oldNeedUpExp = 0;
        if (exps.length == 1) {
            oldCurrentExp = Integer.parseInt(exps[0]);
        } else if (exps.length == 2) {
            oldCurrentExp = Integer.parseInt(exps[0]);
            oldNeedUpExp = Integer.parseInt(exps[1]);
        }

        // Three cases: the same level with no further target, the same level with a target, or a
        // change of level.
        if (oldLevel == accountInfo.getCurrentLevel()) {
            // A target of 0 means there is no next level. If the old text had no target either,
            // only the number changes. Otherwise the bar fills from its old fraction to the full
            // span, and the next-level label is hidden.
            if (accountInfo.getNeedUpExp() == 0) {
                if (oldNeedUpExp == 0) {
                    expNumPre.setText("" + accountInfo.getCurrentExp());
                } else {
                    currentLevel.setText("Lv" + accountInfo.getCurrentLevel());
                    nextLevel.setVisibility(View.GONE);
                    expNumPre.setText("" + accountInfo.getCurrentExp());
                    // With span T equal to progressWidth minus DensityUtil.dpToPx(13.0F), old text
                    // "30/120" and T = 400, the start offset is 0.25 × 400 = 100.
                    int offset = (int) ((oldCurrentExp * 1.0f / (oldNeedUpExp)) * (progressWidth - DensityUtil.dpToPx(13.0F)));
                    int endOffset = (int) ((1.0f) * (progressWidth - DensityUtil.dpToPx(13.0F)));
                    animateProgress(offset, endOffset, null, new TaskProgressUpdate(this));
                }
            } else {
                nextLevel.setVisibility(View.VISIBLE);
                currentLevel.setText("Lv" + accountInfo.getCurrentLevel());
                nextLevel.setText("Lv" + (accountInfo.getCurrentLevel() + 1));
                expNumPre.setText(accountInfo.getCurrentExp() + "/" + accountInfo.getNeedUpExp());
                int offset = (int) ((oldCurrentExp * 1.0f / (oldNeedUpExp)) * (progressWidth - DensityUtil.dpToPx(13.0F)));
                // Animates from the old fraction to the new one; going from 30/120 to 60/120 with
                // T = 400 moves the head from 100 to 200.
                int endOffset = (int) ((accountInfo.getCurrentExp() * 1.0f / (accountInfo.getNeedUpExp())) * (progressWidth - DensityUtil.dpToPx(13.0F)));
                animateProgress(offset, endOffset, null, new TaskBadgeUpdate(this));
            }
        } else {
            // On a level change the bar first runs to the full span. The labels are left unchanged
            // in this branch, and TaskAnimEndAdapter is attached to run when that animation ends.
            int offset = (int) ((oldCurrentExp * 1.0f / (oldNeedUpExp)) * (progressWidth - DensityUtil.dpToPx(13.0F)));
            int endOffset = progressWidth - DensityUtil.dpToPx(13.0F);
            int offset2 = (int) ((accountInfo.getCurrentExp() * 1.0f / (accountInfo.getNeedUpExp())) * (progressWidth - DensityUtil.dpToPx(13.0F)));
            animateProgress(offset, endOffset, new TaskAnimEndAdapter(this), new TaskBarUpdate(this));
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is hidden before the base teardown. A running bar animation is cancelled so
        // its update listener stops moving views of the destroyed dialog.
        webView.setVisibility(View.GONE);
        super.onDestroy();
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    /** 播放进度动画。 */
    private void animateProgress(int startX, int endX, AnimatorListenerAdapter adapter, ValueAnimator.AnimatorUpdateListener updateListener) {
        // Each call replaces the stored animator with a one-second count from startX to endX that
        // accelerates and then decelerates. The update listener receives each value along the way,
        // and the optional end adapter is attached for completion.
        progressAnimator = ValueAnimator.ofInt(startX, endX);
        progressAnimator.setDuration(1000L);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        if (updateListener != null) {
            progressAnimator.addUpdateListener(updateListener);
        }
        if (adapter != null) {
            progressAnimator.addListener(adapter);
        }
        progressAnimator.start();
    }

    /** 初始化各个视图组件。 */
    private void initViews() {
        progressLine = (ImageView) findView(R.id.iv_progress_line);
        progressHead = (ImageView) findView(R.id.iv_progress_head);
        progressLayout = findView(R.id.ll_progress);
        currentLevel = (TextView) findView(R.id.tv_current_level);
        nextLevel = (TextView) findView(R.id.tv_next_level);
        expNumPre = (TextView) findView(R.id.tv_exp_num_pre);
        contactName = (TextView) findView(R.id.tv_contact_name);
        headImage = (ImageView) findView(R.id.iv_head_image);
        // Taps on the account header go to an AccountClickListener built with this dialog.
        findView(R.id.rl_account_info).setOnClickListener(new AccountClickListener(this));
        rewardResultView = (RewardResultView) findView(R.id.reward_result_view);
        // Prefix given to the result view for item rewards; its reward events are handled by
        // TaskRefreshListener with this dialog.
        rewardResultView.setPropPrefix("[道具]");
        rewardResultView.setOnRewardEventListener(new TaskRefreshListener(this));

        webView = (WebView) findView(R.id.wb_task);
        webView.setScrollbarFadingEnabled(true);
        // Exposes TaskJsBridge2 to page scripts as the global object Task; this works only because
        // JavaScript is enabled below.
        webView.addJavascriptInterface(new TaskJsBridge2(this, getActivity()), "Task");
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        // Zoom is turned off in all three settings, so the page stays at its laid-out scale.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webView.setWebChromeClient(new WebChromeClient());
    }

    /** 加载用户信息。 */
    private void loadUserInfo() {
        // Reads the account info once; the same object feeds the header text and the deferred
        // progress setup.
        AccountInfo accountInfo = ServiceLocator2.get(UserManager.class).getAccountInfo();

        // 显示头像和昵称
        ImageLoadHelper.loadHeadImage(accountInfo.getHeadImgUrl(), headImage, R.drawable.head_unkonw_r);
        contactName.setText(accountInfo.getNickname());

        // Progress setup is deferred to a global-layout listener because view widths are known
        // only after measurement. A loading indicator is then shown and the first task page is
        // requested.
        bindProgressLayout(accountInfo);
        ToastDialogUtil.showLoading((Context) getActivity());
        loadTasks();
    }

    /** UI已完成布局后执行初始化操作。 */
    private void bindProgressLayout(AccountInfo accountInfo) {
        progressLayout.getViewTreeObserver().addOnGlobalLayoutListener(new TaskLayoutListener(this, accountInfo));
    }

    /** 根据JSON格式的奖励项生成奖励列表。 */
    private static ArrayList<CurrencyAmount> parseRewardItems(String json) {
        // Builds the list in a fixed order: gold, honor, diamond and game coin, then tags, then
        // items. Only positive amounts are added. For example,
        // {"gold":100,"tags":[{"name":"a","days":7}]} yields gold ×100 and then a ×7.
        ArrayList<CurrencyAmount> listRewards = new ArrayList<CurrencyAmount>();
        try {
            JSONObject parser = new JSONObject(json);

            // 设置金币。
            int gold = parser.optInt("gold", 0);
            if (gold > 0) {
                CurrencyAmount amount = new CurrencyAmount("gold");
                amount.setCount(gold);
                listRewards.add(amount);
            }

            // 设置荣誉。
            int honor = parser.optInt("honor", 0);
            if (honor > 0) {
                CurrencyAmount amount = new CurrencyAmount("honor");
                amount.setCount(honor);
                listRewards.add(amount);
            }

            // 设置钻石。
            int diamond = parser.optInt("diamond", 0);
            if (diamond > 0) {
                CurrencyAmount amount = new CurrencyAmount("diamond");
                amount.setCount(diamond);
                listRewards.add(amount);
            }

            // 设置游戏币。
            int gameCoin = parser.optInt("game_coin", 0);
            if (gameCoin > 0) {
                CurrencyAmount amount = new CurrencyAmount("游戏币");
                amount.setCount(gameCoin);
                listRewards.add(amount);
            }

            // 解析标签，数量为天数。
            if (parser.has("tags")) {
                // getJSONArray throws JSONException when tags is not an array, which jumps to the
                // catch and skips the items too. The items block uses optJSONArray, so a bad items
                // value is simply ignored.
                JSONArray tags = parser.getJSONArray("tags");
                int n = tags == null ? 0 : tags.length();
                for (int i = 0; i < n; i++) {
                    // Entries that are not objects, that lack a name, or that have no positive
                    // days are skipped.
                    JSONObject tag = tags.optJSONObject(i);
                    if (tag != null) {
                        String name = tag.optString("name");
                        if (!TextUtils.isEmpty(name)) {
                            int days = tag.optInt("days");
                            if (days > 0) {
                                CurrencyAmount amount = new CurrencyAmount(name);
                                amount.setCount(days);
                                listRewards.add(amount);
                            }
                        }
                    }
                }
            }

            // 解析道具，需有名称、数量和图标。
            if (parser.has("items")) {
                JSONArray items = parser.optJSONArray("items");
                if (items != null && items.length() > 0) {
                    int n = items.length();
                    for (int i = 0; i < n; i++) {
                        JSONObject item = items.optJSONObject(i);
                        if (item != null) {
                            String name = item.optString("item_name");
                            if (!TextUtils.isEmpty(name)) {
                                int num = item.optInt("item_num", 0);
                                if (num > 0) {
                                    // An item is kept only if it has a name, a positive count and
                                    // an icon URL; the URL is stored as extra info on the amount.
                                    String iconUrl = item.optString("item_icon2");
                                    if (!TextUtils.isEmpty(iconUrl)) {
                                        CurrencyAmount amount = new CurrencyAmount(name);
                                        amount.setExtraInfo(iconUrl);
                                        amount.setCount(num);
                                        listRewards.add(amount);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // On a parse error, the entries gathered before the error are returned; input that
            // cannot be parsed as an object gives an empty list.
            e.printStackTrace();
        }
        return listRewards;
    }

    /** 加载任务系统WebView。 */
    private void loadTasks() {
        // 加载页面。
        UserManager userMgr = ServiceLocator2.get(UserManager.class);
        // Uses the current showLoading flag; the callback receives this dialog and its activity so
        // it can handle the returned page.
        userMgr.requestTaskPage(showLoading, new TaskHtmlCallback(this, getActivity()));
    }
}
