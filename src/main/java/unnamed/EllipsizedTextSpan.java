package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

public class EllipsizedTextSpan extends SeatTextDecor {
    private final Rect textBounds = new Rect();

    public EllipsizedTextSpan(CharSequence paramCharSequence, int paramInt, SeatDecorConfig paramSeatDecorConfig) {
        super(paramCharSequence, paramInt, paramSeatDecorConfig);
        getTextPaint().setTextSize(paramSeatDecorConfig.ringWidth);
        getTextPaint().setColor(paramSeatDecorConfig.ringColor);
    }

    @Override
    public void draw(Canvas paramCanvas, int paramInt1, int paramInt2, int paramInt3, int paramInt4,
                     int paramInt5, int paramInt6) {
        CharSequence localCharSequence = getText();
        if (TextUtils.isEmpty(localCharSequence)) {
            textBounds.set(0, 0, 0, 0);
        } else {
            getTextPaint().getTextBounds(localCharSequence.toString(), 0, getText().length(), textBounds);
            int m = textBounds.width();
            // Text wider than the available space: cut it down and append an ellipsis
            if ((m > paramInt3 - paramInt1) && (m > 0) && ((localCharSequence instanceof String))) {
                // Average glyph width. For example, 300px over 30 chars gives 10px, so a 95px slot
                // fits 9 chars.
                float f = m * 1.0F / localCharSequence.length();
                int n = Math.min(localCharSequence.length(), (int) ((paramInt3 - paramInt1) / f));
                // With 2 or fewer chars there is no room for the ellipsis, so the full text is
                // drawn and overflows.
                if (n > 2) {
                    // Two chars are dropped to make room for "...". With 9 chars that fit, this
                    // gives 7 chars plus the ellipsis.
                    String str = localCharSequence.subSequence(0, n - 2) + "...";
                    // This replaces the span's text for this draw only; the original text is
                    // restored after drawing.
                    setText(str);
                    getTextPaint().getTextBounds(str, 0, str.length(), textBounds);
                }
            }
        }
        // Centre within paramInt5, but never start left of paramInt1.
        int i = (paramInt5 - textBounds.width()) / 2;
        if (i < paramInt1) {
            i = paramInt1;
        }
        int j = i + textBounds.width();
        getTextPaint().getFontMetricsInt(fontMetrics);
        // The top sits one full font height above the bottom edge paramInt4.
        int k = paramInt4 - (fontMetrics.bottom - fontMetrics.top);
        super.draw(paramCanvas, i, k, j, paramInt4, paramInt5, paramInt6);
        if (getText() != localCharSequence) {
            setText(localCharSequence);
        }
    }
}
