/*
 * Runs the bottom control panel of the bull-fight card game. It inflates its own layout, shows the
 * player's five cards, and switches between the waiting, rob-banker, betting and card-play
 * sub-panels as the round moves on. Game events arrive through EventManager listeners that are
 * registered in the constructor and removed on detach. handleGameStatus maps status 2, 3 and 4
 * onto onGameStart, onRobBankerStart and onBeatBankerStart; each of these cancels the running
 * countdown, picks a sub-panel through setBankerViewVisibility and starts a new timer.
 * onShootBankerStart reveals the fifth card and enables card taps, and the tapped cards are summed
 * for the have-bull check. Player choices go to BullFightService, and the callback objects reach
 * back into this view through the static accessors at the end.
 */
package com.valnetec.common.BullFight;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.room.widget.PokerOverlayView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BullFightBottomClickListener;
import unnamed.BullFightTickTimer;
import unnamed.BullFightTickTimerAlt;
import unnamed.PokerFlipEndListener;
import unnamed.SwapResultCallback;
import unnamed.JoinResultCallback2;
import unnamed.BetResultCallback;
import unnamed.SelectResultCallback;
import unnamed.ChargeResultCallback;
import unnamed.RefreshCardsTask;
import unnamed.ClearCardsTask;
import unnamed.PokerClickListener;
import unnamed.RoundEndListener;
import unnamed.CountDownListener;
import unnamed.ResetListener;
import unnamed.RoundStartListener;
import unnamed.StepListener;
import unnamed.PokerAnimationEndListener;
import unnamed.CountDownTicker;
import unnamed.ToastDialogUtil;
import unnamed.BullFightService;
import unnamed.StatsApi;
import unnamed.MainApi;
import unnamed.ServiceLocator;
import unnamed.Poker;
import unnamed.DensityUtil;
import unnamed.EventManager;
import unnamed.EventListener;

/**
 * Acts as its own click listener for the rob, tip, change, no-bull, have-bull and expression
 * buttons. The four bet buttons and the five cards use the separate listener objects held in
 * multiplyClickListener and pokerClickListener.
 */
public class BullFightBottomRelativeLayout extends RelativeLayout implements View.OnClickListener{
    private TextView timeText;
    private TextView gameMoneyText;
    /**
     * bullNum1Text to bullNum3Text show the counted values of up to three selected cards, in the
     * order they were tapped, and bullNum4Text shows their sum. setViewAndSumPokers writes them,
     * and the have-bull branch of onClick reads them back as text.
     */
    private TextView bullNum1Text;
    private TextView bullNum2Text;
    private TextView bullNum3Text;
    private TextView bullNum4Text;
    private TextView waitText;

    private LinearLayout siteBankerLayout;
    private LinearLayout beatBankerLayout;
    private LinearLayout waitBankerLayout;
    private LinearLayout shootBankerLayout;
    private LinearLayout bullNumLayout;
    private LinearLayout playCardLayout;

    private Button expressionButton;

    private ImageView notRobButton;
    private ImageView robButton;
    private ImageView robX2Button;
    private ImageView robX3Button;
    private ImageView robX4Button;
    private View robView1;
    private View robView2;
    private View robView3;
    private ImageView multiplyX1Button;
    private ImageView multiplyX3Button;
    private ImageView multiplyX5Button;
    private ImageView multiplyX10Button;
    private TextView tipBullButton;
    private TextView changePokerButton;
    private TextView noBullButton;
    private TextView haveBullButton;

    private View multiplyX1View;
    private View multiplyX2View;
    private View multiplyX5View;

    private PokerOverlayView pokerView1;
    private PokerOverlayView pokerView2;
    private PokerOverlayView pokerView3;
    private PokerOverlayView pokerView4;
    private PokerOverlayView pokerView5;

    /**
     * The current hand in table order. It holds at most five cards, because setPokerData and
     * flipPokers reject longer lists, and index i belongs to pokerViews index i.
     */
    private List<Poker> pokers;
    /**
     * The cards the player has raised: at most three, kept in tap order. Emptied by clearSelection
     * and by panel state 0.
     */
    private List<Poker> selectedPokers;
    /**
     * The card views in table order, so an index from getSelectedIndexes or from the service
     * addresses the matching view here.
     */
    private List<PokerOverlayView> pokerViews;

    /**
     * At most one countdown runs, because each phase method cancels and drops the old timer before
     * it starts its own.
     */
    private CountDownTimer countDownTimer;

    /**
     * Per-card raised flags. In this class they change only through the static setters below, and
     * setPokerOverlayViewClickable(false) clears them. Panel state 0 reads them to slide each
     * raised card back down.
     */
    private boolean flipped1 = false;
    private boolean flipped2 = false;
    private boolean flipped3 = false;
    private boolean flipped4 = false;
    private boolean flipped5 = false;

    /**
     * Milliseconds for each raise or lower animation in slideView.
     */
    private long animDuration = 50;

    /**
     * Both listener objects are built with this view and call back into it. They are public
     * fields, so outside code can also attach them.
     */
    public View.OnClickListener multiplyClickListener = new BullFightBottomClickListener(this);
    public View.OnClickListener pokerClickListener = new PokerClickListener(this);

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so the
     * delayed tasks posted by autoSelectBull run on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Whether the expression panel is taken to be open. onClick uses it to choose between posting
     * show and posting dismiss, and show() and hide() post a dismiss only when it is true.
     */
    private boolean expressionShown = false;


    public BullFightBottomRelativeLayout(Context context) {
        this(context, null);
    }

