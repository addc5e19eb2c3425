/*
 * Draws a seat as a stack of decoration layers, each stored under one flag value that doubles as
 * its visibility bit in a shared flag set. Callers add, replace or remove layers through
 * setLayerDrawable, setTitle, addLayer or a batch from getRenderer, and show or hide them with
 * setVisibleFlag or updateFlag; these changes end in invalidate so the view repaints. onDraw
 * paints the visible layers in a fixed order. While a ripple is running, it also paints a ring
 * whose colour follows a frame counter advanced by a delayed runnable that startRipple first posts
 * after 250 ms. The layers' drawables are also covered by the view's drawable verification and
 * state updates.
 */
package com.valnetec.common.rooms.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.valnetec.common.R;

import unnamed.SeatDecorConfig;
import unnamed.SeatDecorDrawable;
import unnamed.SeatDecorFactory;
import unnamed.SeatFullDecor;
import unnamed.SeatTextDecor;
import unnamed.SeatViewBatch;
import unnamed.SeatViewRefresher;

public class SeatView extends View {

    // Accessors for the helper classes that work on this class.
    public static SeatDecorFactory getFlagSet(SeatView owner) {
        return owner.flagSet;
    }

    public static SparseArray<SeatDecorDrawable> getLayers(SeatView owner) {
        return owner.layers;
    }

    /** Moves the ripple on by one frame (SeatViewRefresher, every 250 ms). */
    public static void nextRippleFrame(SeatView owner) {
        // The counter only grows; onDraw takes it modulo the number of gradient colours, so the
        // ring colour wraps around instead of running out.
        owner.rippleFrame++;
    }

    public static Runnable getRippleRunnable(SeatView owner) {
        return owner.rippleRunnable;
    }


    // 默认置位除128和256以外的所有标记位
    private final SeatDecorFactory flagSet = new SeatDecorFactory(-385L);

