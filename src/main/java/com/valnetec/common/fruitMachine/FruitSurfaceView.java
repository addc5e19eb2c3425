/*
 * Renders a two-ring fruit machine on a SurfaceView through FruitSurfaceRenderer, doing every draw
 * on a dedicated HandlerThread. invalidate and postInvalidateDelayed also post draw requests to
 * surfaceHandler, and drawFruitView, reached through renderFrame, locks the surface, clears it and
 * has the renderer paint. Visibility decides whether the four event listeners are registered, and
 * show pulls the current state and icon configuration from TableModel. handleStateMessage switches
 * the renderer between reset, a spin animation and a redraw, and re-posts message 2 every 16 ms
 * for the last two. Detaching quits the render looper, and the next attach starts a new thread.
 */
package com.valnetec.common.fruitMachine;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AssetSoundPlayer;
import unnamed.DensityUtil;
import unnamed.DrawableUtils;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.FruitBetInfo;
import unnamed.FruitIndexEventHandler;
import unnamed.FruitRedrawListener;
import unnamed.FruitRewardEventHandler;
import unnamed.FruitSizeInfo;
import unnamed.FruitSpinEndListener;
import unnamed.FruitSpinUpdateListener;
import unnamed.FruitSurfaceCallback;
import unnamed.FruitSurfaceEventHandler;
import unnamed.FruitSurfaceHandler;
import unnamed.FruitSurfaceRenderer;
import unnamed.FruitView;
import unnamed.ServiceLocator2;
import unnamed.SineInterpolator;
import unnamed.TableModel;

public class FruitSurfaceView extends SurfaceView {

    /**
     * Replaced on each re-attach, so callers get the current one through getSurfaceHandler instead
     * of keeping an old reference.
     */
    private FruitSurfaceHandler surfaceHandler;
    private final FruitSurfaceRenderer renderer;
    private Context context;
    private SurfaceHolder surfaceHolder;
    private SurfaceHolder.Callback surfaceCallback;
    /**
     * Twelve alternating entries that run parallel to outerFruitIcons. The constructor loops
     * assume fixed counts of 12 and 4, so these arrays must keep those lengths.
     */
    private int[] outerRingColors = new int[]{R.color.fruit_outer_ring_1, R.color.fruit_outer_ring_2, R.color.fruit_outer_ring_1, R.color.fruit_outer_ring_2, R.color.fruit_outer_ring_1, R.color.fruit_outer_ring_2
            , R.color.fruit_outer_ring_1, R.color.fruit_outer_ring_2, R.color.fruit_outer_ring_1, R.color.fruit_outer_ring_2, R.color.fruit_outer_ring_1, R.color.fruit_outer_ring_2};
    /**
     * Six fruits repeated twice; the constructor also reuses the first six for the center
     * drawables.
     */
    private int[] outerFruitIcons = new int[]{R.drawable.icon_fruitmachine_apple, R.drawable.icon_fruitmachine_oranges, R.drawable.icon_fruitmachine_watermelon, R.drawable.icon_fruitmachine_peaches, R.drawable.icon_fruitmachine_banana, R.drawable.icon_fruitmachine_pears
            , R.drawable.icon_fruitmachine_apple, R.drawable.icon_fruitmachine_oranges, R.drawable.icon_fruitmachine_watermelon, R.drawable.icon_fruitmachine_peaches, R.drawable.icon_fruitmachine_banana, R.drawable.icon_fruitmachine_pears};
    /**
     * Four inner colors that match the four entries of innerFruitIcons.
     */
    private int[] innerRingColors = new int[]{R.color.fruit_inner_ring_1, R.color.fruit_inner_ring_2, R.color.fruit_inner_ring_1, R.color.fruit_inner_ring_2};
    private int[] innerFruitIcons = new int[]{R.drawable.icon_fruitmachine_apple, R.drawable.icon_fruitmachine_oranges, R.drawable.icon_fruitmachine_watermelon, R.drawable.icon_fruitmachine_peaches};
    /**
     * Together with the next three listeners, registered when the view becomes visible and
     * unregistered when it is hidden or detached.
     */
    private EventListener statusListener = new FruitSurfaceEventHandler(this);
    private EventListener rewardListener = new FruitRewardEventHandler(this);
    private EventListener countDownListener = new FruitRedrawListener(this);
    private EventListener coinChangeListener = new FruitIndexEventHandler(this);
    /**
     * True from a detach until the next attach, and tells onAttachedToWindow that a new render
     * thread is needed.
     */
    private boolean renderThreadQuit;

