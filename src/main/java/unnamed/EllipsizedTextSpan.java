package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

public class EllipsizedTextSpan extends SeatTextDecor {
    private final Rect textBounds = new Rect();

    public EllipsizedTextSpan(CharSequence text, int flag, SeatDecorConfig config) {
        super(text, flag, config);
        getTextPaint().setTextSize(config.ringWidth);
        getTextPaint().setColor(config.ringColor);
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom,
                     int viewWidth, int viewHeight) {
        CharSequence text = getText();
        if (TextUtils.isEmpty(text)) {
            textBounds.set(0, 0, 0, 0);
        } else {
            getTextPaint().getTextBounds(text.toString(), 0, getText().length(), textBounds);
            int m = textBounds.width();
            // Text wider than the available space: cut it down and append an ellipsis
            if ((m > right - left) && (m > 0) && ((text instanceof String))) {
                // Average glyph width. For example, 300px over 30 chars gives 10px, so a 95px slot
                // fits 9 chars.
                float f = m * 1.0F / text.length();
                int n = Math.min(text.length(), (int) ((right - left) / f));
                // With 2 or fewer chars there is no room for the ellipsis, so the full text is
                // drawn and overflows.
                if (n > 2) {
                    // Two chars are dropped to make room for "...". With 9 chars that fit, this
                    // gives 7 chars plus the ellipsis.
                    String ellipsized = text.subSequence(0, n - 2) + "...";
                    // This replaces the span's text for this draw only; the original text is
                    // restored after drawing.
                    setText(ellipsized);
                    getTextPaint().getTextBounds(ellipsized, 0, ellipsized.length(), textBounds);
                }
            }
        }
        // Centre within viewWidth, but never start left of the left edge.
        int i = (viewWidth - textBounds.width()) / 2;
        if (i < left) {
            i = left;
        }
        int j = i + textBounds.width();
        getTextPaint().getFontMetricsInt(fontMetrics);
        // The top sits one full font height above the bottom edge.
        int k = bottom - (fontMetrics.bottom - fontMetrics.top);
        super.draw(canvas, i, k, j, bottom, viewWidth, viewHeight);
        if (getText() != text) {
            setText(text);
        }
    }
}
