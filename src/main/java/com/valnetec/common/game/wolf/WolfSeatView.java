/*
 * Custom view that draws one game seat from stacked image layers, a countdown arc, a title and a
 * grid of operation numbers. Layers live in a SparseArray keyed by a power-of-two index. The same
 * index is also the bit in stateFlags that makes that layer visible, so a layer is drawn only when
 * its tile exists and its bit is set. onDraw paints in a fixed order, so later layers cover
 * earlier ones. Positions come from configs, and a ValueAnimator drives the arc angle; its
 * listeners reach this view through the static accessors at the end.
 */
package com.valnetec.common.game.wolf;

import com.valnetec.common.R;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.LinearInterpolator;


import unnamed.LongFlags;
import unnamed.SeatIconItem;
import unnamed.SeatAnimatorUpdateListener;
import unnamed.SeatAnimatorEndListener;
import unnamed.SeatLayoutConfig;
import unnamed.CenteredTopIcon;
import unnamed.CenteredIcon;
import unnamed.LayeredIcons;
import unnamed.BottomCenteredIcon;
import unnamed.RightAlignedIcon;
import unnamed.BottomOffsetIcon;
import unnamed.DrawableTile;
import unnamed.WolfRole;
import unnamed.WolfSeatInfo;
import unnamed.CompatUtil;

public class WolfSeatView extends View {

    private static final TimeInterpolator linearInterpolator = new LinearInterpolator();

    /**
     * Built from 1 << 1 = 2, the bit drawTitle tests, while 4096 gates the background and 1024 the
     * operation numbers. resetFlags replaces the whole value with 0, which turns the title off as
     * well.
     */
    protected final LongFlags stateFlags = new LongFlags(1 << 1);
    /**
     * addLayer stores each tile under its getResId, which for tiles from createLayer is the layer
     * index passed in.
     */
    protected final SparseArray<DrawableTile> layers = new SparseArray<>();
    protected final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();

    /**
     * Used only when bit 4096 is set; getRoleColors returns pairs in the same background/stroke
     * form, with alpha 0x66 for the background and 0x99 for the stroke.
     */
    protected int seatBgColor = 0x66000000;
    protected int seatStrokeColor = 0x99000000;
    protected CharSequence seatTitle;
    protected int titleColor;

    // 操作座位
    protected Paint opSeatNoPaint;
    /**
     * Loaded lazily on the first draw that shows operation numbers, and its intrinsic size fixes
     * the size of every number cell.
     */
    protected Drawable opSeatNoBackground;
    /**
     * Drawn four to a row; null or empty draws nothing.
     */
    protected CharSequence[] opSeatNos;

    private final ValueAnimator animator = new ValueAnimator();
    /**
     * Current sweep in degrees; onDraw clamps it to 0..360 and draws no arc at 0 or below.
     */
    private float arcAngle = 0;
    protected final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF arcRect = new RectF();
    /**
     * Set before the constructor body runs, by calling the overridable createDefaultConfigs; an
     * override in a subclass runs before that subclass's own fields are initialized.
     */
    public SeatLayoutConfig configs = createDefaultConfigs();
    /**
     * getContext() already works here because field initializers run after the View super
     * constructor returns; the cast throws ClassCastException unless the resource yields a
     * GradientDrawable.
     */
    protected final GradientDrawable background = (GradientDrawable) CompatUtil.getDrawable3(getContext(),
            R.drawable.bg_wolf_seat_round);

    public WolfSeatView(Context context) {
        this(context, null);
    }

    public WolfSeatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WolfSeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        arcPaint.setStyle(Paint.Style.STROKE);
        // Both colors are copied from configs once, here; setConfigs later updates neither
        // arcPaint nor titleColor.
        arcPaint.setColor(configs.textColor);

