package unnamed;

import android.graphics.Canvas;

/**
 * Anything the gift surface can render once per frame.
 */
public interface CanvasDrawable
{

    /**
     * Called when the content managed by this drawable should be rendered.
     *
     * @param canvas 画布
     */
    public void draw(Canvas canvas);
}