    // Accessors for the handler, callback and listener classes.
    public static FruitSurfaceRenderer getRenderer(FruitSurfaceView view) {
        return view.renderer;
    }

    public static void dispatchStateMessage(FruitSurfaceView view, Integer message) {
        view.handleStateMessage(message);
    }

    public static SurfaceHolder getSurfaceHolder(FruitSurfaceView view) {
        return view.surfaceHolder;
    }

    public static FruitSurfaceHandler getSurfaceHandler(FruitSurfaceView view) {
        return view.surfaceHandler;
    }

    public static void clearMessages(FruitSurfaceView view) {
        view.clearHandlerMessages();
    }

    public static void renderFrame(FruitSurfaceView view) {
        view.drawFruitView();
    }

    public FruitSurfaceView(Context context) {
        this(context, null);
    }

    public FruitSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FruitSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = getContext();

        // The render thread runs until the view is detached and is started again on re-attach;
        // every draw request is routed to its looper.
        HandlerThread handlerThread = new HandlerThread("FruitSurfaceView_Thread");
        handlerThread.start();
        surfaceHandler = new FruitSurfaceHandler(this, handlerThread.getLooper());

        renderer = new FruitView();
        surfaceHolder = getHolder();
        surfaceCallback = new FruitSurfaceCallback(this);
        surfaceHolder.addCallback(surfaceCallback);

        // These built-in icons are used until updateFruitData replaces them with the server-side
        // configuration.
        Drawable[] outerFruitDrawables = new Drawable[12];
        for (int i = 0; i < 12; i++) {
            outerFruitDrawables[i] = DrawableUtils.getIconDrawable(this.context, outerFruitIcons[i]);
        }

        Drawable[] innerFruitDrawables = new Drawable[4];
        for (int i = 0; i < 4; i++) {
            innerFruitDrawables[i] = DrawableUtils.getIconDrawable(this.context, innerFruitIcons[i]);
        }

        // The center row uses the first six outer icons.
        Drawable[] centerFruitDrawables = new Drawable[6];
        for (int i = 0; i < 6; i++) {
            centerFruitDrawables[i] = DrawableUtils.getIconDrawable(this.context, outerFruitIcons[i]);
        }