    public BullFightBottomRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BullFightBottomRelativeLayout(Context context, AttributeSet attrs,
                                         int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews(){
        // Inflates the layout into this view itself, so every findViewById below searches that
        // inflated tree.
        inflate(getContext(), R.layout.bull_fight_bottom_relativelayout, this);

        pokers = new ArrayList<Poker>();
        selectedPokers = new ArrayList<Poker>();
        pokerViews = new ArrayList<PokerOverlayView>();

        timeText = (TextView)findViewById(R.id.tv_fight_dialog_time);

        siteBankerLayout = (LinearLayout)findViewById(R.id.ll_site_banker);
        beatBankerLayout = (LinearLayout)findViewById(R.id.ll_beat_banker);
        waitBankerLayout = (LinearLayout)findViewById(R.id.ll_wait_banker);
        shootBankerLayout = (LinearLayout)findViewById(R.id.ll_shoot_banker);
        waitText = (TextView)findViewById(R.id.tv_bullfight_wati);
        gameMoneyText = (TextView)findViewById(R.id.tv_bull_game_money);
        //抢座
        notRobButton = (ImageView)findViewById(R.id.btn_not_rob_poker);
        robButton = (ImageView)findViewById(R.id.btn_rob_poker);
        robX2Button = (ImageView)findViewById(R.id.btn_rob_poker_x2);
        robX3Button = (ImageView)findViewById(R.id.btn_rob_poker_x3);
        robX4Button = (ImageView)findViewById(R.id.btn_rob_poker_x4);
        robView1 = findViewById(R.id.view_rob_poker1);
        robView2 = findViewById(R.id.view_rob_poker2);
        robView3 = findViewById(R.id.view_rob_poker3);

        //下注
        multiplyX1Button = (ImageView)findViewById(R.id.btn_multipying_x1);
        multiplyX3Button = (ImageView)findViewById(R.id.btn_multipying_x3);
        multiplyX5Button = (ImageView)findViewById(R.id.btn_multipying_x5);
        multiplyX10Button = (ImageView)findViewById(R.id.btn_multipying_x10);

        //扑克
        tipBullButton = (TextView)findViewById(R.id.btn_tip_bull);
        changePokerButton = (TextView)findViewById(R.id.btn_change_poker);
        noBullButton = (TextView)findViewById(R.id.btn_no_bull);
        haveBullButton = (TextView)findViewById(R.id.btn_have_bull);
        expressionButton = (Button)findViewById(R.id.btn_Expression);

        //下注
        multiplyX1View = findViewById(R.id.view_multipying_x1);
        multiplyX2View = findViewById(R.id.view_multipying_x2);
        multiplyX5View = findViewById(R.id.view_multipying_x5);

        //扑克数字
        bullNum1Text = (TextView)findViewById(R.id.tv_bull_fight_num1);
        bullNum2Text = (TextView)findViewById(R.id.tv_bull_fight_num2);
        bullNum3Text = (TextView)findViewById(R.id.tv_bull_fight_num3);
        bullNum4Text = (TextView)findViewById(R.id.tv_bull_fight_num4);
        bullNumLayout = (LinearLayout)findViewById(R.id.ll_bull_fight_num);

        playCardLayout = (LinearLayout)findViewById(R.id.play_card_view);

        //添加监听
        notRobButton.setOnClickListener(this);
        robButton.setOnClickListener(this);
        robX2Button.setOnClickListener(this);
        robX3Button.setOnClickListener(this);
        robX4Button.setOnClickListener(this);
        multiplyX1Button.setOnClickListener(multiplyClickListener);
        multiplyX3Button.setOnClickListener(multiplyClickListener);
        multiplyX5Button.setOnClickListener(multiplyClickListener);
        multiplyX10Button.setOnClickListener(multiplyClickListener);
        tipBullButton.setOnClickListener(this);
        noBullButton.setOnClickListener(this);
        haveBullButton.setOnClickListener(this);
        expressionButton.setOnClickListener(this);
        changePokerButton.setOnClickListener(this);

        //扑克
        pokerView1 = (PokerOverlayView)findViewById(R.id.poker1);
        pokerView2 = (PokerOverlayView)findViewById(R.id.poker2);
        pokerView3 = (PokerOverlayView)findViewById(R.id.poker3);
        pokerView4 = (PokerOverlayView)findViewById(R.id.poker4);
        pokerView5 = (PokerOverlayView)findViewById(R.id.poker5);

        // The add order here fixes the card-index mapping used everywhere else. Keeping poker1 to
        // poker5 in this order keeps view indexes aligned with the pokers list.
        pokerViews = new ArrayList<PokerOverlayView>();
        pokerViews.add(pokerView1);
        pokerViews.add(pokerView2);
        pokerViews.add(pokerView3);
        pokerViews.add(pokerView4);
        pokerViews.add(pokerView5);
        pokerView1.setOnClickListener(pokerClickListener);
        pokerView2.setOnClickListener(pokerClickListener);
        pokerView3.setOnClickListener(pokerClickListener);
        pokerView4.setOnClickListener(pokerClickListener);
        pokerView5.setOnClickListener(pokerClickListener);

        // The listeners are registered from the constructor and removed in onDetachedFromWindow.
        // The cards start untappable and stay so until onShootBankerStart enables them.
        registerEvents();
        setPokerOverlayViewClickable(false);
    }


    /**
     * 清空显示并隐藏面板，通知本局结束
     */
    public void onBullOver(){
        shootBankerLayout.setVisibility(View.GONE);
        bullNumLayout.setVisibility(View.GONE);
        playCardLayout.setVisibility(View.GONE);

        timeText.setText("");
        gameMoneyText.setText("");
        bullNum1Text.setText("");
        bullNum2Text.setText("");
        bullNum3Text.setText("");
        bullNum4Text.setText("");

        hide();
        // The round-over event goes out after hide(). If the expression panel was open, the
        // dismiss event that hide() posts is therefore sent first.
        EventManager.getInstance().post("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_BULL_OVER", null);
    }

    private void dismissBullExpression(){
        // Posting only while the flag is set keeps a dismiss from being sent for a panel that was
        // never opened. Clearing the flag means repeated show or hide calls post at most once.
        if(expressionShown) {
            EventManager.getInstance().post("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_DISS_BULL_EXPRESSION", null);
            expressionShown = false;
        }
    }

    /**
     * Both show() and hide() close the expression panel, so any visibility change of this bar also
     * dismisses it.
     */
    public void show(){
        this.setVisibility(View.VISIBLE);
        dismissBullExpression();
    }

    public void hide(){
        this.setVisibility(View.GONE);
        dismissBullExpression();
    }


    /**
     * Java runs these field initializers right after super() and before the constructor body calls
     * initViews. None of them is therefore null when registerEvents uses them.
     */
    private EventListener shootPokerDataListener = new RoundEndListener(this);
    private EventListener countDownListener = new CountDownListener(this);
    private EventListener dismissListener = new ResetListener(this);
    private EventListener expressionDissListener = new RoundStartListener(this);
    private EventListener gameStatusListener = new StepListener(this);

    
    
    /**
     * Pairs each event name with one listener field. unregisterEvents passes the same five name
     * and listener pairs.
     */
    private void registerEvents() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_GAME_STATUS_UPDATE", gameStatusListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_NOTIFY_SHOOT_POKER_SETDATA", shootPokerDataListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_NOTIFY_SHOOT_POKER_TIME_COUNT_DOWN", countDownListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_NOTIFY_SHOOT_POKER_DISSMISS", dismissListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_DISS_BULL_EXPRESSION", expressionDissListener);
    }

