/*
 * Receives the x and y of touch down, move and up events, and a canvas to paint on.
 */
package unnamed;

import android.graphics.Canvas;

public interface DrawingTouchCallback {

    public void touchUp(float pX, float pY);

    public void touchDown(float pX, float pY);

    public void touchMove(float pX, float pY);

    public void drawCanvas(Canvas canvas);

}
