/*
 * Draws a fruit-machine wheel with two spinning rings and a betting bar onto a surface canvas, and
 * turns taps on that canvas into game actions. initialize must run first to build paints, regions
 * and drawables; layoutViews then fixes bounds from the view size, and draw2 paints one frame from
 * those bounds while advancing both ring angles. Each frame reads game state from the TableModel
 * that ServiceLocator2 returns: its row count picks the state icon, the light blink rate, whether
 * bets are sent and which bets are shown. A spin starts in startLucky and runs at constant speed
 * for four seconds, after which draw2 calls resetSpin so each ring slows by one degree per frame
 * until it stops on its target segment. dispatchClick, which other package classes reach through
 * dispatchClickOn, tests a tap position against the regions set during layout and drawing.
 */
package unnamed;

import android.animation.IntEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.fruitMachine.FruitMachineDescriptionFragment;
import com.valnetec.common.fruitMachine.FruitMachineRecordFragment;
import com.valnetec.common.fruitMachine.FruitSurfaceView;
import com.valnetec.common.ui.dialog.DiamondGameCoinChangeFragment;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class FruitView implements FruitSurfaceRenderer {
    /**
     * Index 0 is shown when the row count is 1, with the countdown number drawn under it; index 1
     * is shown when the row count is 2 or 3. layoutViews sizes both countdownBounds and openBounds
     * from the index-0 drawable.
     */
    private static final int[] stateIconIds = {R.drawable.pic_fruitmachine_daojishi, R.drawable.icon_fruitmachine_kaijiang};
    final SparseArray<Drawable> drawableCache = new SparseArray();
    /**
     * Tap areas for the six bet slots. They are allocated in initialize, rebuilt every frame in
     * drawBetItems and tested by dispatchClick.
     */
    final Region[] betRegions = new Region[6];
    private final Rect[] betRects = new Rect[6];
    private final Rect[] betIconRects = new Rect[6];
    private final Rect digitBounds = new Rect();
    /**
     * Current x and y of each flying coin, held in a 20-by-2 int array created through reflection.
     * Slot i pairs with coinProgress[i], and draw2 recomputes it every frame.
     */
    private final int[][] coinPositions = ((int[][]) Array.newInstance(Integer.TYPE, new int[]{20, 2}));
    /**
     * Linear int interpolation for draw2's coin paths: start + progress * (end - start), truncated
     * to an int.
     */
    private final IntEvaluator evaluator = new IntEvaluator();
    FruitSurfaceView surfaceView;
    private Context context;
    private int wheelSize;
    private int wheelRadius;
    /**
     * Ring rotation in degrees. Each ring drawer adds its speed after painting and resetSpin snaps
     * both angles to 0. The fields are volatile, so a write from any thread is seen by the next
     * frame.
     */
    private volatile float outerAngle;
    private volatile float innerAngle;
    /**
     * Degrees added to the angle each frame. startLucky sets these through getSpeed. They drop by
     * 1 per frame only while the matching decelerating flag is true, and they never go below 0.
     */
    private double outerSpeed;
    private double innerSpeed;
    int pointerWidth = DensityUtil.dpToPx(25.0f);
    int pointerHeight = DensityUtil.dpToPx(30.0f);
    private RectF outerRingRect;
    private RectF innerRingRect;
    private Drawable bigPointer;
    private Drawable lightOn;
    private Drawable lightOff;
    private Drawable smallPointer;
    private Drawable stateIcon;
    private Paint ringPaint;
    private Paint centerCirclePaint;
    private int centerX;
    /**
     * These flags stay false during the constant-speed phase after startLucky. resetSpin sets
     * both, and each ring clears its own flag when its speed reaches 0.
     */
    private boolean innerDecelerating;
    private boolean outerDecelerating;

    /**
     * Chooses whether drawLights paints lightOn or lightOff. It flips whenever flashTime is older
     * than the current blink period.
     */
    boolean flashOn = false;
    private long flashTime;

    /**
     * Pixel sizes converted once per instance from dp; the number in each name is the dp value.
     */
    private int gap1 = DensityUtil.dpToPx(1f);
    private int gap2 = DensityUtil.dpToPx(2f);
    private int gap3 = DensityUtil.dpToPx(3f);
    private int gap4 = DensityUtil.dpToPx(4f);
    private int gap5 = DensityUtil.dpToPx(5f);
    private int gap6 = DensityUtil.dpToPx(6f);
    private int gap7 = DensityUtil.dpToPx(7f);
    private int gap8 = DensityUtil.dpToPx(8f);
    private int gap16 = DensityUtil.dpToPx(16f);
    private int gap9 = DensityUtil.dpToPx(9f);
    private int gap10 = DensityUtil.dpToPx(10f);
    private int gap12 = DensityUtil.dpToPx(12f);
    private int gap18 = DensityUtil.dpToPx(18f);
    private int gap20 = DensityUtil.dpToPx(20f);
    private int gap14 = DensityUtil.dpToPx(14f);
    /**
     * Each chip runs from chipOffset to gap8 left of its slot start, so it is 33 dp wide. Slots
     * step 40 dp to the left, which leaves 7 dp between chips.
     */
    private int chipOffset = DensityUtil.dpToPx(41f);
    private int chipSpacing = DensityUtil.dpToPx(40f);
    private int viewWidth;
    private float layoutX;
    private float layoutY;
    private float exchangeLabelX;
    private float exchangeLabelY;
    private float exchangeTextX;
    private float exchangeTextY;
    private int coinBalance;
    private int chipsStartX;
    private Rect oneTextBounds = new Rect();

    /**
     * Progress from 0 to 1 for up to 20 coins flying to the balance icon. A value of -1 marks an
     * idle slot: initialize sets every slot to -1, and draw2 skips negative values.
     */
    private float[] coinProgress = new float[20];
    private boolean debugLog = false;

    /**
     * The ring drawers index the color and drawable arrays by segment, so those arrays need at
     * least these many entries. The integer division 360 / count is exact for 12 and 4.
     */
    private int innerSegmentCount = 12, outerSegmentCount = 4;
    private int[] innerRingColors;
    private int[] outerRingColors;
    private Drawable[] innerRingDrawables;
    private Drawable[] outerRingDrawables;
    private Drawable topBgDrawable;
    private Drawable bottomBgDrawable;
    private TextPaint oddTextPaint;
    private Paint payoutPaint;
    private Paint timerPaint;
    Drawable menuDrawable, closeDrawable;
    Region closeRegion, menuRegion, descRegion;
    private Region recordRegion;
    private Region[] chipRegions;
    private Paint totalBgPaint;
    private Paint countPaint;
    private Paint rateBgPaint;
    private Drawable bottomPanelDrawable;
    private Drawable coinDrawable;
    private Paint dividerPaint;
    private Drawable[] chipDrawables;
    private Drawable chipCheckedDrawable;
    private Paint chipTextPaint;
    private Paint exchangePaint;
    private TextPaint totalTextPaint;
    private int bottomPanelTop;
    private RectF bottomRect;
    private Rect countdownBounds;
    private Rect openBounds;
    /**
     * Chip amounts in chip order, left to right in the bar. The selected label appears in the
     * toast and is sent unchanged as the bet amount.
     */
    private String[] betValueLabels = new String[5];
    /**
     * selectedBet indexes betValueLabels and the chip drawing loop, so it must stay within 0..4.
     */
    private int timerTextOffset = gap3, selectedBet;
    private int ringInset = gap4;
    private int iconOffsetY = gap12;
    private Drawable[] betInfoIcons;
    Drawable[] betFruitDrawables;
    private int ringMargin = gap20;
    private int iconInsetValue = gap5;
    private int bottomGapValue = gap7;
    /**
     * Vertical shift applied when drawing the bet slots; setScrollOffset sets it.
     */
    private int scrollOffset;
    GestureDetector gestureDetector;
    private List<FruitBetInfo> betInfoList = new ArrayList();
    private int[] betIconCenters = new int[6];
    int smallGap = gap3;
    private int betStartX = gap10;
    /**
     * Floating text above the coin icon. pendingTextOffset is how many pixels it has risen, and
     * drawBottomBar also uses it to fade the text out.
     */
    private int pendingTextOffset;
    private String pendingText;

    private FruitDrawableProvider charDrawables;
    private StaticLayout recordLayout;
    private Rect openTextBounds;
    private Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    /**
     * Start time of the current spin. Long.MAX_VALUE means no spin: now minus MAX_VALUE is
     * negative, so draw2's 4000 ms test stays false.
     */
    private long luckyStartTime = Long.MAX_VALUE;

    private Drawable getDrawable(Context context, int resId) {

        return DrawableUtils.getIconDrawable(context, resId);
    }

    /**
     * Static bridge that lets other package classes run the private tap dispatch. It returns true
     * when a region was hit.
     */
    static boolean dispatchClickOn(FruitView fruitView, MotionEvent m, FragmentActivity f) {

        return fruitView.dispatchClick(m, f);
    }

    /**
     * Must run before layoutViews and draw2, because it creates the Rect and Region objects that
     * those methods only mutate. The bet list is copied into this class's own list, so later
     * changes to the caller's list do not show here.
     */
    @Override
    public void initialize(Context context, FruitSurfaceView surfaceView, int[] innerColors, Drawable[] innerDrawables, int[] outerColors, Drawable[] outerDrawables, List<FruitBetInfo> betInfos, Drawable[] betIcons) {
        this.context = context;
        this.surfaceView = surfaceView;
        this.innerRingColors = innerColors;
        this.outerRingColors = outerColors;
        this.innerRingDrawables = innerDrawables;
        this.outerRingDrawables = outerDrawables;
        this.betInfoIcons = betIcons;
        this.betInfoList.clear();
        this.betInfoList.addAll(betInfos);
        for (int i = 0; i < this.betRects.length; i++) {
            this.betRects[i] = new Rect();
        }
        for (int i = 0; i < this.betIconRects.length; i++) {
            this.betIconRects[i] = new Rect();
        }
        for (int i = 0; i < this.betRegions.length; i++) {
            this.betRegions[i] = new Region();
        }
        // All coin slots start idle.
        Arrays.fill(this.coinProgress, -1.0f);
        // onTouchEvent forwards every motion event to this detector.
        gestureDetector = new GestureDetector(context, new FruitTouchListener(this, context));
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);
        centerCirclePaint = new Paint();
        centerCirclePaint.setAntiAlias(true);
        centerCirclePaint.setColor(this.context.getResources().getColor(R.color.fruit_inner_ring_bg));
        oddTextPaint = new TextPaint();
        oddTextPaint.setStyle(Paint.Style.FILL);
        oddTextPaint.setColor(this.context.getResources().getColor(R.color.fruit_bet_odd_color));
        oddTextPaint.setTextSize(gap9);
        oddTextPaint.setAntiAlias(true);
        oddTextPaint.setDither(true);
        // Bold italic, used for the "x" odds labels under each bet icon.
        Typeface typeface1 = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD_ITALIC);
        oddTextPaint.setTypeface(typeface1);

        payoutPaint = new Paint();
        payoutPaint.setStyle(Paint.Style.FILL);
        payoutPaint.setColor(this.context.getResources().getColor(R.color.new_c10));
        payoutPaint.setTextSize(gap10);

        timerPaint = new Paint();
        timerPaint.setAntiAlias(true);
        timerPaint.setStyle(Paint.Style.FILL);
        timerPaint.setColor(this.context.getResources().getColor(R.color.white));
        timerPaint.setTextSize(gap14);
        closeRegion = new Region();
        menuRegion = new Region();
        descRegion = new Region();
        recordRegion = new Region();
        chipRegions = new Region[5];
        chipRegions[0] = new Region();
        chipRegions[1] = new Region();
        chipRegions[2] = new Region();
        chipRegions[3] = new Region();
        chipRegions[4] = new Region();
        totalTextPaint = new TextPaint();
        totalTextPaint.setAntiAlias(true);
        totalTextPaint.setDither(true);
        totalTextPaint.setStyle(android.graphics.Paint.Style.FILL);
        totalTextPaint.setColor(this.context.getResources().getColor(R.color.white));
        totalTextPaint.setTextSize(gap9);
        countPaint = new Paint();
        countPaint.setAntiAlias(true);
        countPaint.setStyle(Paint.Style.FILL);
        countPaint.setColor(this.context.getResources().getColor(R.color.white));
        countPaint.setTextSize(gap12);
        exchangePaint = new Paint();
        exchangePaint.setAntiAlias(true);
        exchangePaint.setDither(true);
        // "兑换" is drawn underlined. This replaces the flags set above.
        exchangePaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        exchangePaint.setStyle(android.graphics.Paint.Style.FILL);
        exchangePaint.setColor(this.context.getResources().getColor(R.color.fruit_change_coin_color));
        exchangePaint.setTextSize(gap12);
        chipTextPaint = new TextPaint();
        chipTextPaint.setAntiAlias(true);
        chipTextPaint.setStyle(Paint.Style.FILL);
        chipTextPaint.setColor(this.context.getResources().getColor(R.color.new_c2));
        chipTextPaint.setTextSize(gap9);
        Typeface typeface2 = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        chipTextPaint.setTypeface(typeface2);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(this.context.getResources().getColor(R.color.white));
        dividerPaint.setStrokeWidth(1.0f);
        dividerPaint.setStyle(android.graphics.Paint.Style.FILL);
        totalBgPaint = new Paint();
        totalBgPaint.setAntiAlias(true);
        totalBgPaint.setColor(this.context.getResources().getColor(R.color.fruit_all_bet_bg_color));
        totalBgPaint.setStyle(android.graphics.Paint.Style.FILL);
        rateBgPaint = new Paint();
        rateBgPaint.setColor(this.context.getResources().getColor(R.color.fruit_rate_bg_color));
        // Called after setColor because setColor would otherwise take the alpha from the color
        // value. 204 of 255 gives the bar fill 80% opacity.
        rateBgPaint.setAlpha(204);

        bigPointer = getDrawable(this.context, R.drawable.icon_fruitmachine_pointer_l);
        lightOn = getDrawable(this.context, R.drawable.icon_fruitmachine_bglight_01);
        lightOff = getDrawable(this.context, R.drawable.icon_fruitmachine_bglight_02);
        bottomPanelDrawable = getDrawable(this.context, R.drawable.icon_fruitmachine_bg_01);
        smallPointer = getDrawable(this.context, R.drawable.icon_fruitmachine_pointer_s);
        stateIcon = getDrawable(this.context, R.drawable.icon_fruitmachine_state);
        closeDrawable = getDrawable(this.context, R.drawable.fruit_machine_close_selector);
        menuDrawable = getDrawable(this.context, R.drawable.fruit_machine_menu_selector);
        topBgDrawable = getDrawable(this.context, R.drawable.icon_fruitmachine_bga_01);
        bottomBgDrawable = getDrawable(this.context, R.drawable.icon_fruitmachine_bga_02);
        betFruitDrawables = new Drawable[6];
        // One drawable per bet slot, all from the same selector resource. drawBetItems gives each
        // one its own bounds.
        for (int i = 0; i < 6; ++i) {
            betFruitDrawables[i] = getDrawable(this.context, R.drawable.fruit_machine_bet_fruit_selector);
        }
        coinDrawable = getDrawable(this.context, R.drawable.icon_gamecion_60);
        chipDrawables = new Drawable[5];
        chipDrawables[0] = getDrawable(this.context, R.drawable.icon_fruitmachine_chip_purple);
        chipDrawables[1] = getDrawable(this.context, R.drawable.icon_fruitmachine_chip_blue);
        chipDrawables[2] = getDrawable(this.context, R.drawable.icon_fruitmachine_chip_green);
        chipDrawables[3] = getDrawable(this.context, R.drawable.icon_fruitmachine_chip_yellow);
        chipDrawables[4] = getDrawable(this.context, R.drawable.icon_fruitmachine_chip_red);
        chipCheckedDrawable = getDrawable(this.context, R.drawable.icon_fruitmachine_chip_checked);
        // These strings are passed unchanged to updateRow as the bet amount.
        betValueLabels[0] = "50";
        betValueLabels[1] = "150";
        betValueLabels[2] = "500";
        betValueLabels[3] = "1500";
        betValueLabels[4] = "5000";
        // Supplies a drawable per character for the floating pendingText.
        this.charDrawables = new FruitDrawableProvider(this.context);
        //设置足币
        refreshCoinCount();
        //设置当前下注的位置
        this.selectedBet = ServiceLocator2.get(TableModel.class).getSelectedIndex();
    }

    /**
     * Only the ring icons, bet icons and bet list change here; colors, segment counts and layout
     * stay as they are. New icon arrays must therefore match the existing segment and slot counts.
     */
    @Override
    public void updateDrawables(Drawable[] inner, Drawable[] outer, List<FruitBetInfo> betInfos, Drawable[] icons, Map map1, Map map2) {
        this.innerRingDrawables = inner;
        this.outerRingDrawables = outer;
        this.betInfoIcons = icons;
        this.betInfoList.clear();
        this.betInfoList.addAll(betInfos);
    }

    /**
     * Checks run in the order written and the first hit wins. closeRegion and betRegions are
     * filled only while drawing, so before the first frame they contain no point, and a tap there
     * falls through to false.
     */
    private boolean dispatchClick(MotionEvent m, FragmentActivity f) {
        boolean r = true;
        int x = (int) m.getX();
        int y = (int) m.getY();

        if (closeRegion.contains(x, y)) {
            // closeRegion covers the underlined exchange label placed by drawBottomBar, so a hit
            // here opens the coin exchange dialog.
            showCoinExchange(f);
        } else if (chipRegions[0].contains(x, y)) {
            // Chip regions 0..4 hold the exact bounds that layoutViews gave chipDrawables 0..4.
            selectBet(0);
        } else if (chipRegions[1].contains(x, y)) {
            selectBet(1);
        } else if (chipRegions[2].contains(x, y)) {
            selectBet(2);
        } else if (chipRegions[3].contains(x, y)) {
            selectBet(3);
        } else if (chipRegions[4].contains(x, y)) {
            selectBet(4);
        } else if (menuRegion.contains(x, y)) {
            // Hides the whole surface.
            surfaceView.setVisibility(View.GONE);
            // menuRegion is the top-right area around closeDrawable, padded by smallGap on every
            // side.
            surfaceView.invalidate();
        } else if (descRegion.contains(x, y)) {
            // descRegion surrounds menuDrawable, padded 6 dp above and below.
            FruitMachineDescriptionFragment.newInstance().show(f.getSupportFragmentManager(), "FruitMachineDescriptionFragment");
        } else if (recordRegion.contains(x, y)) {
            // recordRegion covers the bottom bar from the divider to the right edge.
            FruitMachineRecordFragment.newInstance().show(f.getSupportFragmentManager(), "FruitMachineRecordFragment");
        } else if (betRegions[0].contains(x, y)) {
            // Bet regions 0..5 follow the on-screen slot order from left to right.
            onBetClick(0);
        } else if (betRegions[1].contains(x, y)) {
            onBetClick(1);
        } else if (betRegions[2].contains(x, y)) {
            onBetClick(2);
        } else if (betRegions[3].contains(x, y)) {
            onBetClick(3);
        } else if (betRegions[4].contains(x, y)) {
            onBetClick(4);
        } else if (betRegions[5].contains(x, y)) {
            onBetClick(5);
        }else{
            // No region contains the point.
            r = false;
        }
        return r;
    }

    /**
     * Updates the selection, shows the amount in a toast and redraws. selectRow passes the choice
     * to TableModel, and initialize reads its starting value back through getSelectedIndex.
     */
    private void selectBet(int index) {
        this.selectedBet = index;
        ToastDialogUtil.showToast("每次押" + this.betValueLabels[this.selectedBet] + "游戏币");
        this.surfaceView.invalidate();
        ServiceLocator2.get(TableModel.class).selectRow(this.selectedBet);
    }

    /**
     * Index 99 is the spin-start sound used by startLucky. Indices 0..5 give one click sound per
     * bet slot, and any other value plays nothing.
     */
    private void playClickSound(int index) {
        if (index == 99) {
            AssetSoundPlayer.getInstance().play("fruit_sound/go.mp3");
        } else if (index == 0) {
            AssetSoundPlayer.getInstance().play("fruit_sound/click1.mp3");
        } else if (index == 1) {
            AssetSoundPlayer.getInstance().play("fruit_sound/click2.mp3");
        } else if (index == 2) {
            AssetSoundPlayer.getInstance().play("fruit_sound/click3.mp3");
        } else if (index == 3) {
            AssetSoundPlayer.getInstance().play("fruit_sound/click4.mp3");
        } else if (index == 4) {
            AssetSoundPlayer.getInstance().play("fruit_sound/click5.mp3");
        } else if (index == 5) {
            AssetSoundPlayer.getInstance().play("fruit_sound/click6.mp3");
        }
    }

    /**
     * Bets are sent only while TableModel's row count is 1, the same state in which drawTimer
     * shows the countdown; in any other state a tap on a slot does nothing. The amount is the
     * selected chip's label, for example "500" when selectedBet is 2.
     */
    private void onBetClick(int index) {
        // A tap on a slot that has no bet info is logged and ignored.
        if (this.betInfoList.size() <= index) {
            Log.d("FruitView", "mBetInfoList index out of bounds error  line:466");
            return;
        }
        if (ServiceLocator2.get(TableModel.class).getRowCount() == 1) {
            playClickSound(index);
            surfaceView.invalidate();
            // The click sound and redraw happen before the bet is sent. FruitCoinShortageHandler
            // receives this object in both of its constructor arguments.
            ServiceLocator2.get(TableModel.class).updateRow(ServiceLocator2.get(UserManager.class).getUid(), betInfoList.get(index).getBetId(), betValueLabels[selectedBet], new FruitCoinShortageHandler(this, this));
        }
    }

    private void showCoinExchange(FragmentActivity activity) {
        DiamondGameCoinChangeFragment exchangeDialog = new DiamondGameCoinChangeFragment();
        exchangeDialog.show(activity.getSupportFragmentManager(), "diamondGameCoinChangeFragment");
    }

    /**
     * Reads the balance from StatsApi without redrawing. initialize and reset call it;
     * setCoinCount sets the balance directly instead.
     */
    private void refreshCoinCount() {
        coinBalance = ServiceLocator2.get(StatsApi.class).getTotal();
    }

    @Override
    public void setCoinCount(int coinCount) {
        this.coinBalance = coinCount;
        this.surfaceView.invalidate();
    }

    /**
     * Every position assumes a square wheel area at the top, centred at (width / 2, width / 2 +
     * smallGap), so centerX also serves as the centre's y before the smallGap shift. For width
     * 1080: wheelRadius = 1080 * 0.38 / 2 = 205 and centerX = 540.
     */
    @Override
    public void layoutViews(int wheelSize, int margin, int width, int height) {
        //外层转盘大小
        this.wheelSize = wheelSize;
        this.wheelRadius = (int) (width * 0.38F / 2.0F);
        this.centerX = width / 2;
        this.viewWidth = width;

        // The big pointer is centred horizontally and starts at the top margin. It marks the top
        // of the wheel, the point where segments are measured from in getSpeed.
        this.bigPointer.setBounds(this.centerX - this.pointerWidth / 2, margin, this.centerX + this.pointerWidth / 2, this.pointerHeight + margin);

        // The lights fill a square of side width - 2 * margin, moved down by smallGap so it shares
        // the wheel centre.
        this.lightOn.setBounds(margin, smallGap + margin, this.viewWidth - margin, this.viewWidth - margin + smallGap);
        this.lightOff.setBounds(margin, smallGap + margin, this.viewWidth - margin, this.viewWidth - margin + smallGap);
        // closeDrawable keeps its intrinsic size in the top-right corner, 2 * smallGap in from the
        // right margin.
        this.closeDrawable.setBounds(this.viewWidth - this.closeDrawable.getIntrinsicWidth() - margin - smallGap * 2, smallGap + margin, this.viewWidth - margin - smallGap * 2, smallGap + margin + this.closeDrawable.getIntrinsicHeight());
        // Pads closeDrawable's bounds by smallGap on the left, right, top and bottom to give a
        // larger tap area.
        this.menuRegion.set(this.viewWidth - this.closeDrawable.getIntrinsicWidth() - margin - smallGap * 3, margin, this.viewWidth - margin - smallGap, smallGap * 2 + margin + this.closeDrawable.getIntrinsicHeight());
        // menuDrawable is placed 12 dp below closeDrawable with the same horizontal span.
        this.menuDrawable.setBounds(this.viewWidth - this.closeDrawable.getIntrinsicWidth() - margin - smallGap * 2, this.closeDrawable.getBounds().bottom + gap12, this.viewWidth - margin - smallGap * 2, this.closeDrawable.getBounds().bottom + gap12 + this.menuDrawable.getIntrinsicHeight());
        this.descRegion.set(this.viewWidth - this.closeDrawable.getIntrinsicWidth() - margin - smallGap * 3, this.closeDrawable.getBounds().bottom + gap6, this.viewWidth - margin - smallGap, this.closeDrawable.getBounds().bottom + gap18 + this.menuDrawable.getIntrinsicHeight());
        // Square for the 12-segment ring, inset ringMargin from the lights square.
        this.innerRingRect = new RectF(this.ringMargin + margin, smallGap + margin + this.ringMargin, this.viewWidth - margin - this.ringMargin, this.viewWidth - margin + smallGap - this.ringMargin);
        // Square of half-size wheelRadius - ringInset for the 4-segment ring. The centre circle of
        // radius wheelRadius is drawn underneath it, so a ringInset-wide rim shows around this
        // ring.
        this.outerRingRect = new RectF(this.centerX - this.wheelRadius + this.ringInset, this.centerX - this.wheelRadius + smallGap + this.ringInset, this.centerX + this.wheelRadius - this.ringInset, this.centerX + this.wheelRadius + smallGap - this.ringInset);
        // Half the state icon's side, 0.17 of the width: 1080 gives 91.
        int k = (int) (width * 0.17F / 2.0F);
        this.stateIcon.setBounds(this.centerX - k, this.centerX + smallGap - k, this.centerX + k, this.centerX + smallGap + k);
        int pointerW = this.smallPointer.getIntrinsicWidth();
        int pointerH = this.smallPointer.getIntrinsicHeight();
        // The small pointer is centred above the state icon and raised by iconOffsetY, so it
        // overlaps the icon's top edge.
        this.smallPointer.setBounds(this.centerX - pointerW / 2, this.centerX + smallGap - k - this.iconOffsetY, this.centerX + pointerW / 2, this.centerX + smallGap - k + pointerH - this.iconOffsetY);
        Drawable drawable = getDrawable(this.context, stateIconIds[0]);
        // The countdown icon's bottom edge lies on the wheel centre, leaving room under it for the
        // number that drawTimer draws. openBounds is the same size but centred on the wheel
        // centre.
        this.countdownBounds = new Rect(this.centerX - drawable.getIntrinsicWidth() / 2, this.centerX - drawable.getIntrinsicHeight() + smallGap, this.centerX + drawable.getIntrinsicWidth() / 2, this.centerX + smallGap);
        this.openBounds = new Rect(this.centerX - drawable.getIntrinsicWidth() / 2, this.centerX - drawable.getIntrinsicHeight() / 2 + smallGap, this.centerX + drawable.getIntrinsicWidth() / 2, this.centerX + drawable.getIntrinsicHeight() / 2 + smallGap);
        // Overlay for the 12-segment ring, inset a further iconInsetValue inside innerRingRect.
        this.topBgDrawable.setBounds(this.ringMargin + margin + this.iconInsetValue, smallGap + margin + this.ringMargin + this.iconInsetValue, this.viewWidth - margin - this.ringMargin - this.iconInsetValue, this.viewWidth - margin + smallGap - this.ringMargin - this.iconInsetValue);
        // Overlay for the 4-segment ring, inset iconInsetValue inside outerRingRect.
        this.bottomBgDrawable.setBounds(this.centerX - this.wheelRadius + this.ringInset + this.iconInsetValue, this.centerX - this.wheelRadius + smallGap + this.ringInset + this.iconInsetValue, this.centerX + this.wheelRadius - this.ringInset - this.iconInsetValue, this.centerX + this.wheelRadius + smallGap - this.ringInset - this.iconInsetValue);
        // The panel image starts bottomGapValue below the wheel's lowest point and ends at
        // bottomPanelTop. The bar area bottomRect then runs from there to the view height.
        this.bottomPanelTop = (this.centerX + this.wheelRadius + smallGap + this.bottomPanelDrawable.getIntrinsicHeight() + this.bottomGapValue);
        this.bottomPanelDrawable.setBounds(0, this.centerX + this.wheelRadius + smallGap + this.bottomGapValue, width, this.bottomPanelTop);
        this.bottomRect = new RectF(0.0f, this.bottomPanelTop, width, height);
        // Centres the coin icon vertically in the bar. With bottomPanelTop 1000, height 1180 and a
        // 60 px icon: 1000 + (180 - 60) / 2 = 1060.
        int coinTop = this.bottomPanelTop + (height - this.bottomPanelTop - this.coinDrawable.getIntrinsicHeight()) / 2;
        this.coinDrawable.setBounds(gap10, coinTop, gap10 + this.coinDrawable.getIntrinsicWidth(), coinTop + this.coinDrawable.getIntrinsicHeight());

        // Right padding for the record label, in raw pixels rather than dp.
        int j = 24;
        int width1 = (int) this.totalTextPaint.measureText("开奖");
        this.openTextBounds = new Rect();
        this.totalTextPaint.getFontMetricsInt(this.fontMetrics);
        this.totalTextPaint.getTextBounds("开奖", 0, 2, this.openTextBounds);
        // Right-aligns the record label. layoutY starts at the bar's middle and moves up by one
        // glyph height plus the font's bottom metric, so the two text lines sit across the middle.
        this.layoutX = (width - j - this.openTextBounds.width());
        this.layoutY = this.bottomPanelTop + (height - this.bottomPanelTop) / 2 - this.openTextBounds.height() - this.fontMetrics.bottom;
        // The layout width is the measured width of the two characters, and the explicit newline
        // splits the label into two short lines.
        this.recordLayout = new StaticLayout("开奖\n记录", this.totalTextPaint, width1, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        // Divider x, 8 dp plus 1 px left of the record label. Chips are laid out leftwards from
        // here and recordRegion extends rightwards from here.
        this.chipsStartX = ((int) (this.layoutX - gap8 - 1));
        this.recordRegion.set(this.chipsStartX, this.bottomPanelTop, width, height);

        // i counts slots from the divider: i = 0 places chip 4 nearest it and i = 4 places chip 0
        // furthest left, so chip indices rise from left to right. Each chip is centred vertically
        // on bottomRect, and its tap region copies its bounds.
        for (int i = 0; ; i++) {
            if (i >= 5) {
                this.chipTextPaint.getTextBounds("1", 0, 0, this.oneTextBounds);
                return;
            }
            int chipHeight = this.chipDrawables[(4 - i)].getIntrinsicHeight();
            this.chipDrawables[(4 - i)].setBounds(this.chipsStartX - this.chipOffset - this.chipSpacing * i, (int) (this.bottomRect.centerY() - chipHeight / 2), this.chipsStartX - gap8 - this.chipSpacing * i, (int) (chipHeight / 2 + this.bottomRect.centerY()));
            this.chipRegions[4 - i].set(this.chipDrawables[(4 - i)].getBounds());
        }
    }

    /**
     * getColumnWidths supplies the target segments: element 0 for the 4-segment ring, element 1
     * for the 12-segment ring. Only the speeds are set here; deceleration stays off until draw2
     * calls resetSpin. Example [2, 5]: outer speed ≈ (29.50 + 32.37) / 2 ≈ 30.9, inner ≈ (32.37 +
     * 33.27) / 2 ≈ 32.8.
     */
    @Override
    public void startLucky() {

        int[] luckyIndex = ServiceLocator2.get(TableModel.class).getColumnWidths();
        // Without target indices nothing changes and the timer stays unarmed.
        if (luckyIndex == null) {
            Log.e("FruitView", "luckyStart, luckyIndex == null");
            return;
        }
        this.outerSpeed = getSpeed(luckyIndex[0], this.outerSegmentCount);
        this.innerSpeed = getSpeed(luckyIndex[1], this.innerSegmentCount);
        // Arms draw2's four-second timer.
        luckyStartTime = System.currentTimeMillis();
        playClickSound(99);
        if (this.debugLog) {
            Log.d("FruitView", "luckyStart, lucky index outer:" + luckyIndex[1] + " inner:" + luckyIndex[0]);
        }
    }

    /**
     * A ring that moves v degrees in one frame and then loses 1 degree per frame covers v + (v-1)
     * + ... + 1 = v(v+1)/2 degrees before it stops. Solving v(v+1)/2 = d gives v =
     * (sqrt(8d+1)-1)/2. Here d is one full turn plus the distance to the start (startDistance)
     * or the end (endDistance) of the target segment. The speed returned is the midpoint of those
     * two, so the wheel stops inside the segment. Example, outer ring with 4 segments and
     * luckyIndex 0: segmentAngle = 90, startDistance = 270, endDistance = 360. That gives d = 630
     * → 35 and d = 720 → about 37.45, so the result is about
     * 36.2.
     */
    private float getSpeed(int luckyIndex, int segmentCount) {
        // 360 / 4 gives 90 and 360 / 12 gives 30 because the division is done in int before
        // widening to float.
        float segmentAngle = 360 / segmentCount;
        float startDistance = 360.0F - (luckyIndex + 1) * segmentAngle;
        float endDistance = segmentAngle + startDistance;
        float speed = (float) (Math.sqrt((360.0F + startDistance) * 8.0F + 1.0F) - 1.0D) / 2.0F;
        speed += ((float) (Math.sqrt((360.0F + endDistance) * 8.0F + 1.0F) - 1.0D) / 2.0F - speed) / 2.0F;
        if (this.debugLog) {
            Log.d("FruitView", "getSpeed:" + startDistance + " >> " + endDistance);
        }
        return speed;
    }

    @Override
    public void reset() {
        this.refreshCoinCount();
        this.innerDecelerating = false;
        this.outerDecelerating = false;
        this.innerAngle = (this.outerAngle = 0.0F);
        this.innerSpeed = (this.outerSpeed = 0.0D);
    }

    @Override
    public void draw2(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        try {
            // Fires once per spin, because resetSpin puts luckyStartTime back to Long.MAX_VALUE.
            if (System.currentTimeMillis() - luckyStartTime >= 4000L)//执行超过4秒
            {
                resetSpin();
            }
            drawCloseAndMenu(canvas);
            bottomPanelDrawable.draw(canvas);
            drawLights(canvas);
            drawInnerRing(canvas);
            drawTopBg(canvas);
            drawBigPointer(canvas);
            drawCenterCircle(canvas);
            drawOuterRing(canvas);
            drawBottomBg(canvas);
            drawSmallPointer(canvas);
            drawTimer(canvas);
            drawBetItems(canvas);
            drawBottomBar(canvas);
            // Flying coins are drawn last, on top of everything else. Each active slot moves in a
            // straight line from just below the big pointer to the centre of the balance icon.
            // Example: start (540, 100), end (60, 1090), progress 0.5 gives (300, 595).
            for (int i = 0; i < 20; i++) {
                if (this.coinProgress[i] >= 0.0F) {
                    Rect bigIconRect = this.bigPointer.getBounds();
                    int startX = bigIconRect.left + bigIconRect.width() / 2;
                    int startY = bigIconRect.bottom + gap10;
                    Rect coinRect = this.coinDrawable.getBounds();
                    int endX = coinRect.left + coinRect.width() / 2;
                    int endY = coinRect.top + coinRect.height() / 2;

                    //算出各点之间的坐标：progress：0~1f
                    float progress = this.coinProgress[i];
                    this.coinPositions[i][0] = this.evaluator.evaluate(progress, Integer.valueOf(startX), Integer.valueOf(endX));
                    this.coinPositions[i][1] = this.evaluator.evaluate(progress, Integer.valueOf(startY), Integer.valueOf(endY));
                    // Each flying coin is given the same size as the balance icon's bounds.
                    Drawable drawable = getDrawable(context, R.drawable.icon_coin_60);
                    drawable.setBounds(this.coinPositions[i][0] - coinRect.width() / 2, this.coinPositions[i][1] - coinRect.height() / 2, this.coinPositions[i][0] + coinRect.width() / 2, this.coinPositions[i][1] + coinRect.height() / 2);
                    drawable.draw(canvas);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paints each segment as a pie slice, with segment 0 starting at the top (canvas angle -90,
     * angles growing clockwise), and then advances the angle for the next frame. Rotation speed is
     * therefore per frame, not per unit of time. Colors are resource ids, resolved for each
     * segment on every frame.
     */
    private void drawOuterRing(Canvas canvas) {
        //也就y轴旋转270度的地方
        float startAngle = this.outerAngle - 90.0F;
        //每一块占用角度
        float sweepAngle = 360 / this.outerSegmentCount;
        for (int i = 0; ; i++) {
            if (i >= this.outerSegmentCount) {
                // The angle is not wrapped; drawArc and the sine and cosine in drawOuterIcon only
                // depend on its value modulo 360.
                this.outerAngle = (float) (this.outerAngle + this.outerSpeed);
                // While decelerating, a ring with speed 30.9 moves 30.9, 29.9, 28.9 and so on, and
                // stops once the speed reaches 0 or less.
                if (this.outerDecelerating) {
                    this.outerSpeed -= 1.0D;
                }
                // Clamping also clears the flag, so a later startLucky spins at constant speed
                // until resetSpin runs again.
                if (this.outerSpeed <= 0.0D) {
                    this.outerSpeed = 0.0D;
                    this.outerDecelerating = false;
                }
                return;
            }
            //设置颜色
            this.ringPaint.setColor(this.context.getResources().getColor(this.outerRingColors[i]));
            //画弧形
            canvas.drawArc(this.outerRingRect, startAngle, sweepAngle, true, this.ringPaint);
            //画中心点图
            drawOuterIcon(canvas, startAngle, i);
            startAngle += sweepAngle;
        }

    }

    /**
     * Same steps as drawOuterRing, over 12 segments in the larger square. Most of this ring is
     * later covered by the centre circle, leaving a band of it visible.
     */
    private void drawInnerRing(Canvas canvas) {
        //也就y轴旋转270度的地方
        float startAngle = this.innerAngle - 90.0F;
        //每一块占用角度
        float sweepAngle = 360 / this.innerSegmentCount;
        for (int i = 0; ; i++) {
            if (i >= this.innerSegmentCount) {
                this.innerAngle = (float) (this.innerAngle + this.innerSpeed);
                if (this.innerDecelerating) {
                    this.innerSpeed -= 1.0D;
                }
                if (this.innerSpeed <= 0.0D) {
                    this.innerSpeed = 0.0D;
                    this.innerDecelerating = false;
                }
                return;
            }
            //设置颜色
            this.ringPaint.setColor(this.context.getResources().getColor(this.innerRingColors[i]));
            //画弧形
            canvas.drawArc(this.innerRingRect, startAngle, sweepAngle, true, this.ringPaint);
            //画中心点图
            drawInnerIcon(canvas, startAngle, i);
            startAngle += sweepAngle;
        }
    }

    @Override
    public void setCoinProgress(int index, float progress) {
        if ((index >= 0) && (index < 20)) {
            if (progress != -1.0F) {
                if (progress < 0.0F) {
                    progress = 0.0F;
                }
                if (progress > 1.0F) {
                    progress = 1.0F;
                }
            }
            this.coinProgress[index] = progress;
            this.surfaceView.invalidate();
        }
    }

    /**
     * Strings longer than four characters are shown in units of 万 with one decimal, truncated
     * rather than rounded: "123456" becomes "12" + "." + "3" + "万" = "12.3万", and "98765" becomes
     * "9.8万". Shorter strings pass through unchanged. prefix goes in front, for example "总:".
     */
    private String formatCoins(String coins, String prefix) {
        String len6 = prefix;
        if (coins.length() > 4) {
            len6 += coins.substring(0, coins.length() - 4) + "." + coins.substring(coins.length() - 4, coins.length() - 3) + "万";
        } else {
            len6 += coins;
        }
        return len6;
    }

    /**
     * The exchange label's position depends on the width of the balance text, so closeRegion is
     * recomputed on every frame to follow it.
     */
    private void drawBottomBar(Canvas canvas) {
        String coinText = formatCoins(String.valueOf(coinBalance), "");
        float textWidth = countPaint.measureText(coinText);
        Rect textBounds2 = new Rect();
        countPaint.getTextBounds("万", 0, 1, textBounds2);

        //设置点币的位置
        Rect coinBound = coinDrawable.getBounds();
        exchangeTextX = coinBound.right + gap4;
        // The baseline is centred on the coin icon using the height of "万" as the glyph height,
        // then raised 1 dp.
        exchangeTextY = coinBound.centerY() + textBounds2.height() / 2 - gap1;

        //设置兑换的位置
        exchangeLabelX = exchangeTextX + textWidth + gap4;
        exchangeLabelY = exchangeTextY;
        // The tap area starts at the label, is 20 dp wide and covers the full height of the bar.
        closeRegion.set((int) exchangeLabelX, (int) bottomRect.top, (int) (exchangeLabelX + gap20), (int) bottomRect.bottom);

        canvas.drawRect(bottomRect, rateBgPaint);
        coinDrawable.draw(canvas);
        canvas.drawText(coinText, exchangeTextX, exchangeTextY, countPaint);
        canvas.drawText("兑换", exchangeLabelX, exchangeLabelY, exchangePaint);
        // A vertical divider 16 dp tall, centred in the bar at chipsStartX.
        canvas.drawLine(chipsStartX, bottomRect.bottom - (bottomRect.height() - gap16) / 2, chipsStartX, bottomRect.top + (bottomRect.height() - gap16) / 2, dividerPaint);
        for (int i = 0; ; i++) {
            if (i >= 5) {
                break;
            }
            Drawable chipDrawable = chipDrawables[i];
            // The highlight is 3 dp larger than the chip on each side and is drawn before the
            // chip, so it shows as a ring around it.
            if (selectedBet == i) {
                chipCheckedDrawable.setBounds(chipDrawable.getBounds().left - gap3,
                        chipDrawable.getBounds().top - gap3,
                        chipDrawable.getBounds().right + gap3,
                        chipDrawable.getBounds().bottom + gap3);
                chipCheckedDrawable.draw(canvas);
            }
            chipDrawable.draw(canvas);
            String text = this.betValueLabels[i];
            Rect betBound = new Rect();
            chipTextPaint.getTextBounds(text, 0, text.length(), betBound);
            // The label is centred horizontally, with its baseline 46.6% of the chip height above
            // the chip's bottom edge.
            canvas.drawText(this.betValueLabels[i], chipDrawable.getBounds().centerX() - betBound.width() / 2, chipDrawable.getBounds().bottom - chipDrawable.getBounds().height() * 0.466F, chipTextPaint);
        }


        //开奖
        canvas.save();
        // The layout draws at the origin, so the canvas is translated to the label position;
        // restore undoes that for everything drawn after.
        canvas.translate(layoutX, layoutY);
        recordLayout.draw(canvas);
        canvas.restore();
        // A local copy keeps the empty check and the drawing below on one value even if
        // setPendingText runs in between.
        String pendingText = this.pendingText;
        if (!TextUtils.isEmpty(pendingText)) {
            // Alpha fades as the text rises: offset 0 gives 255, an offset of 60 dp gives 0, and
            // halfway (90 px of 180 px) gives 255 - 127 = 128.
            int coinTextHeight = DensityUtil.dpToPx(60.0f);
            // The bottom edge of the text rises above the coin icon's top as the offset grows.
            int j = coinBound.top - this.pendingTextOffset;
            // A leading '#' draws only the '#' glyph and ignores the rest of the string.
            int k = pendingText.charAt(0) == '#' ? 1 : 0;
            int travelDistance = 255 - (int) (this.pendingTextOffset * 1.0F / coinTextHeight * 255.0F);
            if (k != 0) {
                Drawable drawable = this.charDrawables.getDigitDrawable('#');
                int m = coinBound.left;
                drawable.setBounds(m, j - drawable.getIntrinsicHeight(),
                        m + drawable.getIntrinsicWidth(), j);
                drawable.setAlpha(travelDistance);
                drawable.draw(canvas);
                return;
            } else {
                // Characters are drawn left to right from the coin icon's left edge; a character
                // with no drawable is skipped and takes no space.
                int left = coinBound.left;
                for (int i = 0; i < pendingText.length(); i++) {
                    Drawable drawable = this.charDrawables.getDigitDrawable(pendingText.charAt(i));
                    if (drawable != null) {
                        drawable.setBounds(left, j - drawable.getIntrinsicHeight(),
                                left + drawable.getIntrinsicWidth(), j);
                        drawable.setAlpha(travelDistance);
                        drawable.draw(canvas);
                        left += drawable.getIntrinsicWidth();
                    }
                }
            }
        }
    }

    /**
     * Lays out and paints the six bet slots in a row just above bottomPanelTop on every frame. The
     * loop reads betInfoList.get(i) for i from 0 to 5, so a non-empty list needs at least six
     * entries; otherwise an IndexOutOfBoundsException ends the frame in draw2's catch. When the
     * row count is 3, only bets whose id appears in TableModel.getRows() are drawn and get new tap
     * regions.
     */
    private void drawBetItems(Canvas canvas) {
        if (this.betInfoList.size() == 0) {
            return;
        }
        Map index = ServiceLocator2.get(TableModel.class).getIndex();
        Map lookup = ServiceLocator2.get(TableModel.class).getLookup();
        //水果之间的 间距
        int fruitGap = (this.viewWidth - betStartX * 2 - betFruitDrawables[0].getIntrinsicWidth() * 6) / 5;
        int bottom = bottomPanelTop - gap5;//底部 - 下边距
        int top = bottomPanelTop - gap5 - betFruitDrawables[0].getIntrinsicHeight();
        int width = betFruitDrawables[0].getIntrinsicWidth();
        // The height of "0" places the odds baseline just below each bet icon.
        oddTextPaint.getTextBounds("0", 0, "0".length(), digitBounds);
        int scrollOffset = this.scrollOffset;
        TableModel tableModel = ServiceLocator2.get(TableModel.class);
        int rowCount = tableModel.getRowCount();

        for (int i = 0; i < this.betRects.length; i++) {
            FruitBetInfo bet = betInfoList.get(i);
            if (rowCount != 3 || ServiceLocator2.get(TableModel.class).getRows().indexOf(bet.getBetId()) != -1) {
                //水果的rect
                this.betRects[i].set(betStartX + (width + fruitGap) * i, top, betStartX + (width + fruitGap) * i + width, bottom);
                // The tap region is taken before the scroll offset is applied, so it stays at the
                // unscrolled position while the drawing moves.
                this.betRegions[i].set(this.betRects[i]);//水果点击区域
                this.betRects[i].offset(0, scrollOffset);
                //赔率的 x坐标中心点
                this.betIconCenters[i] = (betStartX + (width + fruitGap) * i + width / 2);
                this.betIconRects[i].set(this.betIconCenters[i] - this.betInfoIcons[i].getIntrinsicWidth() / 2,
                        this.gap6 + top,
                        this.betIconCenters[i] + this.betInfoIcons[i].getIntrinsicWidth() / 2,
                        this.gap6 + top + this.betInfoIcons[i].getIntrinsicHeight());
                this.betIconRects[i].offset(0, scrollOffset);
                //画水果
                this.betFruitDrawables[i].setBounds(this.betRects[i]);
                this.betFruitDrawables[i].draw(canvas);
                //画赔率图片
                this.betInfoIcons[i].setBounds(this.betIconRects[i]);
                this.betInfoIcons[i].draw(canvas);
                //画赔率的数字
                String odds = String.valueOf(bet.getOdds());
                // Drops a trailing ".0", so an odds value of 2.0 is drawn as "x2".
                if (odds.contains(".0")) odds = odds.substring(0, odds.indexOf("."));
                float oddsNumWidth = oddTextPaint.measureText("x" + odds);
                canvas.drawText("x" + odds, this.betIconCenters[i] - oddsNumWidth / 2.0F,
                        this.betIconRects[i].bottom + digitBounds.height() + gap1,
                        this.oddTextPaint);
                // The value from TableModel.getIndex() for this bet id is drawn centred near the
                // bottom of the slot.
                if (index.get(bet.getBetId()) != null) {
                    float scoreWidth = payoutPaint.measureText(String.valueOf(index.get(bet.getBetId())));
                    canvas.drawText(String.valueOf(index.get(bet.getBetId())),
                            this.betIconCenters[i] - scoreWidth / 2.0F,
                            this.betRects[i].bottom - gap3,
                            payoutPaint);
                }
                //画总金额
                if (lookup.get(bet.getBetId()) != null) {
                    // The value from getLookup is drawn in a 14 dp rounded box sitting directly
                    // above the slot, shortened by formatCoins and prefixed with "总:".
                    RectF totalRange = new RectF(this.betRects[i].left, this.betRects[i].top - this.gap14, this.betRects[i].right, this.betRects[i].top);
                    canvas.drawRoundRect(totalRange, gap2, gap2, this.totalBgPaint);
                    String total = formatCoins(String.valueOf(lookup.get(bet.getBetId())), "总:");
                    Rect textBounds = new Rect();
                    this.totalTextPaint.getTextBounds(total, 0, total.length(), textBounds);
                    // Centres the text in the box, raised 1 dp.
                    canvas.drawText(total, totalRange.centerX() - textBounds.width() / 2, totalRange.centerY() + textBounds.height() / 2 - gap1, this.totalTextPaint);
                }
            }
        }
    }

    private void drawTopBg(Canvas canvas) {
        topBgDrawable.draw(canvas);
    }

    private void drawBottomBg(Canvas canvas) {
        this.bottomBgDrawable.draw(canvas);
    }

    /**
     * Row count 1 shows the countdown icon above the wheel centre, with the value from
     * getColumnCount drawn under it. Row counts 2 and 3 show the other icon centred on the wheel.
     * Any other row count draws nothing.
     */
    public void drawTimer(Canvas canvas) {
        int i = ServiceLocator2.get(TableModel.class).getColumnCount();
        int j = ServiceLocator2.get(TableModel.class).getRowCount();
        int k;
        if (j == 1) {
            k = FruitView.stateIconIds[0];
        } else if ((j == 2) || (j == 3)) {
            k = FruitView.stateIconIds[1];
        } else {
            k = 0;
        }
        if (k == 0) {
            return;
        }
        Drawable stateDrawable = getDrawable(context, k);
        if (j == 1) {
            stateDrawable.setBounds(this.countdownBounds);
        } else {
            if ((j == 2) || (j == 3)) {
                stateDrawable.setBounds(this.openBounds);
            }
        }
        stateDrawable.draw(canvas);
        if (j == 1) {
            float l = timerPaint.measureText(String.valueOf(i));
            String str = String.valueOf(i);
            float m = centerX - l / 2.0f;
            int n = centerX + smallGap;
            // The baseline sits at the wheel centre's y plus the icon height plus timerTextOffset.
            canvas.drawText(str, m, n + stateDrawable.getIntrinsicHeight() + this.timerTextOffset, timerPaint);
        }
    }

    private void drawBigPointer(Canvas canvas) {
        this.bigPointer.draw(canvas);
    }

    /**
     * Places the segment's icon at the middle of its arc, two thirds of wheelRadius from the
     * centre, with a side of 0.4 * wheelRadius. 0.0174532925… is π/180, converting degrees to
     * radians. Example: wheelRadius 205 and start -90 give a middle of -45°, a distance of 410 / 3
     * = 136 in integer math and an 82 px icon.
     */
    private void drawOuterIcon(Canvas canvas, float startAngle, int index) {
        int iconSize = (int) (this.wheelRadius * 0.4F);
        float midAngle = startAngle + 360 / this.outerSegmentCount / 2;
        float radians = (float) (midAngle * 0.017453292519943295D);
        int x = (int) (this.centerX + this.wheelRadius * 2 / 3 * Math.cos(radians));
        int y = (int) (this.centerX + smallGap + this.wheelRadius * 2 / 3 * Math.sin(radians));
        this.outerRingDrawables[index].setBounds(x - iconSize / 2, y - iconSize / 2, x + iconSize / 2, y + iconSize / 2);
        this.outerRingDrawables[index].draw(canvas);
    }

    /**
     * Like drawOuterIcon, but the distance is (wheelSize - ringMargin) * 4 / 5 computed in float,
     * the icon side is 0.35 * wheelRadius, and the arc middle is 15° past the segment start.
     */
    private void drawInnerIcon(Canvas canvas, float startAngle, int index) {
        int iconSize = (int) (this.wheelRadius * 0.35F);
        float midAngle = startAngle + 360 / this.innerSegmentCount / 2;
        float radians = (float) (midAngle * 0.017453292519943295D);
        int x = (int) (this.centerX + (this.wheelSize - this.ringMargin) * 4.0F / 5.0F * Math.cos(radians));
        int y = (int) (this.centerX + smallGap + (this.wheelSize - this.ringMargin) * 4.0F / 5.0F * Math.sin(radians));
        this.innerRingDrawables[index].setBounds(x - iconSize / 2, y - iconSize / 2, x + iconSize / 2, y + iconSize / 2);
        this.innerRingDrawables[index].draw(canvas);
    }

    /**
     * The state icon is drawn after the pointer, so it covers the pointer's lower part.
     */
    private void drawSmallPointer(Canvas canvas) {

        this.smallPointer.draw(canvas);
        this.stateIcon.draw(canvas);
    }

    /**
     * Radius wheelRadius, ringInset more than the 4-segment ring drawn on top of it.
     */
    private void drawCenterCircle(Canvas canvas) {

        canvas.drawCircle(this.centerX, this.centerX + smallGap, this.wheelRadius, this.centerCirclePaint);
    }

    /**
     * Blinks every 500 ms when the row count is 1 or 3, and every 100 ms otherwise. flashTime
     * starts at 0, so the first frame flips. Blinking only advances as frames are drawn.
     */
    public void drawLights(Canvas canvas) {
        int i = ServiceLocator2.get(TableModel.class).getRowCount();
        long l = System.currentTimeMillis();
        if ((i == 1) || (i == 3)) {
            if (l - this.flashTime >= 500L) {
                this.flashOn = (!this.flashOn);
                this.flashTime = System.currentTimeMillis();
            }
        } else {
            if (l - this.flashTime >= 100L) {
                this.flashOn = (!this.flashOn);
                this.flashTime = System.currentTimeMillis();
            }
        }
        if (this.flashOn) {
            this.lightOn.draw(canvas);
            return;
        }
        this.lightOff.draw(canvas);
    }

    /**
     * Both keep the bounds set in layoutViews.
     */
    private void drawCloseAndMenu(Canvas canvas) {
        this.closeDrawable.draw(canvas);
        this.menuDrawable.draw(canvas);
    }

    @Override
    public void setPendingText(String text) {

        this.pendingText = text;
    }

    @Override
    public void setPendingTextOffset(int offset) {
        this.pendingTextOffset = offset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent m) {
        // Clearing the pressed state on ACTION_UP and ACTION_CANCEL keeps the selector drawables
        // from staying pressed.
        if ((m.getAction() == MotionEvent.ACTION_UP) || (m.getAction() == MotionEvent.ACTION_CANCEL)) {
            this.surfaceView.setPressed(false);
        }
        return this.gestureDetector.onTouchEvent(m);
    }

    @Override
    public SparseArray<Drawable> getDrawableCache() {
        return drawableCache;
    }

    /**
     * Only the drawing of the bet slots shifts; their tap regions stay where they were.
     */
    @Override
    public void setScrollOffset(int offset) {
        this.scrollOffset = offset;
    }

    /**
     * Snaps both rings back to 0, so where they stop depends only on the speeds set in startLucky,
     * then turns on deceleration. Starting from 0 with speed v, a ring covers about v(v+1)/2
     * degrees and stops inside its target segment. Restoring Long.MAX_VALUE disarms draw2's
     * four-second timer.
     */
    public void resetSpin() {
        FruitView.this.innerAngle = 0F;
        FruitView.this.outerAngle = 0F;
        FruitView.this.innerDecelerating = true;
        FruitView.this.outerDecelerating = true;
        FruitView.this.luckyStartTime = Long.MAX_VALUE;
    }
}