        // The renderer starts with an empty number list.
        ArrayList numberItems = new ArrayList();
        renderer.initialize(this.context, this, outerRingColors, outerFruitDrawables, innerRingColors, innerFruitDrawables, numberItems, centerFruitDrawables);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Passes the view's drawable state to each stateful drawable in the renderer's cache and
        // invalidates those whose state changed. Because invalidate is overridden, the final call
        // also queues a surface redraw.
        int drawableCount = renderer.getDrawableCache().size();
        for (int i = 0; i < drawableCount; i++) {
            Drawable drawable = renderer.getDrawableCache().valueAt(i);
            if (drawable.isStateful() && drawable.setState(getDrawableState())) {
                invalidateDrawable(drawable);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The renderer's return value alone decides whether the touch is consumed.
        return renderer.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Height is half of 1.38 times the width plus 85dp and 34dp. For a 1000px width, if those
        // convert to 170px and 68px, the height is 690 + 170 + 68 = 928. The spin and reel heights
        // are 355 and 145, which add up to half the width.
        float valueHeight = width * 1.38f;
        int height = (int) (valueHeight / 2 + DensityUtil.dpToPx((float) 85) + DensityUtil.dpToPx((float) 34));
        setMeasuredDimension(width, height);
        final int spinHeight = (int) (width * 0.71f / 2);
        final int reelHeight = (int) (width * 0.29f / 2);
        renderer.layoutViews(spinHeight, reelHeight, width, height);
    }

    @Override
    public void invalidate() {
        // Beyond the normal invalidation, posts a draw request so the surface is repainted on the
        // render thread.
        super.invalidate();
        FruitSurfaceHandler.postDraw(surfaceHandler);
    }

    @Override
    public void postInvalidateDelayed(long delayMilliseconds) {
        super.postInvalidateDelayed(delayMilliseconds);
        FruitSurfaceHandler.postDrawDelayed(surfaceHandler, delayMilliseconds);
    }

    /**
     * Posts the given message code to the render handler after the given delay.
     */
    public void scheduleMessage(int what, long delayMilliseconds) {
        FruitSurfaceHandler.postMessage(surfaceHandler, what, delayMilliseconds);
    }

    private void clearHandlerMessages() {
        // A null token removes every pending callback and message on the render handler.
        surfaceHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setVisibility(int visibility) {
        // Making the view visible registers the listeners. Any other value stops the sound, drops
        // pending render messages and unregisters, before the visibility itself changes.
        if ((visibility == View.VISIBLE)) {
            registerListeners();
        } else {
            AssetSoundPlayer.getInstance().stop();
            clearHandlerMessages();
            unregisterListeners();
        }
        super.setVisibility(visibility);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
        // The view is made visible first, which registers the listeners, and is then synced to the
        // current state and icon configuration.
        handleStateMessage(ServiceLocator2.get(TableModel.class).getRowCount());
        updateFruitData();
    }

    private void updateFruitData() {
        List<FruitBetInfo> betConfig = ServiceLocator2.get(TableModel.class).getSections();
        List<FruitSizeInfo> outerSizeConfig = ServiceLocator2.get(TableModel.class).getHeaders();
        List<FruitSizeInfo> innerSizeConfig = ServiceLocator2.get(TableModel.class).getFooters();

        // If any of the three lists is empty, the current drawables are kept and only the list
        // sizes are logged.
        if (betConfig.size() == 0 || outerSizeConfig.size() == 0 || innerSizeConfig.size() == 0) {
            Log.d("FruitSurfaceView", "updateFruitData betConfig:" + betConfig.size() + "outerSizeConfig" + ":" + outerSizeConfig.size() + "innerSizeConfig:" + innerSizeConfig.size());
            return;
        }

        Drawable[] outerFruitDrawables = new Drawable[betConfig.size()];
        Drawable[] innerFruitDrawables = new Drawable[outerSizeConfig.size()];
        Drawable[] centerFruitDrawables = new Drawable[innerSizeConfig.size()];

        // Each list maps an entry's name to an icon resource id and then to a drawable, kept in
        // list order.
        for (int i = 0; i < betConfig.size(); i++) {
            FruitBetInfo fruitBetInfo = betConfig.get(i);
            int resId = DrawableUtils.getIconId(fruitBetInfo.getName());
            outerFruitDrawables[i] = DrawableUtils.getIconDrawable(context, resId);
        }

        for (int i = 0; i < outerSizeConfig.size(); i++) {
            FruitSizeInfo fruitSizeInfo = outerSizeConfig.get(i);
            int resId = DrawableUtils.getIconId(fruitSizeInfo.getName());
            innerFruitDrawables[i] = DrawableUtils.getIconDrawable(context, resId);
        }

        for (int i = 0; i < innerSizeConfig.size(); i++) {
            FruitSizeInfo fruitSizeInfo = innerSizeConfig.get(i);
            int resId = DrawableUtils.getIconId(fruitSizeInfo.getName());
            centerFruitDrawables[i] = DrawableUtils.getIconDrawable(context, resId);
        }

        // The renderer receives the three drawable arrays, the bet list, and the index and lookup
        // values from TableModel.
        renderer.updateDrawables(innerFruitDrawables, centerFruitDrawables, betConfig, outerFruitDrawables, ServiceLocator2.get(TableModel.class).getIndex(), ServiceLocator2.get(TableModel.class).getLookup());
    }

    private void handleStateMessage(Integer message) {
        // Comparing an Integer with an int literal unboxes it and compares values, so a null
        // message would throw here.
        if (message == 1) {
            // State 1 resets the renderer to scroll offset 0, and the branch below then cancels
            // any pending message 2.
            renderer.reset();
            renderer.setScrollOffset(0);
        } else if (message == 2) {
            renderer.startLucky();
            // A 500 ms animation from 0 to 1, eased with SineInterpolator(270), whose listeners
            // drive the spin and handle its end.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            valueAnimator.setDuration(500);
            valueAnimator.setInterpolator(new SineInterpolator(270));
            valueAnimator.addUpdateListener(new FruitSpinUpdateListener(this));
            valueAnimator.addListener(new FruitSpinEndListener(this, valueAnimator));
            valueAnimator.start();
        } else if (message == 3) {
            invalidate();
        }
        if (message == 2 || message == 3) {
            // For states 2 and 3, message 2 is posted to the render handler 16 ms later. Any other
            // value cancels a pending message 2 instead.
            scheduleMessage(2, 16);
        } else {
            surfaceHandler.removeMessages(2);
        }
    }

    private void registerListeners() {
        EventManager eventManager = EventManager.getInstance();
        eventManager.register("com.valnetec.core.manager.event.FruitMachineEvent.TYPE_ON_FRUIT_STATUES_UPDATE", statusListener);
        eventManager.register("com.valnetec.core.manager.event.FruitMachineEvent.TYPE_ON_NOTIFY_USER_REWARD", rewardListener);
        eventManager.register("com.valnetec.core.manager.event.FruitMachineEvent.TYPE_ON_FRUIT_COUNT_DOWN", countDownListener);
        eventManager.register("com.valnetec.core.manager.event.GameEvent.TYPE_ON_GAME_COIN_CHANGE", coinChangeListener);
    }

    private void unregisterListeners() {
        EventManager eventManager = EventManager.getInstance();
        eventManager.unregister("com.valnetec.core.manager.event.FruitMachineEvent.TYPE_ON_FRUIT_STATUES_UPDATE", statusListener);
        eventManager.unregister("com.valnetec.core.manager.event.FruitMachineEvent.TYPE_ON_NOTIFY_USER_REWARD", rewardListener);
        eventManager.unregister("com.valnetec.core.manager.event.FruitMachineEvent.TYPE_ON_FRUIT_COUNT_DOWN", countDownListener);
        eventManager.unregister("com.valnetec.core.manager.event.GameEvent.TYPE_ON_GAME_COIN_CHANGE", coinChangeListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first attach uses the thread started in the constructor; a new one is made only
        // after a detach has quit the previous looper.
        if (renderThreadQuit) {
            HandlerThread handlerThread = new HandlerThread("FruitSurfaceView_Thread");
            handlerThread.start();
            surfaceHandler = new FruitSurfaceHandler(this, handlerThread.getLooper());
            renderThreadQuit = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listeners and pending messages are removed before the looper quits, and the flag makes
        // the next attach build a new thread.
        unregisterListeners();
        clearHandlerMessages();
        surfaceHandler.getLooper().quit();
        renderThreadQuit = true;
    }

    private void drawFruitView() {
        // The canvas must be locked and posted on the render looper, so any call from another
        // thread throws instead of drawing.
        if (Looper.myLooper() != surfaceHandler.getLooper()) {
            throw new UnsupportedOperationException("FruitSurfaceView drawFruitView() must run on mSurfaceHandler Thread");
        }
        Canvas canvas = null;
        SurfaceHolder surfaceHolder = null;
        try {
            surfaceHolder = getHolder();
            if (surfaceHolder != null) {
                Surface surface = surfaceHolder.getSurface();
                // A surface that was destroyed or not yet created is skipped, and no frame is
                // drawn.
                if (surface != null && surface.isValid()) {
                    canvas = surfaceHolder.lockCanvas();
                    if (canvas != null) {
                        // Clearing with CLEAR mode erases the previous frame to full transparency
                        // before the renderer paints.
                        canvas.drawColor(android.graphics.Color.TRANSPARENT, PorterDuff.Mode.CLEAR);//带透
                        renderer.draw2(canvas);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("FruitSurfaceView", "drawFruitView() Exception:" + e);
        } finally {
            // Unlocking happens only when lockCanvas returned a canvas, and any error from it is
            // logged as well.
            if (surfaceHolder != null && canvas != null) {
                try {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                } catch (Exception finallyEx) {
                    finallyEx.printStackTrace();
                    Log.e("FruitSurfaceView", "drawFruitView() finally unlockCanvasAndPost Exception:" + finallyEx);
                }
            }
        }

    }

}