    private void unregisterEvents() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_GAME_STATUS_UPDATE", gameStatusListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_NOTIFY_SHOOT_POKER_SETDATA", shootPokerDataListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_NOTIFY_SHOOT_POKER_TIME_COUNT_DOWN", countDownListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_NOTIFY_SHOOT_POKER_DISSMISS", dismissListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_DISS_BULL_EXPRESSION", expressionDissListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Undoes registerEvents before the superclass handles the detach.
        unregisterEvents();
        super.onDetachedFromWindow();
    }
    
    /**
     * Maps server status to phase: 2 is the waiting start, 3 is rob-banker and 4 is betting; other
     * values only refresh the money text and the cards. These status numbers are not the same
     * scale as the panel states of setBankerViewVisibility. For example, status 4 leads to panel
     * state 2.
     */
    private void handleGameStatus(Integer status){
        // Read once, so whichever phase method is chosen gets the same remaining time.
        int leftTime = ServiceLocator.get(BullFightService.class).getLeftTime();

        if(status == 2) {
            onGameStart(leftTime);
        } else if(status == 3) {
            onRobBankerStart(leftTime);
        } else if(status == 4) {
            onBeatBankerStart(leftTime);
        }

        // Refreshed for every status, including values that start no phase.
        gameMoneyText.setText(""+ServiceLocator.get(StatsApi.class).getTotal());

        // Loads the hand from the service when a later phase arrives but no cards are held yet.
        // This runs after the phase method, so the panel is already switched when the cards
        // appear.
        if(status > 2 && pokers.size() == 0) {
            setPokerData(ServiceLocator.get(BullFightService.class).getPokers());
        }
    }

    /**
     * 选中时上移扑克，取消选中时复位
     */
    private void slideView(View view, boolean state){
        // A selected card moves up by 9 dp converted to pixels (a negative translationY); a
        // deselected card returns to 0. Both moves start after a 50 ms delay and last
        // animDuration.
        float offset = DensityUtil.dpToPx(9.0F);

        float y = state ? -offset : 0;
        view.animate().translationY(y).setDuration(animDuration).setListener(new PokerAnimationEndListener(this)).setStartDelay(50).start();
    }

    /**
     * 设置Poker显示
     * @param pokers
     */
    public void setPokerData(List<Poker> pokers){
        // Accepts one to five cards but then reads the first four entries directly. The fifth view
        // is blanked with null, and onShootBankerStart fills it later with pokers.get(4).
        if(pokers == null || pokers.size() == 0 || pokers.size() > 5)
            return;

        // Copies into the view's own list rather than keeping the caller's list, so later changes
        // to the argument do not affect the hand.
        this.pokers.clear();

        this.pokers.addAll(pokers);
        pokerView1.setPokerSingle(this.pokers.get(0));
        pokerView2.setPokerSingle(this.pokers.get(1));
        pokerView3.setPokerSingle(this.pokers.get(2));
        pokerView4.setPokerSingle(this.pokers.get(3));
        pokerView5.setPokerSingle(null);
    }

    /**
     * 设置Poker显示
     * @param pokers
     */
    public void flipPokers(List<Poker> pokers){
        // Reads all five entries and starts a 0 to 90 degree Y rotation on each view. Each
        // PokerFlipEndListener gets its own view and card for when its rotation ends.
        if(pokers == null || pokers.size() == 0 || pokers.size() > 5)
            return;

        this.pokers.clear();
        this.pokers.addAll(pokers);

        rotatePoker(pokerView1, this.pokers.get(0), 0, 90);
        rotatePoker(pokerView2, this.pokers.get(1), 0, 90);
        rotatePoker(pokerView3, this.pokers.get(2), 0, 90);
        rotatePoker(pokerView4, this.pokers.get(3), 0, 90);
        rotatePoker(pokerView5, this.pokers.get(4), 0, 90);
    }

    /**
     * Panel states: 0 waits for cards and resets the hand, 1 offers robbing the banker, 2 offers
     * bets (or a wait message for the banker), 3 shows the play buttons and number row, 4 waits
     * for other robbers, and 5 waits for other bets.
     */
    private void setBankerViewVisibility(int status) {
        // Returns early if the views have not been looked up yet.
        if(siteBankerLayout == null)
            return;

        // Hides every sub-panel and shows the card row first, so each branch turns on only what
        // its state needs. An unknown state leaves just the card row.
        siteBankerLayout.setVisibility(View.GONE);
        beatBankerLayout.setVisibility(View.GONE);
        waitBankerLayout.setVisibility(View.GONE);
        shootBankerLayout.setVisibility(View.GONE);
        bullNumLayout.setVisibility(View.GONE);
        playCardLayout.setVisibility(View.VISIBLE);

        if(status == 0) { //显示等待按钮
            // State 0 drops the hand and the selection and resets every card background, so
            // nothing from the last round stays highlighted.
            pokers.clear();
            selectedPokers.clear();

            pokerView1.setBackgroundColor(getResources().getColor(R.color.poker_dialog_bg));
            pokerView2.setBackgroundColor(getResources().getColor(R.color.poker_dialog_bg));
            pokerView3.setBackgroundColor(getResources().getColor(R.color.poker_dialog_bg));
            pokerView4.setBackgroundColor(getResources().getColor(R.color.poker_dialog_bg));
            pokerView5.setBackgroundColor(getResources().getColor(R.color.poker_dialog_bg));

            // Each raised card is lowered before its flag is cleared, because a cleared flag would
            // leave the card up.
            if(flipped1) {
                slideView(pokerView1, false);
                flipped1 = false;
            }
            if(flipped2) {
                slideView(pokerView2, false);
                flipped2 = false;
            }
            if(flipped3) {
                slideView(pokerView3, false);
                flipped3 = false;
            }
            if(flipped4) {
                slideView(pokerView4, false);
                flipped4 = false;
            }
            if(flipped5) {
                slideView(pokerView5, false);
                flipped5 = false;
            }

            // The card row shown above is hidden again here, so state 0 shows only the waiting
            // message.
            playCardLayout.setVisibility(View.GONE);
            waitBankerLayout.setVisibility(View.VISIBLE);
            waitText.setText("等待发牌...");
        } else if(status == 1){
            siteBankerLayout.setVisibility(View.VISIBLE);

            int baseBet =  ServiceLocator.get(BullFightService.class).getBaseBet();
            int total = ServiceLocator.get(StatsApi.class).getTotal();
            // A rob multiple is offered only if the total covers baseBet times 10, 15 or 20. For
            // example, with baseBet 100 and total 1600, x2 needs 1000 and x3 needs 1500, so both
            // show, while x4 needs 2000 and is hidden. Each button hides together with its paired
            // view.
            if(baseBet*10 > total){
                robX2Button.setVisibility(View.GONE);
                robView1.setVisibility(View.GONE);
            } else {
                robX2Button.setVisibility(View.VISIBLE);
                robView1.setVisibility(View.VISIBLE);
            }

            if(baseBet*15 > total){
                robX3Button.setVisibility(View.GONE);
                robView2.setVisibility(View.GONE);
            } else {
                robX3Button.setVisibility(View.VISIBLE);
                robView2.setVisibility(View.VISIBLE);
            }

            if(baseBet*20 > total){
                robX4Button.setVisibility(View.GONE);
                robView3.setVisibility(View.GONE);
            } else {
                robX4Button.setVisibility(View.VISIBLE);
                robView3.setVisibility(View.VISIBLE);
            }
        } else if(status == 2){
            // Only non-banker players get bet buttons. x1 is never hidden here; x10, x5 and x3
            // need a total of at least twice the stake. For example, with baseBet 50 and total
            // 700, x10 needs 1000 and is hidden, x5 needs 500 and shows, and x3 needs 300 and
            // shows.
            if(!ServiceLocator.get(BullFightService.class).isBanker()) { //不是庄家可以下注
                beatBankerLayout.setVisibility(View.VISIBLE);

                int baseBet =  ServiceLocator.get(BullFightService.class).getBaseBet();
                int total = ServiceLocator.get(StatsApi.class).getTotal();
                if(baseBet*10*2 > total){
                    multiplyX10Button.setVisibility(View.GONE);
                    multiplyX5View.setVisibility(View.GONE);
                } else {
                    multiplyX10Button.setVisibility(View.VISIBLE);
                    multiplyX5View.setVisibility(View.VISIBLE);
                }

                if(baseBet*5*2 > total){
                    multiplyX5Button.setVisibility(View.GONE);
                    multiplyX2View.setVisibility(View.GONE);
                } else {
                    multiplyX5Button.setVisibility(View.VISIBLE);
                    multiplyX2View.setVisibility(View.VISIBLE);
                }

                if(baseBet*3*2 > total){
                    multiplyX3Button.setVisibility(View.GONE);
                    multiplyX1View.setVisibility(View.GONE);
                } else {
                    multiplyX3Button.setVisibility(View.VISIBLE);
                    multiplyX1View.setVisibility(View.VISIBLE);
                }
            } else {
                waitBankerLayout.setVisibility(View.VISIBLE);
                waitText.setText("您是庄家，等待其他玩家下注...");
            }
        } else if(status == 3){
            // State 3 shows the play buttons together with the four number fields that fill as
            // cards are selected.
            shootBankerLayout.setVisibility(View.VISIBLE);
            bullNumLayout.setVisibility(View.VISIBLE);
        } else if(status == 4){
            // State 4 is entered from onClick as soon as this player presses any rob button.
            waitBankerLayout.setVisibility(View.VISIBLE);
            waitText.setText("等待其他玩家抢庄...");
        } else if(status == 5){
            // Nothing in this class passes 5, so state 5 is reached only through
            // invokeSetBankerViewVisibility.
            waitBankerLayout.setVisibility(View.VISIBLE);
            waitText.setText("等待其他玩家下注...");
        }
    }

    private void setPokerOverlayViewClickable(boolean clickable) {
        // Returns early if any card view has not been looked up yet.
        if(pokerView1 == null || pokerView2 == null || pokerView3 == null || pokerView4 == null || pokerView5 == null)
            return;
        // Disabling also clears all raised flags, without moving the views themselves.
        if(!clickable){
            flipped1 = false;
            flipped2 = false;
            flipped3 = false;
            flipped4 = false;
            flipped5 = false;
        }
        pokerView1.setClickable(clickable);
        pokerView2.setClickable(clickable);
        pokerView3.setClickable(clickable);
        pokerView4.setClickable(clickable);
        pokerView5.setClickable(clickable);
    }

    public void onGameStart(long leftTime) {
        Log.d("BullFightPokerPanel", "开始斗牛游戏 玩家进入等待发牌状态  leftTime: "+leftTime);

        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Order matters: state 0 slides raised cards down using the flags, and only then does
        // setPokerOverlayViewClickable(false) clear them. Reversing the two calls would leave
        // raised cards up.
        setBankerViewVisibility(0);
        setPokerOverlayViewClickable(false);

        // Runs one second longer than leftTime, ticking every second. For example, leftTime 10
        // gives an 11000 ms timer.
        countDownTimer = new CountDownTicker(this, leftTime * 1000 + 1000, 1000);
        countDownTimer.start();
    }

    public void onRobBankerStart(long leftTime) {
        Log.d("BullFightPokerPanel", "开始抢庄  leftTime: "+leftTime);

        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        setPokerOverlayViewClickable(false);
        setBankerViewVisibility(1);
        // Each phase uses its own timer class; all of them are given this view and the same
        // one-second tick.
        countDownTimer = new BullFightTickTimer(this, leftTime * 1000 + 1000, 1000);
        countDownTimer.start();
    }

    public void onBeatBankerStart(long leftTime) {
        Log.d("BullFightPokerPanel", "开始下注 onBeatBankerStart leftTime:"+leftTime);
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        setBankerViewVisibility(2);
        countDownTimer = new BullFightTickTimerAlt(this,leftTime * 1000 + 1000, 1000);
        countDownTimer.start();
    }

    public void onShootBankerStart() {
        Log.d("BullFightPokerPanel", "开始出牌 onShootBankerStart");
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Makes sure five cards are held before play. If the service has none, the method returns
        // with the old timer already cancelled and the panel unchanged.
        if(pokers == null || pokers.size() != 5){
            if(ServiceLocator.get(BullFightService.class).getPokers() == null || ServiceLocator.get(BullFightService.class).getPokers().size() == 0)
                return;

            setPokerData(ServiceLocator.get(BullFightService.class).getPokers());
        }
        updateButtonVisibility();
        updateBullButtonText();

        // Reveals the fifth card, which setPokerData leaves blank, and then makes all five cards
        // tappable.
        pokerView5.setPokerSingle(pokers.get(4));
        setPokerOverlayViewClickable(true);
        setBankerViewVisibility(3);
    }

    /**
     * The change-card label is fixed. The tip label depends on the base bet: 1000 gives the 3
     * cost, 500 or 250 give 2, and any other value, including 100 and 50, gives 1.
     */
    private void updateBullButtonText() {
        int baseBet = ServiceLocator.get(BullFightService.class).getBaseBet();
        changePokerButton.setText("换牌3钻");
        switch (baseBet) {
            case 1000:
                tipBullButton.setText("自动计算3钻");
                break;
            case 500:
            case 250:
                tipBullButton.setText("自动计算2钻");
                break;
            case 100:
            case 50:
                tipBullButton.setText("自动计算1钻");
                break;
            default:
                tipBullButton.setText("自动计算1钻");
                break;
        }
    }

    private void updateButtonVisibility() {
        // Exactly one of the two paid helpers is shown: change-card in play mode 1, and
        // auto-calculate in every other mode.
        if(ServiceLocator.get(BullFightService.class).getPlayMode() == 1) {
            changePokerButton.setVisibility(View.VISIBLE);
            tipBullButton.setVisibility(View.GONE);
        } else {
            tipBullButton.setVisibility(View.VISIBLE);
            changePokerButton.setVisibility(View.GONE);
        }
    }

    private void rotatePoker(PokerOverlayView view, Poker poker, float start, float end){
        // A 500 ms animation of the view's rotationY property from start to end. The listener is
        // handed the card to use when the animation finishes.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotationY", start, end);
        anim.setDuration(500);
        anim.addListener(new PokerFlipEndListener(this, view, poker));
        anim.start();
    }

    public void setTimeCountDown(int countDown){
        timeText.setText(""+countDown);
    }

    @Override
    public void onClick(View v) {
        if(v == expressionButton) {
            // Toggles the expression panel by posting the opposite event of the current flag, then
            // flips the flag.
            if(expressionShown) {
                EventManager.getInstance().post("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_DISS_BULL_EXPRESSION", null);
                expressionShown = false;
            } else {
                EventManager.getInstance().post("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_SHOW_BULL_EXPRESSION", null);
                expressionShown = true;
            }
        } else if(v == notRobButton){
            // Each rob button first switches the panel to state 4 so it cannot be pressed twice.
            // It then sends its multiple: 0 for the not-rob button and 1 to 4 for the others.
            setBankerViewVisibility(4);
            robBanker(0);
        } else if(v == robButton){
            setBankerViewVisibility(4);
            robBanker(1);
        } else if(v == robX2Button){
            setBankerViewVisibility(4);
            robBanker(2);
        } else if(v == robX3Button){
            setBankerViewVisibility(4);
            robBanker(3);
        } else if(v == robX4Button){
            setBankerViewVisibility(4);
            robBanker(4);
        } else if(v == tipBullButton){
            requestBullTip();
        } else if(v == changePokerButton){
            changePoker();
        } else if(v == noBullButton){
            // No bull is sent as -1 with an empty index list.
            submitBull(-1, new ArrayList<Integer>());
        } else if(v == haveBullButton){
            // Requires exactly three selected cards, because the three number fields are filled
            // only when three are selected.
            if(!areBullNumbersFilled() || pokers == null) {
                ToastDialogUtil.showToast("未满3张牌没法有牛哦!");
                return;
            }

            // bullNum4Text holds the sum of the three selected cards, and it must be a multiple of
            // 10 to form a bull.
            int otherPokerValues = Integer.parseInt(bullNum4Text.getText().toString());
            if(otherPokerValues % 10 != 0) {
                ToastDialogUtil.showToast("“有牛”需要是10的倍数哦！");
                return;
            }

            // Values above 10 count as 10. Slots past the hand size stay 0, so a short hand adds
            // nothing.
            int[] tempPokerValues = new int[5];
            for (int i = 0; i < pokers.size(); i++) {
                Poker poker = pokers.get(i);
                int pokerValue = poker.getValue();
                if(pokerValue > 10)
                    tempPokerValues[i] = 10;
                else
                    tempPokerValues[i] = pokerValue;
            }

            // The bull is the remainder of the other two cards. For example, a hand of 13, 7, 3, 5
            // and 8 counts as 10, 7, 3, 5 and 8, which sums to 33. Selecting 10, 7 and 3 gives 20,
            // and (33 - 20) % 10 = 3.
            int sum = tempPokerValues[0] + tempPokerValues[1] + tempPokerValues[2] + tempPokerValues[3] + tempPokerValues[4];
            int bullNum = (sum - otherPokerValues) % 10;
            // A remainder of 0 means the other two cards also sum to a multiple of 10, which is
            // sent as 10. For example, 5 and 5 give 10.
            if(bullNum == 0)
                bullNum = 10;
            submitBull(bullNum, getSelectedIndexes());
        }
    }

    private void changePoker() {
        // Locks the play buttons and lowers any raised cards before the swap request is sent.
        // Re-enabling is left to invokeEnableBetButtons.
        disableBetButtons();
        clearSelection();

        String roomId = ServiceLocator.get(MainApi.class).getSettings().getRid();
        ServiceLocator.get(BullFightService.class).changePoker(roomId, new SwapResultCallback(this, this));
    }

    /**
     * The auto-calculate button is not included, so it stays usable while a swap is pending.
     */
    private void disableBetButtons() {
        noBullButton.setEnabled(false);
        haveBullButton.setEnabled(false);
        changePokerButton.setEnabled(false);
    }

    private void enableBetButtons() {
        noBullButton.setEnabled(true);
        haveBullButton.setEnabled(true);
        changePokerButton.setEnabled(true);
    }

    /**
     * Returns table positions in tap order, not table order. For example, tapping the card at
     * position 4 and then the one at 1 gives [4, 1].
     */
    private List getSelectedIndexes() {
        int selectedSize = selectedPokers.size();
        int pokersSize = pokers.size();

        List<Integer> selectIndexes = new ArrayList<Integer>();

        for(int i = 0; i < selectedSize; i++){
            for(int j = 0; j < pokersSize; j++){
                if(selectedPokers.get(i).equals(pokers.get(j)))
                    selectIndexes.add(j);
            }
        }

        return selectIndexes;
    }

    /**
     * True only when three cards are selected, because setViewAndSumPokers blanks the third field
     * for fewer.
     */
    private boolean areBullNumbersFilled() {
        return !bullNum1Text.getText().toString().equals("") && !bullNum2Text.getText().toString().equals("") && !bullNum3Text.getText().toString().equals("");
    }

    /**
     * selected is the card's current state: false means the tap should raise it, and true means
     * the tap should lower it.
     */
    public void selectPoker(boolean selected, Poker poker, View view) {
        int size = selectedPokers.size();
        if(!selected) {
            // A fourth card is refused with a message, so the selection never grows past three.
            if(size == 0 || size <= 2) {
                selectedPokers.add(poker);
                view.setBackgroundResource(R.drawable.pic_cards_selection);
                slideView(view, true);
            } else if(size >= 3)
                ToastDialogUtil.showToast("您已经选了3张牌了！");
        } else {
            // A card that is not in the selection is ignored when lowering.
            if(selectedPokers.contains(poker)) {
                selectedPokers.remove(poker);
                view.setBackgroundColor(getResources().getColor(R.color.poker_dialog_bg));
                slideView(view, false);
            }

        }

        // The number fields are recomputed after every tap, whether or not the selection changed.
        setViewAndSumPokers();
    }


    public void setViewAndSumPokers() {
        // Empty or overfull selections blank all four fields.
        if(selectedPokers == null || selectedPokers.size() > 3 || selectedPokers.size() <= 0) {
            bullNum1Text.setText("");
            bullNum2Text.setText("");
            bullNum3Text.setText("");
            bullNum4Text.setText("");
            return;
        }

        int sum = 0;
        int temple1, temple2, temple3;
        // For example, a selection of 11, 4 and 6 shows 10, 4 and 6 and a sum of 20.
        if(selectedPokers.size() == 1) {
            temple1 = selectedPokers.get(0).getValue();
            if(isFaceCard(temple1))
                temple1 = 10;
            bullNum1Text.setText(""+temple1);
            bullNum2Text.setText("");
            bullNum3Text.setText("");
            sum += temple1;
        } else if(selectedPokers.size() == 2) {
            temple1 = selectedPokers.get(0).getValue();
            temple2 = selectedPokers.get(1).getValue();

            if(isFaceCard(temple1))
                temple1 = 10;
            if(isFaceCard(temple2))
                temple2 = 10;

            bullNum1Text.setText(""+temple1);
            bullNum2Text.setText(""+temple2);
            bullNum3Text.setText("");

            sum += temple1+temple2;
        } else if(selectedPokers.size() == 3) {
            temple1 = selectedPokers.get(0).getValue();
            temple2 = selectedPokers.get(1).getValue();
            temple3 = selectedPokers.get(2).getValue();

            if(isFaceCard(temple1))
                temple1 = 10;
            if(isFaceCard(temple2))
                temple2 = 10;
            if(isFaceCard(temple3))
                temple3 = 10;

            bullNum1Text.setText(""+temple1);
            bullNum2Text.setText(""+temple2);
            bullNum3Text.setText(""+temple3);
            sum += temple1+temple2+temple3;
        }

        if(sum == 0) {
            bullNum4Text.setText("");
        } else {
            bullNum4Text.setText(""+sum);
        }
    }

    /**
     * Values 11, 12 and 13 count as 10 in the displayed sums.
     */
    private boolean isFaceCard(int cardvalue) {
        return cardvalue == 11 || cardvalue == 12 || cardvalue == 13;
    }

    private void robBanker(int multiples){
        // Every request reads the room id from the settings of the MainApi service at the time of
        // the call.
        String roomId = ServiceLocator.get(MainApi.class).getSettings().getRid();
        ServiceLocator.get(BullFightService.class).robBanker(roomId, multiples, new JoinResultCallback2(this, this));
    }

    /**
     * Not called inside this class; it is reached through invokeBetBanker.
     */
    private void betBanker(int baseBet){
        String roomId = ServiceLocator.get(MainApi.class).getSettings().getRid();
        ServiceLocator.get(BullFightService.class).betBanker(roomId, baseBet, new BetResultCallback(this, this));
    }

    private void submitBull(int bull, List indexes){
        String roomId = ServiceLocator.get(MainApi.class).getSettings().getRid();
        // The callback is given the same bull value and indexes that were sent with the request.
        ServiceLocator.get(BullFightService.class).submitBull(roomId, indexes, bull, new SelectResultCallback(this, this, bull, indexes));
    }

    private void clearSelection() {
        // The indexes are read before selectedPokers is cleared, because getSelectedIndexes
        // depends on the selection.
        List<Integer> selectIndexes = getSelectedIndexes();
        for(int i = 0; i < selectIndexes.size(); i++){
            slideView(pokerViews.get(selectIndexes.get(i)), false);
            pokerViews.get(selectIndexes.get(i)).setBackgroundColor(getResources().getColor(R.color.poker_dialog_bg));
        }
        selectedPokers.clear();
    }

    /**
     * Given exactly three indexes, builds a new list with the selected cards first and the other
     * cards after, each group in table order. For example, selecting [3, 0, 4] gives the cards at
     * 0, 3 and 4, then those at 1 and 2. It reads five positions of pokers.
     */
    private List<Poker> reorderPokers(List<Integer> selectIndex) {
        if(selectIndex != null && selectIndex.size() == 3) {
            List<Poker> tempPokers = new ArrayList<Poker>();
            List<Integer> tempList = new ArrayList<Integer>();
            for(int i = 0; i < 5; i++){
                if(i != selectIndex.get(0) && i != selectIndex.get(1) && i != selectIndex.get(2)) {
                    tempList.add(i);
                } else {
                    if(i == selectIndex.get(0))
                        tempPokers.add(pokers.get(selectIndex.get(0)));
                    if(i == selectIndex.get(1))
                        tempPokers.add(pokers.get(selectIndex.get(1)));
                    if(i == selectIndex.get(2))
                        tempPokers.add(pokers.get(selectIndex.get(2)));
                }
            }

            for(int i = 0; i < tempList.size(); i++) {
                tempPokers.add(pokers.get(tempList.get(i)));
            }
            return tempPokers;
        } else {
            // Any other input returns the view's own pokers list itself, not a copy.
            return pokers;
        }

    }

    private void requestBullTip(){
        String roomId = ServiceLocator.get(MainApi.class).getSettings().getRid();
        ServiceLocator.get(BullFightService.class).requestBullTip(roomId, new ChargeResultCallback(this, this));
    }

    private void autoSelectBull(boolean request){
        // When the service reports more than 4, the delay becomes 2000 ms.
        int delayTime = ServiceLocator.get(BullFightService.class).getLeftTime();
        if(delayTime > 4)
            delayTime = 2000;

        // When the service finds a bull, the old selection is replaced by the first three indexes
        // from getBullIndexes. The cards are raised and highlighted, and the number fields are
        // refilled before the delayed task is posted.
        if(ServiceLocator.get(BullFightService.class).hasBull(pokers)) {
            clearSelection();
            List<Integer> selectIndexes = ServiceLocator.get(BullFightService.class).getBullIndexes();
            for(int i = 0; i < 3; i++) {
                slideView(pokerViews.get(selectIndexes.get(i)), true);
                pokerViews.get(selectIndexes.get(i)).setBackgroundResource(R.drawable.pic_cards_selection);
                selectedPokers.add(pokers.get(selectIndexes.get(i)));
            }

            setViewAndSumPokers();

            handler.postDelayed(new RefreshCardsTask(this), delayTime);
        } else {
            // With no bull and request false, the player is told and no-bull is submitted at once,
            // with no delayed task.
            if(!request){
                ToastDialogUtil.showToast("没牛哟！");
                submitBull(-1, new ArrayList<Integer>());
                return;
            }

            // With no bull and request true, only the delayed task is posted.
            handler.postDelayed(new ClearCardsTask(this), delayTime);
        }
    }

    // Accessors for the helper classes.
    public static LinearLayout getBeatBankerLayout(BullFightBottomRelativeLayout owner) {
        // These static accessors expose private state to the separate listener, timer and callback
        // classes, which receive this view as owner. They add no checks of their own.
        return owner.beatBankerLayout;
    }

    public static ImageView getMultiplyX10Button(BullFightBottomRelativeLayout owner) {
        return owner.multiplyX10Button;
    }

    public static ImageView getMultiplyX1Button(BullFightBottomRelativeLayout owner) {
        return owner.multiplyX1Button;
    }

    public static ImageView getMultiplyX3Button(BullFightBottomRelativeLayout owner) {
        return owner.multiplyX3Button;
    }

    public static ImageView getMultiplyX5Button(BullFightBottomRelativeLayout owner) {
        return owner.multiplyX5Button;
    }

    public static PokerOverlayView getPokerView1(BullFightBottomRelativeLayout owner) {
        return owner.pokerView1;
    }

    public static PokerOverlayView getPokerView2(BullFightBottomRelativeLayout owner) {
        return owner.pokerView2;
    }

    public static PokerOverlayView getPokerView3(BullFightBottomRelativeLayout owner) {
        return owner.pokerView3;
    }

    public static PokerOverlayView getPokerView4(BullFightBottomRelativeLayout owner) {
        return owner.pokerView4;
    }

    public static PokerOverlayView getPokerView5(BullFightBottomRelativeLayout owner) {
        return owner.pokerView5;
    }

    /**
     * Returns the live list, so changes made by a caller change the view's hand.
     */
    public static List<Poker> getPokers(BullFightBottomRelativeLayout owner) {
        return owner.pokers;
    }

    public static TextView getTimeText(BullFightBottomRelativeLayout owner) {
        return owner.timeText;
    }

    public static LinearLayout getWaitBankerLayout(BullFightBottomRelativeLayout owner) {
        return owner.waitBankerLayout;
    }

    /**
     * Reaches the private autoSelectBull with the caller's request flag, which chooses between
     * submitting no-bull at once and posting a delayed task.
     */
    public static void invokeAutoSelectBull(BullFightBottomRelativeLayout owner, boolean request) {
        owner.autoSelectBull(request);
    }

    public static void invokeBetBanker(BullFightBottomRelativeLayout owner, int baseBet) {
        owner.betBanker(baseBet);
    }

    public static void invokeClearSelection(BullFightBottomRelativeLayout owner) {
        owner.clearSelection();
    }

    public static void invokeEnableBetButtons(BullFightBottomRelativeLayout owner) {
        owner.enableBetButtons();
    }

    public static void invokeHandleGameStatus(BullFightBottomRelativeLayout owner, Integer status) {
        owner.handleGameStatus(status);
    }

    /**
     * Returns either a new reordered list or the live pokers list, as reorderPokers decides.
     */
    public static List<Poker> invokeReorderPokers(BullFightBottomRelativeLayout owner, List selectIndex) {
        return owner.reorderPokers(selectIndex);
    }

    public static void invokeRotatePoker(BullFightBottomRelativeLayout owner, PokerOverlayView view, Poker poker, float start, int end) {
        // end arrives as an int and widens to float for rotatePoker.
        owner.rotatePoker(view, poker, start, end);
    }

    public static void invokeSetBankerViewVisibility(BullFightBottomRelativeLayout owner, int status) {
        owner.setBankerViewVisibility(status);
    }

    public static void invokeSubmitBull(BullFightBottomRelativeLayout owner, int bull, ArrayList<Poker> pokers) {
        owner.submitBull(bull, pokers);
    }

    public static void invokeSubmitBull(BullFightBottomRelativeLayout owner, int bull, List indexes) {
        // Forwards to submitBull, so the reply arrives in a new SelectResultCallback.
        owner.submitBull(bull, indexes);
    }

    /**
     * Lets helper classes check whether a card is currently marked raised.
     */
    public static boolean isFlipped1(BullFightBottomRelativeLayout owner) {
        return owner.flipped1;
    }

    public static boolean isFlipped2(BullFightBottomRelativeLayout owner) {
        return owner.flipped2;
    }

    public static boolean isFlipped3(BullFightBottomRelativeLayout owner) {
        return owner.flipped3;
    }

    public static boolean isFlipped4(BullFightBottomRelativeLayout owner) {
        return owner.flipped4;
    }

    public static boolean isFlipped5(BullFightBottomRelativeLayout owner) {
        return owner.flipped5;
    }

    public static void setExpressionShown(BullFightBottomRelativeLayout owner, boolean shown) {
        // This writes the flag that onClick toggles and that dismissBullExpression reads. A stale
        // true makes the next show() or hide() post a dismiss, and a stale false makes the next
        // button press post show.
        owner.expressionShown = shown;
    }

    public static void setFlipped1(BullFightBottomRelativeLayout owner, boolean flipped) {
        // These flags are read by panel state 0 to lower raised cards. A card marked true there is
        // slid back down.
        owner.flipped1 = flipped;
    }

    public static void setFlipped2(BullFightBottomRelativeLayout owner, boolean flipped) {
        owner.flipped2 = flipped;
    }

    public static void setFlipped3(BullFightBottomRelativeLayout owner, boolean flipped) {
        owner.flipped3 = flipped;
    }

    public static void setFlipped4(BullFightBottomRelativeLayout owner, boolean flipped) {
        owner.flipped4 = flipped;
    }

    public static void setFlipped5(BullFightBottomRelativeLayout owner, boolean flipped) {
        owner.flipped5 = flipped;
    }
}
