/*
 * Draws one seat of the wolf game as a custom view with a left or right mirrored layout, chosen
 * once in the constructor. The constructor fixes the icon centre in px, and the role and badge
 * lookups map each WolfRole to a colour or drawable. onDraw paints in a fixed order so that later
 * items cover earlier ones: the background, the vertical label, the player name, layers 1 and 128,
 * the countdown pie, then layers 32768, 4, 16, 2048, 256, 512 and 16384, and finally the column of
 * seat numbers. Each step runs only when its state flag is set or its layer is present and
 * visible. startAnimation and resetAnimation drive the angle field that sets how much of the pie
 * is drawn.
 */
package com.valnetec.common.game.wolf;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;

import com.valnetec.common.R;

import unnamed.CenteredSeatDrawable;
import unnamed.CompatUtil;
import unnamed.DensityUtil;
import unnamed.DrawableTile;
import unnamed.SeatAnimationEndListener;
import unnamed.SeatAnimationUpdateListener;
import unnamed.SeatBottomDrawable;
import unnamed.SeatCenterDrawable;
import unnamed.SeatLayoutConfig;
import unnamed.SeatLeftDrawable;
import unnamed.SeatNumberDrawable;
import unnamed.SeatRightDrawable;
import unnamed.SeatTopDrawable;
import unnamed.WolfRole;
import unnamed.WolfSeatInfo;
import unnamed.WolfSeatNumberStyle;

public class RealityWolfSeatView extends WolfSeatView {

    private GradientDrawable backgroundDrawable;
    private Paint labelPaint;
    private Paint.FontMetricsInt labelMetrics;
    /**
     * Icon centre in px, fixed at construction and shared by getSeatCenter, getMicAnchor, the name
     * layout and the countdown pie.
     */
    private final int[] centerPos = new int[2];
    private static final String[] verticalLabels = {"发", "起", "者"};
    /**
     * Selects the mirrored geometry: background corners and bounds, label x and the seat-number
     * column all branch on it.
     */
    private final boolean leftSide;

    /**
     * A single animator is reused; startAnimation and resetAnimation cancel it and clear its
     * listeners before each use.
     */
    private ValueAnimator rotateAnimator = new ValueAnimator();
    /**
     * Start angle of the countdown pie in degrees; the pie sweeps from here to 270, so 270 draws
     * nothing and -90 draws a full circle.
     */
    private float angle = 270;

    public RealityWolfSeatView(Context context, boolean left) {
        super(context);
        this.leftSide = left;
        if (leftSide) {
            // The icon sits 16 dp from the left edge on the left side and 25 dp on the right side.
            // For example, with iconSize 48 and 1 dp = 2 px, the x centre is 32 + 24 = 56 on the
            // left side and 50 + 24 = 74 on the right side. configs must already be set when
            // super(context) returns, since it is read here.
            centerPos[0] = DensityUtil.dp2px(16f) + configs.iconSize / 2;
        } else {
            centerPos[0] = DensityUtil.dp2px(25f) + configs.iconSize / 2;
        }
        // The y centre is the icon's top margin plus half its size, for example 4 + 24 = 28.
        centerPos[1] = configs.iconTopMargin + configs.iconSize / 2;
    }

    @Override
    protected SeatLayoutConfig createDefaultConfigs() {
        // Must be a WolfSeatNumberStyle, because getConfigs casts the configs to that type and any
        // other type would throw ClassCastException there.
        SeatLayoutConfig config = new WolfSeatNumberStyle();
        config.iconTopMargin = 4;
        config.textColor = 0xfffdd321;
        config.badgeMargin = 3;
        config.normalColor = 0x4cffffff;
        config.selectedColor = 0x4cffffff;
        // The raw numbers above are set before applyDensity, and the object that call returns is
        // what the view uses.
        return config.applyDensity();
    }

    @Override
    public WolfSeatNumberStyle getConfigs() {
        return (WolfSeatNumberStyle) super.getConfigs();
    }

    private GradientDrawable createBackgroundDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(0x66000000);
        drawable.setStroke(1, 0x99000000);

