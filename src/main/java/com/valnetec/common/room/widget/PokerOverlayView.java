/*
 * Custom view that draws a row of horizontally overlapping playing cards. Each face is built from
 * a card background plus the value, small and big images of a PokerDrawable, and a null entry is
 * drawn as a card back. Attributes set the card width, an optional fixed card count, a split index
 * after which a wider gap is left, and how much of each covered card shows. onMeasure sizes the
 * view from these values. onDraw walks the cards left to right, advancing an x cursor by the same
 * rules and placing face parts at offsets scaled by card width and screen density.
 */
package com.valnetec.common.room.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.valnetec.common.R;

import unnamed.CompatUtil;
import unnamed.Logger2;
import unnamed.PokerDrawable;
import unnamed.Poker;

public class PokerOverlayView extends View {

    /**
     * Shared by every instance; turns on anti-aliasing and bitmap filtering for the canvas so
     * scaled card images draw smoothly.
     */
    private static final DrawFilter DRAW_FILTER = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * Loaded the first time a null card, drawn face down, is drawn.
     */
    private Drawable cardBackDrawable;

    private Drawable cardBgDrawable;

    /**
     * Never null itself: an empty array draws nothing, and null entries are drawn as card backs.
     */
    private PokerDrawable[] pokerDrawables = new PokerDrawable[0];

    /**
     * When above 0, fixes the width in cards regardless of how many drawables are set; 0 sizes the
     * view to the drawables.
     */
    private final int configPokerCount;

    private final int pokerWidth;
    private int pokerHeight;

    /**
     * 分隔牌的索引idx
     */
    private int separateIndex = -1;

    /**
     * 分隔处的间隙
     */
    private int separateWidth = 15;

    /**
     * 叠加牌的展示比例，叠加牌不全展示
     */
    private float showPokerRatio;

    /**
     * 根据{@link #pokerWidth}来得出的缩放比例，来合成叠加显示的View，不外乎是，卡牌中各个部位
     */
    private final float pokerScale;
    /**
     * 相对于2.625屏幕密度的二次缩放比例
     */
    private final float densityScale;

    public PokerOverlayView(Context context) {
        this(context, null);
    }

    public PokerOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PokerOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The background's intrinsic size supplies the default card width and the base for
        // pokerScale.
        cardBgDrawable = CompatUtil.getDrawable3(context, R.drawable.icon_cards_bg);

        int drawableWidth = cardBgDrawable.getIntrinsicWidth();
        int drawableHeight = cardBgDrawable.getIntrinsicHeight();

        float ratio = 1;

        if (drawableWidth > 0) {
            ratio = 1.0f * drawableHeight / drawableWidth;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PokerOverlayView);

        configPokerCount = a.getInt(R.styleable.PokerOverlayView_configPokerCount, 0);

        // Without the attribute, each card is as wide as the background drawable.
        pokerWidth = a.getDimensionPixelSize(R.styleable.PokerOverlayView_pokerWidth, drawableWidth);
        // The cast truncates: a 100 px wide card gives 127.4854, stored as 127.
        pokerHeight = (int) (pokerWidth * 1.274854f);

        separateIndex = a.getInt(R.styleable.PokerOverlayView_separateIndex, -1);

        // The attribute default of 20 px replaces the 15 set in the field initialiser.
        separateWidth = a.getDimensionPixelSize(R.styleable.PokerOverlayView_separateWidth, 20);

        // The default of 0.5 shows half of each covered card.
        showPokerRatio = a.getFloat(R.styleable.PokerOverlayView_showPokerRatio, 0.5f);

        a.recycle();