        titleColor = configs.normalColor;
    }

    /**
     * 座位默认配置
     */
    protected SeatLayoutConfig createDefaultConfigs() {
        return SeatLayoutConfig.create()
                .applyDensity();
    }

    public SeatLayoutConfig getConfigs() {
        return configs;
    }

    public void setConfigs(SeatLayoutConfig configs) {
        // Null is rejected because the drawing and measuring code dereferences configs without
        // checks; no invalidate is issued, so new values show at the next draw.
        if (configs == null) {
            throw new NullPointerException();
        }
        this.configs = configs;
    }

    public void getSeatCenter(int[] center) {
        // Centers an iconSize-wide box inside the padded width, using the measured width, so it is
        // meaningful only after measuring. With width 200, padding 10 on each side and iconSize
        // 60: 10 + (200 - 20 - 60) / 2 + 30 = 100; integer division drops odd halves.
        center[0] = getPaddingLeft() + (getMeasuredWidth()
                - getPaddingRight()
                - getPaddingLeft()
                - getConfigs().iconSize) / 2
                + getConfigs().iconSize / 2;
        // Icon center measured down from the top padding.
        center[1] = getPaddingTop()
                + getConfigs().iconTopMargin
                + getConfigs().iconSize / 2;
    }

    /**
     * The switch picks the tile class by layer index, not by drawable resource, and several
     * indexes share a class. Any index not listed gets a plain DrawableTile holding a fully
     * transparent ColorDrawable instead of the drawable passed in.
     */
    public DrawableTile createLayer(final int resId, final Drawable drawable) {
        DrawableTile tile;
        switch (resId) {
            case 1:
            case 64:
                tile = new CenteredIcon(resId, drawable, getConfigs());
                break;
            case 256:
                tile = new CenteredTopIcon(resId, drawable, getConfigs());
                break;
            case 128:
                tile = new CenteredTopIcon(resId, drawable, getConfigs());
                break;
            case 4:
                tile = new LayeredIcons(resId, drawable);
                break;
            case 8:
                tile = new LayeredIcons(resId, drawable);
                break;
            case 16:
                tile = new LayeredIcons(resId, drawable);
                break;
            case 32:
                tile = new BottomOffsetIcon(resId, drawable, getConfigs());
                break;
            case 2048:
                tile = new RightAlignedIcon(resId, drawable);
                break;
            case 512:
                tile = new BottomCenteredIcon(resId, drawable, getConfigs());
                break;
            case 32768:
                tile = new SeatIconItem(this, resId, drawable);
                break;
            default:
                tile = new DrawableTile(resId, new ColorDrawable(0));
                break;
        }
        return tile;
    }

    /**
     * 返回一组(背景，边框)颜色值
     */
    public int[] getRoleColors(WolfRole role) {
        // Index 0 holds the background color and index 1 the stroke; each pair shares its RGB and
        // differs only in alpha. A null role throws NullPointerException from the enum switch.
        final int[] colors = new int[2];

        switch (role) {
            case AUDIENCE:
                colors[0] = 0x66000000;
                colors[1] = 0x99000000;
                break;
            case WOLF:
                colors[0] = 0x66F53D18;
                colors[1] = 0x99F53D18;
                break;
            case VILLAGER:
                colors[0] = 0x66FF9D00;
                colors[1] = 0x99FF9D00;
                break;
            case PROPHET:
                colors[0] = 0x664497F2;
                colors[1] = 0x994497F2;
                break;
            case WITCH:
                colors[0] = 0x66E4007F;
                colors[1] = 0x99E4007F;
                break;
            case HUNTER:
                colors[0] = 0x663CB227;
                colors[1] = 0x993CB227;
                break;
            default:
                colors[0] = 0x66000000;
                colors[1] = 0x99000000;
                break;
        }

        return colors;
    }

    public int getCheckResultRes(boolean wolf) {
        return wolf ? R.drawable.bq_langren : R.drawable.bq_haoren;
    }

    public int getDeadBadgeRes(boolean offline) {
        return offline ? R.drawable.icon_wolf_death_offline : R.drawable.icon_wolf_death_online;
    }

    /**
     * 返回角色对应头像的默认头像
     */
    public Drawable getRoleImage(WolfRole role) {
        // Every case goes through loadDrawable, so a missing resource gives a transparent
        // ColorDrawable rather than null. AUDIENCE and any unlisted role get the transparent color
        // resource. A null role throws from the switch.
        Drawable drawable;
        switch (role) {
            case AUDIENCE:
                drawable = loadDrawable(R.color.transparent);
                break;
            case WOLF:
                drawable = loadDrawable(R.drawable.langren);
                break;
            case VILLAGER:
                drawable = loadDrawable(R.drawable.cunmin);
                break;
            case PROPHET:
                drawable = loadDrawable(R.drawable.yuyanjia);
                break;
            case WITCH:
                drawable = loadDrawable(R.drawable.nvwu);
                break;
            case HUNTER:
                drawable = loadDrawable(R.drawable.lieren);
                break;
            default:
                drawable = loadDrawable(R.color.transparent);
                break;
        }
        return drawable;
    }

    /**
     * Ignores the role and returns configs.normalColor; getRoleBadgeRes, getStatusText and
     * isRoleBadgeEnabled below also return fixed values whatever they are given.
     */
    public int getRoleTitleColor(WolfRole role) {
        return getConfigs().normalColor;
    }

    private Drawable loadDrawable(int resId) {
        final Drawable drawable = CompatUtil.getDrawable3(getContext(), resId);
        // Never returns null, which matters because updateLayer treats a null drawable as a
        // request to remove the layer.
        return drawable == null ? new ColorDrawable(0) : drawable;
    }

    public int getRoleBadgeRes(WolfRole role) {
        return R.color.transparent;
    }

    public CharSequence getStatusText(WolfSeatInfo seatInfo) {
        return "已准备";
    }

    public boolean isRoleBadgeEnabled() {
        return false;
    }

    public void setSeatTitle(CharSequence title) {
        // Only a changed title calls invalidate, and TextUtils.equals compares contents, so equal
        // text in a new object does nothing. The color setters below never invalidate, so their
        // effect appears at the next redraw.
        if (!TextUtils.equals(this.seatTitle, title)) {
            this.seatTitle = title;
            invalidate();
        }
    }

    public void setTitleTextColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setSeatBgColor(int color) {
        seatBgColor = color;
    }

    public void setSeatStrokeColor(int color) {
        this.seatStrokeColor = color;
    }

    /**
     * 操作的序号
     */
    public void setOpSeatNoArray(CharSequence[] array) {
        this.opSeatNos = array;
    }

    public void resetFlags() {
        // Sets the whole flag value to 0, so none of the bits that onDraw and drawTitle test stays
        // set, including the title bit 2.
        stateFlags.setFlags(0L);
    }

    public void enableFlag(int flag) {
        stateFlags.addFlags(flag);
    }

    public void disableFlag(int flag) {
        stateFlags.removeFlags(flag);
    }

    /**
     * Goes through setLayerDrawable, which clears the layer's bit, so the layer stays hidden until
     * it is enabled; setLayerRes does both in one call.
     */
    public void setLayerResource(int layerIndex, int resource) {
        setLayerDrawable(layerIndex, CompatUtil.getDrawable3(getContext(), resource));
    }

    /** Sets a layer's picture and shows it. */
    public void setLayerRes(int layerIndex, int resource) {
        setLayerResource(layerIndex, resource);
        enableFlag(layerIndex);
    }

    public void setLayerImage(int layerIndex, Drawable drawable) {
        setLayerDrawable(layerIndex, drawable);
        enableFlag(layerIndex);
    }

    /** A null bitmap hides the layer. */
    public void setLayerBitmap(int layerIndex, Bitmap bitmap) {
        // Only the bit is cleared; the old tile remains in layers.
        if (bitmap == null) {
            disableFlag(layerIndex);
        } else {
            setLayerImage(layerIndex, new BitmapDrawable(getResources(), bitmap));
        }
    }

    /**
     * The tile is kept, so enableLayer shows it again without reloading the drawable.
     */
    public void clearLayer(int layerIndex) {
        disableFlag(layerIndex);
    }

    public void enableLayer(int layerIndex) {
        enableFlag(layerIndex);
    }

    public void resetSeat() {
        resetFlags();
    }

    public void setLayerDrawable(int layerIndex, Drawable drawable) {
        // Clearing the bit first means any drawable change leaves the layer hidden; setLayerImage
        // and setLayerRes turn it back on afterwards. Nothing here calls invalidate.
        stateFlags.removeFlags(layerIndex);
        updateLayer(layerIndex, drawable);
    }

    /**
     * 更新layer的drawable，drawable不同时才更新<br/>
     * 如果<code>drawable=null</code>，则删除该layer
     */
    public boolean updateLayer(int layerIndex, Drawable drawable) {
        // Compares by reference, so passing the drawable already held returns false and keeps the
        // existing tile. A different drawable builds a fresh tile through createLayer, which
        // replaces the old tile under the same key.
        final DrawableTile tile = layers.get(layerIndex);
        final Drawable item = tile != null ? tile.getDrawable2() : null;
        if (item != drawable) {
            if (drawable != null) {
                addLayer(createLayer(layerIndex, drawable));
            } else {
                layers.remove(layerIndex);
            }
            return true;
        }
        return false;
    }

    /**
     * 添加一层DrawableTile
     */
    public boolean addLayer(DrawableTile tile) {
        if (tile == null) {
            return false;
        }

        final DrawableTile item = layers.get(tile.getResId());
        // Stores the tile only if it is not the very instance already under its key, and returns
        // true when it stores it; a different tile under that key is replaced.
        return item != tile && putLayer(tile);
    }

    private boolean putLayer(DrawableTile tile) {
        layers.put(tile.getResId(), tile);
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the countdown and drops its listeners, which hold this view, before detaching; the
        // arc runs again only after a new startAnimation call.
        animator.cancel();
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        super.onDetachedFromWindow();
    }

    /**
     * 计算坐标的偏移量
     *
     * @param right true 右边的座位
     */
    public void getMicAnchor(boolean right, int[] results) {

        // Gives the left or right edge of the view at the icon's center height; unlike
        // getSeatCenter it ignores padding.
        if (right) {
            results[0] = getWidth();
        } else {
            results[0] = 0;
        }
        results[1] = getConfigs().iconTopMargin + getConfigs().iconSize / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int defaultWidth = getResources().getDimensionPixelSize(R.dimen.wolf_seat_width);
        final int defaultHeight = getResources().getDimensionPixelSize(R.dimen.wolf_seat_height);

        // An AT_MOST axis, as with wrap_content, takes the seat dimension resource and ignores the
        // offered limit, while the other axis takes its spec size as given; when neither axis is
        // AT_MOST, View's own measuring is used.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultWidth, defaultHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultWidth, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, defaultHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int viewWidth = getMeasuredWidth();
        final int viewHeight = getMeasuredHeight();
        final int l = getPaddingLeft();
        final int t = getPaddingTop();
        final int r = viewWidth - getPaddingRight();
        final int b = viewHeight - getPaddingBottom();

        // Bit 4096 turns on the rounded background, which is redrawn each frame with the current
        // colors, a 1 px stroke and a corner radius from configs.
        if (stateFlags.hasFlags(4096L)) {
            background.setColor(seatBgColor);
            background.setStroke(1, seatStrokeColor);
            background.setCornerRadius(SeatLayoutConfig.getStrokeWidth(configs));
            background.setBounds(l, t, r, b);
            background.draw(canvas);
        }

        // Fixed paint order: 1, 64, the arc, 256, 128, 4, 8, 16, 2048, 32, the title, 32768, 512,
        // then the operation numbers. Each covers those before it, and a stored tile whose bit is
        // clear is skipped.
        DrawableTile tile = layers.get(1);
        if (tile != null && isLayerVisible(tile)) {
            tile.draw(canvas, l, t, r, b, viewWidth, viewHeight);
        }

        tile = layers.get(64);
        if (tile != null && isLayerVisible(tile)) {
            tile.draw(canvas, l, t, r, b, viewWidth, viewHeight);
        }

        // 进度
        float startAngle = 0;
        // Clamps to 0..360: an arcAngle of 400 draws a full ring, and one of -5 draws nothing.
        float endAngle = arcAngle < startAngle ? startAngle : (arcAngle > 360 ? 360 : arcAngle);

        float sweepAngle = endAngle - startAngle;

        if (sweepAngle > 0) { // 画圆环
            // Centered on the full view width rather than the padded area, at icon center height,
            // with badgeMargin as the stroke width. With badgeMargin 4 and iconCenterOffset 30 the
            // radius is 4 / 2 + 30 = 32, so the stroke's inner edge lies 30 px from the center.
            final int centerX = viewWidth / 2;
            final int centerY = getConfigs().iconTopMargin + getConfigs().iconSize / 2;
            final int strokeWidth = getConfigs().badgeMargin;
            final int radius = strokeWidth / 2 + getConfigs().iconCenterOffset;
            arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            arcPaint.setStrokeWidth(strokeWidth);
            // Starts at 0 degrees, the three o'clock position, and sweeps clockwise, so as
            // arcAngle falls the ring shortens back toward that point.
            canvas.drawArc(arcRect, 0, sweepAngle, false, arcPaint);
        }

        tile = layers.get(256);
        if (tile != null && isLayerVisible(tile)) {
            tile.draw(canvas, l, t, r, b, viewWidth, viewHeight);
        }

        tile = layers.get(128);
        if (tile != null && isLayerVisible(tile)) {
            tile.draw(canvas, l, t, r, b, viewWidth, viewHeight);
        }

        tile = layers.get(4);
        if (tile != null && isLayerVisible(tile)) {
            tile.draw(canvas, l, t, r, b, viewWidth, viewHeight);
        }

        tile = layers.get(8);
        if (tile != null && isLayerVisible(tile)) {
            tile.draw(canvas, l, t, r, b, viewWidth, viewHeight);
        }

        tile = layers.get(16);
        if (tile != null && isLayerVisible(tile)) {
            tile.draw(canvas, l, t, r, b, viewWidth, viewHeight);
        }

        tile = layers.get(2048);
        if (tile != null && isLayerVisible(tile)) {
            tile.draw(canvas, l, t, r, b, viewWidth, viewHeight);
        }

        tile = layers.get(32);
        if (tile != null && isLayerVisible(tile)) {
            tile.draw(canvas, l, t, r, b, viewWidth, viewHeight);
        }

        // Inset 1 px on each side and raised by lineSpacing above the bottom padding edge.
        drawTitle(canvas, l + 1, t, r - 1,
                b - getConfigs().lineSpacing);

        tile = layers.get(32768);
        if (tile != null && isLayerVisible(tile)) {
            tile.draw(canvas, l, t, r, b, viewWidth, viewHeight);
        }

        tile = layers.get(512);
        if (tile != null && isLayerVisible(tile)) {
            tile.draw(canvas, l, t, r, b, viewWidth, viewHeight);
        }

        // 操作的序号
        if (stateFlags.hasFlags(1024L)) {
            if (opSeatNos != null && opSeatNos.length > 0) {
                // Rounds up: 6 numbers give ceil(6 / 4) = 2 rows.
                final int row = (int) Math.ceil(opSeatNos.length * 1.0f / 4);
                // 第一个的位置
                int y = t + getConfigs().iconTopMargin + getConfigs().iconSize / 2;
                // Both are created once, lazily; the text size is read from labelGap only at
                // creation, so a later config change does not resize the numbers.
                if (opSeatNoBackground == null) {
                    opSeatNoBackground = CompatUtil.getDrawable3(getContext(), R.drawable.xuhao_langrenguipiao);
                }
                if (opSeatNoPaint == null) {
                    opSeatNoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    opSeatNoPaint.setColor(Color.WHITE);
                    opSeatNoPaint.setTextSize(getConfigs().labelGap);
                }
                // Centers the grid vertically on the icon: with the icon center at 50, 2 rows and
                // a 20 px cell, y starts at 50 - 2 * 20 / 2 = 30.
                y = y - row * opSeatNoBackground.getIntrinsicHeight() / 2;
                int x = l;
                for (int i = 0; i < opSeatNos.length; i++) {
                    // 画序号
                    opSeatNoBackground.setBounds(x, y, x + opSeatNoBackground.getIntrinsicWidth(),
                            y + opSeatNoBackground.getIntrinsicHeight());
                    opSeatNoBackground.draw(canvas);

                    opSeatNoPaint.getFontMetricsInt(fontMetrics);
                    // Centers the text box in the cell: for a cell 20 high with top -15 and bottom
                    // 4, baseline = y + (20 - 19) / 2 + 15 = y + 15, using integer division.
                    int baseline = y +
                            (opSeatNoBackground.getIntrinsicHeight() - (fontMetrics.bottom - fontMetrics.top)) / 2 -
                            fontMetrics.top;
                    final float textWidth = opSeatNoPaint.measureText(opSeatNos[i], 0, opSeatNos[i].length());
                    canvas.drawText(opSeatNos[i], 0, opSeatNos[i].length(),
                            (opSeatNoBackground.getIntrinsicWidth() - textWidth) / 2 + x, baseline, opSeatNoPaint);

                    // After every fourth cell the next one starts a new row at the left padding,
                    // so the grid is always left-aligned.
                    if ((i + 1) % 4 == 0) {
                        y += opSeatNoBackground.getIntrinsicHeight();
                        x = l;
                    } else {
                        x += opSeatNoBackground.getIntrinsicWidth();
                    }
                }
            }
        }
    }

    private void drawTitle(Canvas canvas, int left, int top, int right, int bottom) {
        // Bit 2 enables the title; null or empty text draws nothing.
        if (stateFlags.hasFlags(2L)) {
            CharSequence text = seatTitle;
            SeatLayoutConfig configs = this.configs;

            if (!TextUtils.isEmpty(text)) {
                titlePaint.setTextSize(configs.smallSpacing);
                titlePaint.setColor(titleColor);
                titlePaint.getFontMetricsInt(fontMetrics);
                final float textWidth = titlePaint.measureText(text, 0, text.length());
                // Centers the text but clamps it so it never starts left of the area.
                int offsetX = (int) (left + (right - left - textWidth) / 2);
                offsetX = offsetX < left ? left : offsetX;

                // On overflow, keeps as many characters as fit at the average width, minus one.
                // Ten characters 200 px wide in a 150 px area average 20 px, so count = 150 / 20 -
                // 1 = 6, and six characters plus "..." are drawn from offsetX, which the clamp has
                // set to left. A count outside 1..length leaves the text untruncated.
                if (offsetX + textWidth > right && textWidth > 0) {
                    // 显示不全
                    final float charAvgWidth = textWidth / text.length();
                    final int count = (int) ((right - left) / charAvgWidth) - 1;
                    if (count > 0 && count <= text.length()) {
                        text = text.subSequence(0, count) + "...";
                    }
                }
                // The baseline sits fontMetrics.bottom above the given bottom, so descenders end
                // at that edge.
                canvas.drawText(text, 0, text.length(), offsetX, bottom - fontMetrics.bottom, titlePaint);
            }
        }
    }

    public boolean isLayerVisible(DrawableTile tile) {
        // Visibility depends only on whether the tile's getResId bit is set in stateFlags.
        return tile != null && stateFlags.hasFlags(tile.getResId());
    }

    /**
     * 从指定角度开始圆环动画
     */
    public void startAnimation(long duration, float fromAngle) {
        // Any running countdown is cancelled and its listeners removed first, so a listener from
        // the old run cannot act during this one.
        animator.cancel();
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();

        arcAngle = fromAngle;
        // Counts down from fromAngle to 0 at constant speed; the update listener receives this
        // view and can write the angle through setArcAngle.
        animator.setFloatValues(fromAngle, 0);
        animator.setDuration(duration);
        animator.setInterpolator(linearInterpolator);
        animator.setRepeatCount(0);
        animator.addUpdateListener(new SeatAnimatorUpdateListener(WolfSeatView.this));
        animator.addListener(new SeatAnimatorEndListener(WolfSeatView.this));
        animator.start();
    }

    /**
     * Clears the arc at once and invalidates, so the ring disappears without waiting for a frame
     * from the animator.
     */
    public void resetAnimation() {
        animator.cancel();
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();

        arcAngle = 0;
        invalidate();
    }

    // Accessors for the helper classes.
    public static ValueAnimator getAnimator(WolfSeatView owner) {
        return owner.animator;
    }

    public static void setArcAngle(WolfSeatView owner, float arcAngle) {
        owner.arcAngle = arcAngle;
    }
}
