/*
 * Daily treasure box screen: a header with the box and diamond balance sits above a two-column
 * reward list, and onCreate asks WolfGameModel for the box state and the reward list. Results come
 * back through callback objects built with this activity, which work on it through the static
 * accessors at the end; applyBoxState switches the box between closed (0) and opened (1). A
 * WeakHandler created here runs the box animation runnables, and a diamond update listener stays
 * registered from onCreate to onDestroy.
 */
package com.valnetec.common.game.wolf;

import com.valnetec.common.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.WeakHandler;
import unnamed.WolfTreasureAdapter;
import unnamed.TreasureBoxStartRunnable;
import unnamed.PrivilegeDetailCallback;
import unnamed.TreasureOpenCallback;
import unnamed.TreasureBoxStopRunnable;
import unnamed.TreasureRewardListCallback;
import unnamed.DailyTreasureGetCallback;
import unnamed.DiamondBalanceListener;
import unnamed.CloseClickListener5;
import unnamed.MyTreasureClickListener;
import unnamed.TreasureBoxActionListener;
import unnamed.WolfActionClickListener;
import unnamed.ToastDialogUtil;
import unnamed.AccountApi;
import unnamed.WolfGameModel;
import unnamed.ServiceLocator2;
import unnamed.EventManager;
import unnamed.EventListener;

public class WolfTreasureBoxActivity extends BaseFinishActivity {

    private CommonTitleBar titleBar;
    private RecyclerView recyclerView;
    private boolean opened; //是否打开过宝箱
    private WolfTreasureRewardView rewardView;
    private LinearLayout boxLayout;
    private ImageView boxImage;
    private TextView diamondView;
    private WolfTreasureAdapter adapter;
    public AnimationDrawable boxAnimation;
    /**
     * Created at the end of initViews and set to null in onDestroy; every post, including the one
     * in setBoxState(0), needs it set.
     */
    private Handler handler;

    private Runnable resetBoxRunnable = new TreasureBoxStartRunnable(this);

    private Runnable showRewardRunnable = new TreasureBoxStopRunnable(this);

    /**
     * Registered and unregistered under the same event key, and the same instance must be passed
     * both times for the unregister to match.
     */
    protected EventListener diamondListener = new DiamondBalanceListener(this);

    private void postDelayed(Runnable runnable, long delayTime) {
        handler.postDelayed(runnable, delayTime);
    }

    public static void start(Context context) {
        // Inside a plugin host this launches the proxy activity, passing the plugin package and
        // this class name as extras; otherwise it starts this activity directly.
        if (context instanceof DLProxyActivity) {
            final Intent intent = new Intent(context, DLProxyActivity.class);
            intent.putExtra("extra.package", ((DLProxyActivity) context).getPluginPackageName());
            intent.putExtra("extra.class", WolfTreasureBoxActivity.class.getName());
            context.startActivity(intent);
        } else {
            final Intent intent = new Intent(context, WolfTreasureBoxActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wolf_treasure_box_activity);
        // initViews must run first, because it creates the handler and the views that the listener
        // and the query callbacks may touch.
        initViews();
        registerDiamondListener();
        queryTreasureState();
        requestBoxInfo(); // 请求宝箱信息
    }

    private void requestBoxInfo() {
        final WolfGameModel model = ServiceLocator2.get(WolfGameModel.class);
        model.queryTreasureRewards(new TreasureRewardListCallback(this, this));
    }

    private void openTreasure() {

        // The loading indicator is shown before the request, and DailyTreasureGetCallback receives
        // this activity for the response.
        ToastDialogUtil.showLoading(this);

        final WolfGameModel model = ServiceLocator2.get(WolfGameModel.class);
        model.openDailyTreasure(new DailyTreasureGetCallback(this, this));
    }

    /*
     * 初始化view
     */
    protected void initViews() {

        titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle("开箱夺宝");
        titleBar.setLeftImageClickListener(new CloseClickListener5(this));

        /// 我的特权=======================================================================
        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvText("我的特权");
        titleBar.setRightTvTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        titleBar.setRightTvColor(getResources().getColor(R.color.new_c1));
        titleBar.setRightTvClickListener(new MyTreasureClickListener(this));

        rewardView = (WolfTreasureRewardView) findViewById(R.id.reward_view);
        // The box, the diamond balance and the diamond entry live in this header, which the
        // adapter shows above the grid items; they are not part of the activity layout.
        View headView = LayoutInflater.from(getActivityContext()).inflate(R.layout.wolf_treasure_box_activity_topview, null,
                false);
        boxLayout = (LinearLayout) headView.findViewById(R.id.ll_wolf_treasure_box);
        boxLayout.setOnClickListener(new TreasureBoxActionListener(this));
        boxImage = (ImageView) headView.findViewById(R.id.iv_wolf_treasure_box);
        diamondView = (TextView) headView.findViewById(R.id.diamond);
        // Filled once from AccountApi here; the diamond update listener can refresh it later
        // through getDiamondView.
        diamondView.setText("钻石余额：" + ServiceLocator2.get(AccountApi.class).getDiamondBalance());
        final RelativeLayout diamondBox = (RelativeLayout) headView.findViewById(R.id.diamond_layout);
        diamondBox.setOnClickListener(new WolfActionClickListener(this));

        recyclerView = (RecyclerView) findViewById(R.id.wolf_treasure_recycle_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivityContext(), 2));

        adapter = new WolfTreasureAdapter(getActivityContext(), new PrivilegeDetailCallback(this));
        adapter.setHeaderView(headView);
        recyclerView.setAdapter(adapter);

        // The cast requires the box image's background in the header layout to be an
        // AnimationDrawable, or it throws ClassCastException.
        boxAnimation = (AnimationDrawable) boxImage.getBackground();
        handler = new WeakHandler<>(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener, stops the animation and drops every pending post so no queued
        // runnable runs after destruction. handler is null afterwards, so postRunnable and
        // applyBoxState(0) must not be called once this has run.
        super.onDestroy();
        unregisterDiamondListener();

        if (boxAnimation != null) {
            boxAnimation.stop();
            boxAnimation = null;
        }

        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    private void registerDiamondListener() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_DIAMOND_UPDATE",
                diamondListener);
    }