        // Ratio of the configured card width to the background's own width; face offsets in onDraw
        // are multiplied by it. A 60 px card on a 120 px drawable gives 0.5.
        pokerScale = 1.0f * pokerWidth / drawableWidth;

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // A density of 3.0 gives 3.0 / 2.625, about 1.143; a non-positive density falls back to 1.
        densityScale = displayMetrics.density > 0 ? displayMetrics.density / 2.625f : 1;
    }

    public void setSeparateIndex(int separateIndex) {
        if (separateIndex != this.separateIndex) {
            this.separateIndex = separateIndex;
            requestLayout();
        }
    }

    public void setSeparateWidth(int separateWidth) {
        // Negative widths are ignored and the old value is kept.
        if (this.separateWidth != separateWidth && separateWidth >= 0) {
            this.separateWidth = separateWidth;
            requestLayout();
        }
    }

    public void setShowPokerRatio(float showPokerRatio) {
        if (this.showPokerRatio != showPokerRatio) {
            this.showPokerRatio = showPokerRatio;
            requestLayout();
        }
    }

    public void setPokerSingle(Poker poker) {
        // Varargs wraps the single card in a one-element array, so a null card becomes an array
        // holding null and is drawn as a card back.
        setPokerMulti(poker);
    }

    public void setPokerMulti(Poker... pokers) {
        // A null or empty call clears the cards, because setPokerDrawable with no arguments
        // receives an empty array.
        if (pokers == null || pokers.length == 0) {
            setPokerDrawable();
            return;
        }

        PokerDrawable[] pokerDrawables = new PokerDrawable[pokers.length];

        Poker poker;
        for (int i = 0; i < pokers.length; i++) {
            poker = pokers[i];

            // A null card stays null so onDraw shows its back.
            if (poker == null) {
                pokerDrawables[i] = null;
            } else {
                pokerDrawables[i] = PokerDrawable.create(getContext(), poker);
            }
        }

        setPokerDrawable(pokerDrawables);
    }

    public void setPokerDrawable(PokerDrawable... pokerDrawables) {
        this.pokerDrawables = (pokerDrawables == null) ? new PokerDrawable[0] : pokerDrawables;

        // Without a fixed count, the width depends on how many cards there are, so a layout pass
        // is needed. With a fixed count the size stays the same, and a redraw is enough.
        if (configPokerCount <= 0) {
            requestLayout();
        } else {
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Size comes only from the card settings and padding; the parent's measure specs are not
        // consulted.
        int height = pokerHeight + getPaddingTop() + getPaddingBottom();
        int count = (configPokerCount > 0) ? configPokerCount : pokerDrawables.length;

        float width;
        boolean isSeparate = true;
        // A split applies only when the index falls inside the card range and there are at least
        // two cards.
        isSeparate &= separateIndex >= 0;
        isSeparate &= separateIndex < count;
        isSeparate &= count > 1;
        if (isSeparate) {
            // With a split, two cards show in full plus the gap, and the rest show partly. For 4
            // cards of width 100 with gap 20, ratio 0.5 and no padding: 200 + 20 + 2 × 50 = 320.
            width = pokerWidth * 2
                    + separateWidth
                    + (count - 2) * pokerWidth * showPokerRatio
                    + getPaddingLeft()
                    + getPaddingRight();
        } else {
            // Without a split, one card shows in full plus the visible share of each other card: 4
            // cards of width 100 at ratio 0.5 give 100 + 3 × 50 = 250.
            width = pokerWidth + (count - 1) * pokerWidth * showPokerRatio + getPaddingLeft() + getPaddingRight();
        }

        setMeasuredDimension((int) width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pokerDrawables.length == 0) {
            return;
        }

        // Set on each draw because the filter belongs to the canvas passed in, not to this view.
        canvas.setDrawFilter(DRAW_FILTER);

        int startX = getPaddingLeft();
        int startY = getPaddingTop();
        // Bottom edge to which the big image is anchored.
        int endY = getMeasuredHeight() - getPaddingBottom();

        for (int i = 0; i < pokerDrawables.length; i++) {
            PokerDrawable pokerDrawable = pokerDrawables[i];

            // The split card and the last card move the cursor a full card width plus the gap;
            // every other card moves it only by its visible share. With width 100, ratio 0.5, gap
            // 20 and split 1, x runs 0, 50, 170, 220.
            boolean isCurrentAnimate = false;
            isCurrentAnimate |= i == separateIndex;
            isCurrentAnimate |= i == pokerDrawables.length - 1;

            // A card back advances startX the same way as a face-up card.
            if (pokerDrawable == null) {
                if (cardBackDrawable == null) {
                    cardBackDrawable = CompatUtil.getDrawable3(getContext(), R.drawable.icon_cards_back);
                }

                cardBackDrawable.setBounds(startX,
                        startY,
                        startX + pokerWidth,
                        startY + pokerHeight);
                cardBackDrawable.draw(canvas);

                if (isCurrentAnimate) {
                    startX += pokerWidth + separateWidth;
                } else {
                    startX += pokerWidth * showPokerRatio;
                }
            } else {

                if (cardBgDrawable == null) {
                    cardBgDrawable = CompatUtil.getDrawable3(getContext(), R.drawable.icon_cards_bg);
                }

                cardBgDrawable.setBounds(startX, startY, startX + pokerWidth, startY + pokerHeight);
                cardBgDrawable.draw(canvas);

                Drawable valueDrawable = pokerDrawable.getValueDrawable();

                if (valueDrawable == null) {
                    Logger2.debug("PokerOverlayView", "the valueDrawable is null");
                    // When the value image is missing, the background stays drawn but continue
                    // skips the cursor advance, so the next card is drawn at the same x.
                    continue;
                }

                // Offsets are in base units times pokerScale and densityScale. With both at 1, the
                // value image starts 12 px right of and 18 px below the card corner and is 46 px
                // tall.
                int valueDrawableLeft = (int) (startX + 12 * pokerScale * densityScale);
                int valueDrawableTop = (int) (startY + 18 * pokerScale * densityScale);
                int valueDrawableBottom = (int) (valueDrawableTop + 46 * pokerScale * densityScale);
                // The width keeps the value image's aspect ratio at 46 units tall: an intrinsic 20
                // by 40 image gets 46 / 40 × 20 = 23 units.
                int valueDrawableRight = (int) (valueDrawableLeft
                        + 46f / valueDrawable.getIntrinsicHeight() * valueDrawable.getIntrinsicWidth() * pokerScale * densityScale);

                valueDrawable.setBounds(valueDrawableLeft,
                        valueDrawableTop,
                        valueDrawableRight,
                        valueDrawableBottom);
                valueDrawable.draw(canvas);

                Drawable smallDrawable = pokerDrawable.getSmallDrawable();

                if (smallDrawable == null) {
                    Logger2.debug("PokerOverlayView", "the smallDrawable is null");
                    continue;
                }

                // The small image sits 9 units below the value image, left-aligned with it, in a
                // 42 by 42 unit box.
                int smallDrawableTop = (int) (valueDrawableBottom + 9 * pokerScale * densityScale);
                int smallDrawableBottom = (int) (smallDrawableTop + 42 * pokerScale * densityScale);
                int smallDrawableRight = (int) (valueDrawableLeft + 42 * pokerScale * densityScale);

                smallDrawable.setBounds(valueDrawableLeft, smallDrawableTop, smallDrawableRight, smallDrawableBottom);
                smallDrawable.draw(canvas);

                Drawable bigDrawable = pokerDrawable.getBigDrawable();

                if (bigDrawable == null) {
                    Logger2.debug("PokerOverlayView", "the bigDrawable is null");
                    continue;
                }

                int bigDrawableTop,
                        bigDrawableBottom;
                int bigDrawableLeft,
                        bigDrawableRight;
                // Values up to 10 get a 90 by 90 unit big image right of the small one, 18 units
                // above the bottom edge. Higher values get an image as wide as the card,
                // bottom-aligned: a 200 by 300 image on a 100 px card is 150 px tall.
                if (pokerDrawable.getValue() <= 10) {
                    bigDrawableLeft = (int) (smallDrawableRight + 3 * pokerScale * densityScale);
                    bigDrawableRight = (int) (bigDrawableLeft + 90 * pokerScale * densityScale);
                    bigDrawableBottom = (int) (endY - 18 * pokerScale * densityScale);
                    bigDrawableTop = (int) (bigDrawableBottom - 90 * pokerScale * densityScale);
                } else {
                    bigDrawableTop = (int) (endY - bigDrawable.getIntrinsicHeight() * (1.0f * pokerWidth / bigDrawable.getIntrinsicWidth()));
                    bigDrawableBottom = endY;
                    bigDrawableLeft = startX;
                    bigDrawableRight = startX + pokerWidth;
                }

                bigDrawable.setBounds(bigDrawableLeft, bigDrawableTop, bigDrawableRight, bigDrawableBottom);
                bigDrawable.draw(canvas);

                if (isCurrentAnimate) {
                    startX += pokerWidth + separateWidth;
                } else {
                    startX += pokerWidth * showPokerRatio;
                }
            }
        }
    }
}
