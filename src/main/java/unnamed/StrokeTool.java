package unnamed;

import android.graphics.Canvas;

/**
 * A drawing tool that is fed touch points in down, move, up order and then drawn on the canvas.
 */
public interface StrokeTool {
	public void draw(Canvas c);

	public boolean isDirty();

	public void onTouchDown(float x, float y);

	public void onTouchMove(float x, float y);

	public void onTouchUp(float x, float y);
}