    private void unregisterDiamondListener() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_DIAMOND_UPDATE",
                diamondListener);
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    private void setBoxState(int state) {
        // State 0 marks the box unopened, sets the closed background and posts resetBoxRunnable.
        // State 1 marks it opened and shows the static box picture. Any other value changes
        // nothing.
        if (state == 0) {
            opened = false;
            boxLayout.setBackgroundResource(R.drawable.bg_kaiqibaoxiang_01);
            handler.post(resetBoxRunnable);
        } else if (state == 1) {
            opened = true;
            if (boxAnimation != null) {
                // While boxAnimation is non-null, this removes every pending post on the handler,
                // not only the animation ones, before stopping the animation.
                handler.removeCallbacksAndMessages(null);
                boxAnimation.stop();
            }
            boxImage.setBackgroundResource(R.drawable.pic_treasurebox_01);
            boxLayout.setBackgroundResource(R.drawable.bg_kaiqibaoxiang_02);
        }
    }

    /**
     * Queries the treasure box state. The callback is expected to apply it.
     */
    public void queryTreasureState() {
        final WolfGameModel model = ServiceLocator2.get(WolfGameModel.class);
        model.queryTreasureState(new TreasureOpenCallback(this, this));
    }

    // Accessors for the helper classes.
    public static void callOpenTreasure(WolfTreasureBoxActivity owner) {
        owner.openTreasure();
    }

    public static WolfTreasureAdapter getAdapter(WolfTreasureBoxActivity owner) {
        return owner.adapter;
    }

    public static TextView getDiamondView(WolfTreasureBoxActivity owner) {
        return owner.diamondView;
    }

    public static Runnable getResetBoxRunnable(WolfTreasureBoxActivity owner) {
        return owner.resetBoxRunnable;
    }

    public static WolfTreasureRewardView getRewardView(WolfTreasureBoxActivity owner) {
        return owner.rewardView;
    }

    public static Runnable getShowRewardRunnable(WolfTreasureBoxActivity owner) {
        return owner.showRewardRunnable;
    }

    public static boolean isOpened(WolfTreasureBoxActivity owner) {
        return owner.opened;
    }

    public static void applyBoxState(WolfTreasureBoxActivity owner, int state) {
        owner.setBoxState(state);
    }

    /**
     * Delays by delayTime milliseconds through the handler, so it works only after initViews and
     * before onDestroy.
     */
    public static void postRunnable(WolfTreasureBoxActivity owner, Runnable runnable, long delayTime) {
        owner.postDelayed(runnable, delayTime);
    }
}