    /**
     * Keyed by layer flag, so there is at most one layer per flag and putting a layer whose flag
     * is already present replaces the old one.
     */
    private final SparseArray<SeatDecorDrawable> layers = new SparseArray<>();
    /**
     * Shared by all instances and set on the canvas at every onDraw, so whatever the layers draw
     * gets anti-aliasing and bitmap filtering added.
     */
    private static final DrawFilter          drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
            | Paint.FILTER_BITMAP_FLAG);
    /**
     * Index into config.gradientColors; startRipple and stopRipple both reset it to 0.
     */
    private int              rippleFrame = 0;
    private Paint            ripplePaint;
    private final RectF      rippleRect  = new RectF();
    private boolean          rippling    = false;
    /**
     * A single instance, so that removeCallbacks in startRipple and stopRipple can find and cancel
     * the copy that is already queued.
     */
    private Runnable         rippleRunnable = new SeatViewRefresher(this);

    public static Drawable resolveDrawable(Context context, int id) {
        // Context.getDrawable exists from Lollipop on; older platforms fall back to
        // Resources.getDrawable.
        return isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP) ? context.getDrawable(id) : context.getResources().getDrawable(
                id);

    }

    // 配置
    private SeatDecorConfig  config;
    private SeatViewBatch    renderer;

    public SeatView(Context context) {
        this(context, null);
    }

    public SeatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The config must exist before the attributes are read, because the background layer is
        // built with getConfigs().
        config = SeatDecorConfig.createDefault();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeatView);
            int resId = a.getResourceId(R.styleable.SeatView_seatBackground, 0);
            // getResourceId returns the default 0 when seatBackground is not set, so a background
            // layer under flag 1 is added only for a real resource.
            if (resId > 0) {
                Drawable d = resolveDrawable(getContext(), resId);
                if (d != null) {
                    addLayer(new SeatFullDecor(d, 1, getConfigs()));
                }
            }
            // The styled attribute array must be recycled once read.
            a.recycle();
        }
    }

    public SeatViewBatch getRenderer() {
        // Built lazily and kept, so every call reuses the same batch object and only calls begin()
        // on it again.
        if (renderer == null) {
            renderer = new SeatViewBatch(this);
        }
        return renderer.begin();
    }

    /** Same as getRenderer: a batch of layer changes, applied by its apply(). */
    public SeatViewBatch beginBatch() {
        return getRenderer();
    }

    private float getDensity() {
        return getResources().getDisplayMetrics().density;
    }

    public SeatDecorConfig getConfigs() {
        return config;
    }

    public void setConfigs(SeatDecorConfig config) {
        this.config = config;
    }

    public void setVisibleFlag(int flag) {
        // setFlags reports whether the set changed, and the view repaints only then; the notify
        // hook still runs on every call, even when nothing changed.
        if (flagSet.setFlags(flag)) {
            invalidate();
        }
        notifyFlagChanged(null);
    }

    public void updateFlag(int flag, boolean b) {
        // b chooses between adding and removing the given bits; for example updateFlag(64, false)
        // hides the title layer on the next draw.
        if (b ? flagSet.addFlags(flag) : flagSet.removeFlags(flag)) {
            invalidate();
        }
        notifyFlagChanged(null);
    }

    public void setHeadDrawable(Drawable drawable) {
        setLayerDrawable(4, drawable);
    }

    /**
     * 设置显示标题
     * 
     * @param t 标题文本
     */
    public void setTitle(CharSequence t) {
        // Flag 64 holds the title. The text is updated in place only when that layer is a
        // SeatTextDecor whose setText returns true; if there is no such layer, or setText returns
        // false, a new text layer is built and stored under 64.
        SeatDecorDrawable layer = layers.get(64);
        if (layer != null && layer instanceof SeatTextDecor && ((SeatTextDecor) layer).setText(t)) {
            invalidate();
        } else {
            addLayer(new SeatTextDecor(t, 64, getConfigs()));
        }
    }

    /**
     * 设置指定标记位图层的Drawable,传入null时移除该图层
     * 
     * @param flag 图层标记位
     * @param d 图层Drawable
     * @return 图层是否发生变化
     */
    public boolean setLayerDrawable(int flag, Drawable d) {
        boolean b = false;
        SeatDecorDrawable layer = layers.get(flag);
        // Compared by reference: passing the same Drawable instance again returns false and
        // changes nothing, while null removes the layer under that flag.
        if ((layer != null ? layer.getDrawable() : null) != d) {
            if (d == null) {
                removeLayer(flag);
            } else {
                addLayer(SeatDecorFactory.createSeatDecor(this, d, flag));
            }
            b = true;
        }

        return b;
    }

    /**
     * Empty hook that runs after each flag update; subclasses can override it, and both callers in
     * this class pass null.
     */
    protected void notifyFlagChanged(String msg) {
    }

    public boolean addLayer(SeatDecorDrawable d) {
        // Returns false for null or for the exact instance already stored under its flag; any
        // other layer is stored, replacing one with the same flag, and true is returned.
        return d != null && layers.get(d.getFlag()) != d && putLayer(d);
    }

    private boolean putLayer(SeatDecorDrawable d) {
        layers.put(d.getFlag(), d);
        invalidate();
        return true;
    }

    public void removeLayer(int flag) {
        // Removing a flag that has no layer leaves the map unchanged but still requests a redraw.
        layers.remove(flag);
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // 图层中的Drawable也视为本View所持有的Drawable
        if (!super.verifyDrawable(who)) {
            // Android ignores invalidation requests from drawables that the view does not verify,
            // so each layer's drawable is accepted here by identity and can repaint the view.
            for (int i = 0, size = layers.size(); i < size; i++) {
                SeatDecorDrawable layer = layers.valueAt(i);
                if (who == layer.getDrawable()) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // 覆写drawableStateChanged函数使得当该View的状态有所变化时相对应的Drawable也可以有相对应的状态变化。
        for (int i = 0, size = layers.size(); i < size; i++) {
            SeatDecorDrawable layer = layers.valueAt(i);
            Drawable d = layer.getDrawable();

            // Every layer must hold a non-null drawable at this point. Only stateful drawables
            // receive the view's state, and only one whose state actually changed is invalidated.
            if (d.isStateful()) {
                if (d.setState(getDrawableState())) {
                    invalidateDrawable(d);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Applied before any layer draws, so it covers the layers and the ripple ring alike.
        canvas.setDrawFilter(drawFilter);

        // Each layer receives both the padded content box and the full measured size, so it can
        // lay itself out against either.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = width - getPaddingRight();
        int bottom = height - getPaddingBottom();

        // Fixed z-order: flags 1, 2, 4 and 512 go below the ripple ring, flag 8 goes above it, and
        // then every remaining flag.
        SeatDecorDrawable layer;
        // 绘制背景
        layer = layers.get(1);
        if (layer != null && isLayerVisible(layer)) {
            layer.draw(canvas, left, top, right, bottom, width, height);
        }

        layer = layers.get(2);
        if (layer != null && isLayerVisible(layer)) {
            layer.draw(canvas, left, top, right, bottom, width, height);
        }

        // 绘制头像
        layer = layers.get(4);
        if (layer != null && isLayerVisible(layer)) {
            layer.draw(canvas, left, top, right, bottom, width, height);
        }

        layer = layers.get(512);
        if (layer != null && isLayerVisible(layer)) {
            layer.draw(canvas, left, top, right, bottom, width, height);
        }

        // 绘制波纹圆环
        if (isRippling()) {
            // The ring is centred horizontally on a square of side seatSize and inset by half the
            // stroke, because the stroke is centred on the oval's edge. For width 200, seatSize
            // 160 and borderWidth 4: l = 20 + 2 = 22, r = 200 - 20 - 2 = 178, and t to b spans 156
            // pixels below top + topPadding + 2.
            int l = (width - config.seatSize) / 2 + config.borderWidth / 2;
            int r = width - ((width - config.seatSize) / 2) - config.borderWidth / 2;
            int t = top + config.topPadding + config.borderWidth / 2;
            int b = top + config.topPadding + config.seatSize - config.borderWidth / 2;
            Paint p = getRipplePaint();
            p.setStrokeWidth(config.borderWidth);
            // For three gradient colours, frames 0, 1, 2, 3 use colours 0, 1, 2, 0.
            p.setColor(config.gradientColors[rippleFrame % config.gradientColors.length]);
            rippleRect.set(l, t, r, b);
            canvas.drawOval(rippleRect, p);
        }

        layer = layers.get(8);
        if (layer != null && isLayerVisible(layer)) {
            layer.draw(canvas, left, top, right, bottom, width, height);
        }

        // 绘制其他layer
        for (int i = 0, size = layers.size(); i < size; i++) {
            layer = layers.valueAt(i);
            int flag = layer.getFlag();
            if (isLayerVisible(layer)
                    && (flag != 1 && flag != 2
                            && flag != 4 && flag != 512
                            && flag != 8)) {
                layer.draw(canvas, left, top, right, bottom, width, height);
            }
        }
    }

    public boolean isLayerVisible(SeatDecorDrawable layer) {
        // hasFlags receives the layer's own flag, so a layer is drawn only while its bit is set in
        // flagSet.
        return flagSet.hasFlags(layer.getFlag());
    }

    private Paint getRipplePaint() {
        // Created on first use and then reused by every ripple frame; stroke style makes drawOval
        // produce a ring instead of a filled disc.
        if (ripplePaint == null) {
            ripplePaint = new Paint();
            ripplePaint.setStyle(Paint.Style.STROKE);
            ripplePaint.setAntiAlias(true);
            ripplePaint.setDither(true);
        }
        return ripplePaint;
    }

    public void startRipple() {
        // Repeated starts are ignored, so the frame counter does not reset while a ripple is
        // already running.
        if (!isRippling()) {
            rippling = true;
            rippleFrame = 0;
            invalidate();
            // Any queued copy is cancelled before posting, so at most one delayed refresh is
            // pending.
            removeCallbacks(rippleRunnable);
            postDelayed(rippleRunnable, 250);
        }
    }

    public void stopRipple() {
        if (isRippling()) {
            rippling = false;
            rippleFrame = 0;
            // Cancelling the runnable stops further frames; the invalidate then redraws the view
            // without the ring.
            removeCallbacks(rippleRunnable);
            invalidate();
        }
    }

    public boolean isRippling() {
        return rippling;
    }

    private static boolean isSdkAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

}