        if (leftSide) {
            // The radii go in pairs for top-left, top-right, bottom-right and bottom-left, so the
            // left variant rounds its right corners (26 px top, 6 px bottom) and the right variant
            // mirrors that on its left corners.
            drawable.setCornerRadii(new float[]{0, 0, 26, 26, 6, 6, 0, 0});
        } else {
            drawable.setCornerRadii(new float[]{26, 26, 0, 0, 0, 0, 6, 6});
        }
        return drawable;
    }

    @Override
    public void getSeatCenter(final int[] center) {
        center[0] = centerPos[0];
        center[1] = centerPos[1];
    }

    @Override
    public void getMicAnchor(final boolean clockWise, final int[] offset) {
        if (clockWise) {
            // Clockwise anchors sit radius px inside the right padding edge and counter-clockwise
            // anchors radius px inside the left one; both use the icon's y centre.
            offset[0] = getMeasuredWidth() - getPaddingRight() - getConfigs().radius;
        } else {
            offset[0] = getPaddingLeft() + getConfigs().radius;
        }
        offset[1] = centerPos[1];
    }

    @Override
    public int getRoleTitleColor(final WolfRole role) {
        // Returns an ARGB colour per role. Unknown roles fall back to normalColor.
        final int color;
        // A switch on a null role throws NullPointerException, so callers must pass a role.
        switch (role) {
            case WOLF:
                color = -65536;
                break;
            case VILLAGER:
                color = -10366199;
                break;
            case PROPHET:
                color = -25344;
                break;
            case WITCH:
                color = -2621185;
                break;
            case HUNTER:
                color = -16727809;
                break;
            default:
                color = getConfigs().normalColor;
                break;
        }
        return color;
    }

    @Override
    public CharSequence getStatusText(WolfSeatInfo seatInfo) {
        return seatInfo.getNickName();
    }

    @Override
    public int getRoleBadgeRes(final WolfRole role) {
        // Returns a drawable resource id per role. Only unlisted roles use the superclass value.
        final int color;
        switch (role) {
            case WOLF:
                color = R.drawable.pic_id_wolf;
                break;
            case VILLAGER:
                color = R.drawable.pic_id_villager;
                break;
            case PROPHET:
                color = R.drawable.pic_id_seer;
                break;
            case WITCH:
                color = R.drawable.pic_id_witch;
                break;
            case HUNTER:
                color = R.drawable.pic_id_hunter;
                break;
            default:
                color = super.getRoleBadgeRes(role);
                break;
        }
        return color;
    }

    @Override
    public boolean isRoleBadgeEnabled() {
        return true;
    }

    @Override
    public int getCheckResultRes(boolean wolfOrMerchant) {
        return wolfOrMerchant ? R.drawable.img_wolf_id_wolf : R.drawable.img_wolf_id_goodman;
    }

    @Override
    public int getDeadBadgeRes(boolean off) {
        return off ? R.drawable.img_wolf_out_off : R.drawable.img_wolf_out_on;
    }

    @Override
    public DrawableTile createLayer(int layerId, Drawable drawable) {
        final DrawableTile tile;
        // Layer ids 128 and 256 both get a SeatLeftDrawable; any id not listed is built by the
        // superclass.
        switch (layerId) {
            case 1:
                tile = new SeatCenterDrawable(this, layerId, drawable, getConfigs());
                break;
            case 4:
                tile = new CenteredSeatDrawable(this, layerId, drawable, getConfigs());
                break;
            case 16:
                tile = new SeatNumberDrawable(this, layerId, drawable);
                break;
            case 128:
            case 256:
                tile = new SeatLeftDrawable(this, layerId, drawable, getConfigs());
                break;
            case 512:
                tile = new SeatBottomDrawable(this, layerId, drawable);
                break;
            case 16384:
                tile = new SeatTopDrawable(this, layerId, drawable);
                break;
            case 2048:
                tile = new SeatRightDrawable(this, layerId, drawable, getConfigs());
                break;
            default:
                tile = super.createLayer(layerId, drawable);
                break;
        }
        return tile;
    }


    @Override
    protected void onDraw(final Canvas canvas) {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingRight = width - getPaddingRight();
        final int paddingBottom = height - getPaddingBottom();

        // The background is created on first use and then cached; later frames only update its
        // bounds.
        if (stateFlags.hasFlags(4096L)) {
            if (backgroundDrawable == null) {
                backgroundDrawable = createBackgroundDrawable();
            }
            if (leftSide) {
                // The background stops radius px short of the outer side (right for left seats,
                // left for right seats), leaving that strip for the seat-number column drawn last.
                backgroundDrawable.setBounds(paddingLeft, paddingTop, paddingRight - getConfigs().radius, paddingBottom);
            } else {
                backgroundDrawable.setBounds(getConfigs().radius + paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
            backgroundDrawable.draw(canvas);
        }

        if (stateFlags.hasFlags(8192L)) {
            // "发起者" 分三行竖排显示
            int x = getConfigs().paddingX;
            // Despite its name, x is the vertical position: it starts at paddingX and, when layer
            // 16 has a drawable, moves down by that drawable's height plus iconHeight so the label
            // starts below it.
            DrawableTile bottomBadgeLayer = layers.get(16);
            if (bottomBadgeLayer != null && bottomBadgeLayer.getDrawable2() != null) {
                x += bottomBadgeLayer.getDrawable2().getIntrinsicHeight() + getConfigs().iconHeight;
            }
            // The paint's size and colour are set once, when the paint is first created.
            if (labelPaint == null) {
                labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                labelPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.new_h5));
                labelPaint.setColor(0xfff3d903);
            }
            if (labelMetrics == null) {
                labelMetrics = new Paint.FontMetricsInt();
            }
            // The metrics object is reused, but it is refilled on every draw.
            labelPaint.getFontMetricsInt(labelMetrics);

            float tx;
            if (leftSide) {
                tx = paddingLeft + getConfigs().borderWidth;
            } else {
                // On the right side all three characters share one x, measured from the width of
                // the first, so the column's right edge sits borderWidth inside the padding.
                float length = labelPaint.measureText(verticalLabels[0]);
                tx = paddingRight - getConfigs().borderWidth - length;
            }
            for (int i = 0; i < verticalLabels.length; i++) {
                // Subtracting the negative top metric puts each glyph's top at x. Each line then
                // moves down by descent - ascent, which is one line height.
                final int y = x - labelMetrics.top;
                canvas.drawText(verticalLabels[i], tx, y, labelPaint);
                x += labelMetrics.descent - labelMetrics.ascent;
            }

        }


        if (stateFlags.hasFlags(2L)) {
            //绘制玩家名字
            final CharSequence subTitle = seatTitle;
            final SeatLayoutConfig config = configs;
            // The name is drawn at text size smallSpacing in titleColor, and fontMetrics is
            // refilled for this paint.
            titlePaint.setTextSize(config.smallSpacing);
            titlePaint.setColor(titleColor);
            titlePaint.getFontMetricsInt(fontMetrics);

            float titleWidth;
            if (TextUtils.isEmpty(subTitle)) {
                titleWidth = 0;
            } else {
                titleWidth = titlePaint.measureText(subTitle, 0, subTitle.length());
            }

            // The name is centred in the icon's width widened by 2 dp on each side. For example,
            // with centre 56, iconSize 48 and 2 dp = 4 px, the span runs from 28 to 84, which is
            // 56 px.
            final int headSpan = DensityUtil.dp2px(2f);
            final int startX = centerPos[0] - configs.iconSize / 2 - headSpan;
            final int endX = centerPos[0] + configs.iconSize / 2 + headSpan;
            // y is where the bottom of the text sits, lineSpacing above the bottom padding edge.
            final int y = paddingBottom - getConfigs().lineSpacing;

            int x;
            DrawableTile layer = layers.get(32);
            if (layer != null && isLayerVisible(layer)) {
                final Drawable drawable = layer.getDrawable2();
                // The layer-32 icon and the name are centred as one block, then clamped to startX.
                // With a 56 px span, a 16 px icon and a 30 px name, x = 28 + (56 - 46) / 2 = 33.
                // The name then starts 1 dp after the icon.
                x = (int) (startX + (endX - startX - (drawable.getIntrinsicWidth() + titleWidth)) / 2f);
                if (x < startX) {
                    x = startX;
                }
                drawable.setBounds(x, y - drawable.getIntrinsicHeight(), x + drawable.getIntrinsicWidth(), y);
                drawable.draw(canvas);
                x += drawable.getIntrinsicWidth() + DensityUtil.dp2px(1f);
            } else {
                // Without an icon only the name is centred. A 30 px name gives 28 + 13 = 41, and a
                // name wider than the span would go left of startX, so it is clamped.
                x = (int) (startX + (endX - startX - titleWidth) / 2f);
                if (x < startX) {
                    x = startX;
                }
            }

            if (!TextUtils.isEmpty(subTitle)) {
                final CharSequence errText;
                // A name too wide for endX - x is cut character by character until the prefix plus
                // "..." fits. For example, with 40 px free, "..." at 10 px and prefixes of 12, 24
                // and 36 px, the third prefix overflows, so two characters plus "..." are drawn.
                // If even one character overflows, only "..." is drawn.
                if (titleWidth > endX - x) {
                    final float ellipsisWidth = titlePaint.measureText("...");
                    int index = 1;
                    CharSequence innerErrText = subTitle;
                    while (index <= subTitle.length()) {
                        innerErrText = subTitle.subSequence(0, index);
                        // The prefix width is truncated to an int before it is compared, while the
                        // ellipsis width stays a float.
                        final int textWidth = (int) titlePaint.measureText(innerErrText, 0, innerErrText.length());
                        if (textWidth + ellipsisWidth == endX - x) {
                            innerErrText = innerErrText + "...";
                            break;
                        } else if (textWidth + ellipsisWidth > endX - x) {
                            if (index == 1) {
                                innerErrText = "...";
                            } else if (index >= 2) {
                                innerErrText = subTitle.subSequence(0, index - 1) + "...";
                            }
                            break;
                        }
                        index++;
                    }
                    errText = innerErrText;
                } else {
                    errText = subTitle;
                }
                // Drawing at y minus the bottom metric puts the lowest point of the glyphs on y.
                canvas.drawText(errText, 0, errText.length(), x, y - fontMetrics.bottom, titlePaint);
            }
        }

        // Layers 1 and 128 are drawn before the countdown pie, so the pie paints over them.
        DrawableTile layer = layers.get(1);
        if (layer != null && isLayerVisible(layer)) {
            layer.draw(canvas, paddingLeft, paddingTop, paddingRight, paddingBottom, width, height);
        }

        layer = layers.get(128);
        if (layer != null && isLayerVisible(layer)) {
            layer.draw(canvas, paddingLeft, paddingTop, paddingRight, paddingBottom, width, height);
        }

        final float startAngle;
        // The angle is clamped to the range -90 to 270, so values from the animator outside that
        // range still give a sweep between 0 and 360.
        if (angle < -90) {
            startAngle = -90;
        } else if (angle > 270) {
            startAngle = 270;
        } else {
            startAngle = angle;
        }

        // For example, angle -90 gives a 360-degree sweep (full disc), 90 gives 180 and 270 gives
        // 0, which skips the ring and the pie entirely.
        final float sweepAngle = 270 - startAngle;
        if (sweepAngle > 0) {
            final int cx = centerPos[0];
            final int cy = centerPos[1];
            final int lineWidth = configs.badgeMargin;
            // The radius is reduced by half the stroke width so the ring stays inside the icon.
            // For example, iconSize 48 and badgeMargin 3 give 24 - 1 = 23.
            final int radius = configs.iconSize / 2 - lineWidth / 2;
            arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            arcPaint.setStrokeWidth(lineWidth);
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setColor(getConfigs().textColor);
            // The full ring is drawn in textColor first, then a filled wedge in shadowColor from
            // startAngle to the top (270) is drawn on top of it.
            canvas.drawArc(arcRect, 0, 360, false, arcPaint);

            arcPaint.setColor(getConfigs().shadowColor);
            arcPaint.setStyle(Paint.Style.FILL);
            canvas.drawArc(arcRect, startAngle, sweepAngle, true, arcPaint);
        }

        // The layers from 32768 onwards are drawn after the pie, so they appear on top of it.
        layer = layers.get(32768);
        if (layer != null && isLayerVisible(layer)) {
            layer.draw(canvas, paddingLeft, paddingTop, paddingRight, paddingBottom, width, height);
        }

        layer = layers.get(4);
        if (layer != null && isLayerVisible(layer)) {
            layer.draw(canvas, paddingLeft, paddingTop, paddingRight, paddingBottom, width, height);
        }

        layer = layers.get(16);
        if (layer != null && isLayerVisible(layer)) {
            layer.draw(canvas, paddingLeft, paddingTop, paddingRight, paddingBottom, width, height);
        }

        layer = layers.get(2048);
        if (layer != null && isLayerVisible(layer)) {
            layer.draw(canvas, paddingLeft, paddingTop, paddingRight, paddingBottom, width, height);
        }

        layer = layers.get(256);
        if (layer != null && isLayerVisible(layer)) {
            layer.draw(canvas, paddingLeft, paddingTop, paddingRight, paddingBottom, width, height);
        }

        layer = layers.get(512);
        if (layer != null && isLayerVisible(layer)) {
            layer.draw(canvas, paddingLeft, paddingTop, paddingRight, paddingBottom, width, height);
        }

        layer = layers.get(16384);
        if (layer != null && isLayerVisible(layer)) {
            layer.draw(canvas, paddingLeft, paddingTop, paddingRight, paddingBottom, width, height);
        }

        // Runs last, so the seat-number column covers everything else.
        if (stateFlags.hasFlags(1024L)) {
            //车轮战选择Seat的桌号
            final CharSequence[] opSeatNos = this.opSeatNos;
            if (opSeatNos != null && opSeatNos.length > 0) {
                final WolfSeatNumberStyle numberStyle = getConfigs();
                // Each seat number takes paddingY plus two numberStrokeWidth margins. The column is
                // centred vertically, and space can go negative when there are too many numbers.
                int space = paddingBottom - paddingTop - (numberStyle.paddingY + numberStyle.numberStrokeWidth * 2) * opSeatNos.length;
                // For example, a 200 px inner height with paddingY 30, numberStrokeWidth 5 and
                // three numbers leaves 200 - 120 = 80, so the column starts 40 px below the top
                // padding.
                int top = paddingTop + space / 2;

                int left;
                if (leftSide) {
                    // The column sits in the strip the background leaves free: for left seats it
                    // starts shadowRadius px inside that strip, and for right seats it ends
                    // shadowRadius px before the strip's edge.
                    left = paddingRight - getConfigs().radius + numberStyle.shadowRadius;
                } else {
                    left = getConfigs().radius + paddingLeft - numberStyle.shadowRadius - numberStyle.paddingX;
                }

                // The background and paint are created once and cached; the paint takes its colour
                // from shadowLength and its text size from shadowOffset, and both are set only on
                // creation.
                if (opSeatNoBackground == null) {
                    opSeatNoBackground = CompatUtil.getDrawable(getContext(), R.drawable.bg_r2_c6);
                }

                if (opSeatNoPaint == null) {
                    opSeatNoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    opSeatNoPaint.setColor(numberStyle.shadowLength);
                    opSeatNoPaint.setTextSize(numberStyle.shadowOffset);
                }

                for (int i = 0; i < opSeatNos.length; i++) {
                    int point = top + numberStyle.numberStrokeWidth;
                    opSeatNoBackground.setBounds(left, point,
                            left + numberStyle.paddingX, point + numberStyle.paddingY);
                    opSeatNoBackground.draw(canvas);
                    // The baseline centres a text line of fontMetrics height within the
                    // paddingY-tall box, offset by the stroke margin above it.
                    point = top + numberStyle.numberStrokeWidth + (numberStyle.paddingY - (fontMetrics.bottom - fontMetrics.top)) / 2 - fontMetrics.top;
                    float hspan = opSeatNoPaint.measureText(opSeatNos[i], 0, opSeatNos[i].length());
                    canvas.drawText(opSeatNos[i], 0, opSeatNos[i].length(), left + (numberStyle.paddingX - hspan) / 2f, point, opSeatNoPaint);
                    // Each entry takes paddingY plus a numberStrokeWidth margin above and below,
                    // which matches the height reserved in the space calculation.
                    top = top + numberStyle.numberStrokeWidth * 2 + numberStyle.paddingY;
                }
            }
        }
    }


    @Override
    public void startAnimation(long duration, float startOffset) {
        // Cancelling and clearing first means each run has exactly one update listener and one end
        // listener, both made for this view.
        rotateAnimator.cancel();
        rotateAnimator.removeAllUpdateListeners();
        rotateAnimator.removeAllListeners();
        // startOffset is the number of degrees of pie still to sweep: 360 starts at -90 (full
        // disc) and 90 starts at 180 (a quarter). The angle then moves linearly up to 270 over the
        // given duration.
        angle = 270 - startOffset;
        rotateAnimator.setFloatValues(angle, 270);
        rotateAnimator.setDuration(duration);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        // A repeat count of 0 makes the countdown run once.
        rotateAnimator.setRepeatCount(0);
        rotateAnimator.addUpdateListener(new SeatAnimationUpdateListener(this));
        rotateAnimator.addListener(new SeatAnimationEndListener(this));
        rotateAnimator.start();
    }

    @Override
    public void resetAnimation() {
        rotateAnimator.cancel();
        rotateAnimator.removeAllUpdateListeners();
        rotateAnimator.removeAllListeners();
        // Setting angle to 270 makes the sweep 0, and invalidate redraws the view without the pie.
        angle = 270;
        invalidate();
    }

    // Accessors for the helper classes.
    public static int[] getCenterPos(RealityWolfSeatView owner) {
        return owner.centerPos;
    }

    public static ValueAnimator getRotateAnimator(RealityWolfSeatView owner) {
        return owner.rotateAnimator;
    }

    public static boolean isLeftSide(RealityWolfSeatView owner) {
        return owner.leftSide;
    }

    /**
     * Setting the angle here does not invalidate the view, so the caller must ask for a redraw
     * itself.
     */
    public static void setAngle(RealityWolfSeatView owner, float angle) {
        owner.angle = angle;
    }
}
