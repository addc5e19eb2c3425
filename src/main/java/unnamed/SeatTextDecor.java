/*
 * Draws a background drawable over its bounds and then one line of text at the left edge, centred
 * vertically. Text size and colour live in this object's own anti-aliased Paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class SeatTextDecor extends SeatDecorDrawable {

    private Paint textPaint;
    private CharSequence text;
    /**
     * Scratch object that draw refills from the paint before each use; SeatBadgeDecor uses it too.
     */
    protected final Paint.FontMetricsInt fontMetrics;

    public SeatTextDecor(CharSequence text, Drawable background, int flag, SeatDecorConfig config) {
        super(background, flag, config);
        this.fontMetrics = new Paint.FontMetricsInt();
        this.text = text;
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public SeatTextDecor(CharSequence text, int flag, SeatDecorConfig config) {
        // ColorDrawable(0) is fully transparent, so only the text shows.
        this(text, new ColorDrawable(0), flag, config);
    }

    public final Paint getTextPaint() {
        return this.textPaint;
    }

    public boolean setText(CharSequence text) {
        boolean changed = true;
        // When the texts are equal by TextUtils.equals, including both null, the old value is kept
        // and false is returned.
        if (TextUtils.equals(text, this.text)) {
            changed = false;
        } else {
            this.text = text;
        }

        return changed;
    }

    public CharSequence getText() {
        return this.text;
    }

    public void setTextColor(int color) {
        this.textPaint.setColor(color);
    }

    public void setTextSize2(float size) {
        this.textPaint.setTextSize(size);
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom, int viewWidth, int viewHeight) {
        // The superclass draw runs first, then the background is drawn over the bounds.
        super.draw(canvas, left, top, right, bottom, viewWidth, viewHeight);
        Drawable background = this.getDrawable2();
        background.setBounds(left, top, right, bottom);
        background.draw(canvas);
        this.textPaint.getFontMetricsInt(this.fontMetrics);
        // Centres the font box in the bounds. For top 0, bottom 40 and metrics top -30, bottom 8:
        // (40 + 0 - 8 + 30) / 2 = 31.
        int baseline = (bottom + top - this.fontMetrics.bottom - this.fontMetrics.top) / 2;
        // A null text gives length 0; drawText is then given an empty string instead.
        int length = TextUtils.isEmpty(this.text) ? 0 : this.text.length();
        canvas.drawText(length == 0 ? "" : this.text, 0, length, (float) left, (float) baseline, this.textPaint);
    }
}
