/*
 * Draws a text badge centred horizontally on the view, its bottom edge just below contentTop, with
 * the text centred on the badge background. Placement uses viewWidth and the config only; left,
 * top, right and bottom are ignored. The text size is 10dp.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class SeatBadgeDecor extends SeatTextDecor {

    private Rect textBounds = new Rect();

    public SeatBadgeDecor(CharSequence text, Drawable background, int flag, SeatDecorConfig config) {
        super(text, background, flag, config);
        this.setTextSize2((float) this.dpToPx(10.0F));
        this.setTextColor(-11264);
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom, int viewWidth, int viewHeight) {
        CharSequence text;
        if (TextUtils.isEmpty(this.getText())) {
            // Null or empty text becomes an empty string, so measuring and drawText always get a
            // non-null value.
            text = "";
        } else {
            text = this.getText();
        }

        this.getTextPaint().getTextBounds(text.toString(), 0, text.length(), this.textBounds);
        int textWidth = this.textBounds.width();
        // Width is the text width plus 4dp, at least 34dp and at most seatSize. At density 3 with
        // 30px of text: max(102, 42) = 102, then min(132, 102) = 102.
        int badgeWidth = Math.min(this.getConfig().seatSize, Math.max(this.dpToPx(34.0F), this.dpToPx(4.0F) + textWidth));
        int badgeHeight = this.dpToPx(13.0F);
        int badgeLeft = (viewWidth - badgeWidth) / 2;
        // Top is contentTop minus 13dp plus 1.5dp, so the badge reaches 1.5dp below contentTop.
        int badgeTop = this.getConfig().contentTop - badgeHeight + this.dpToPx(1.5F);
        int badgeBottom = badgeHeight + badgeTop;
        Drawable background = this.getDrawable2();
        background.setBounds(badgeLeft, badgeTop, badgeLeft + badgeWidth, badgeBottom);
        background.draw(canvas);
        this.getTextPaint().getFontMetricsInt(this.fontMetrics);
        // The baseline centres the font's top-to-bottom box within the badge height.
        int baseline = (badgeBottom + badgeTop - this.fontMetrics.bottom - this.fontMetrics.top) / 2;
        int textLeft = (badgeWidth - textWidth) / 2 + badgeLeft;
        // Text wider than the badge would start left of it, so its start is clamped to badgeLeft.
        int textX = textLeft >= badgeLeft ? textLeft : badgeLeft;
        canvas.drawText(text, 0, text.length(), (float) textX, (float) baseline, this.getTextPaint());
    }
}
