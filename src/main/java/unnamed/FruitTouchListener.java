/*
 * Gesture listener for FruitView. On touch down it finds which region holds the point, stores a
 * matching drawable in the view's cache under key 0, and marks the surface pressed. A single tap
 * is handed to FruitView.dispatchClickOn. Flings are consumed, scrolls are not, and long presses
 * and show presses do nothing.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;

class FruitTouchListener implements GestureDetector.OnGestureListener {
	final FruitView owner;
	final Context context;

	FruitTouchListener(FruitView fruitView, Context context) {
		owner = fruitView;
		this.context = context;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		// The cache is emptied first, so a touch outside every region leaves no drawable set.
		owner.drawableCache.clear();
		int x = (int) event.getX();
		int y = (int) event.getY();

		// The regions are tested in this order, so where they overlap the first match wins.
		if (owner.closeRegion.contains(x, y)) {
			// the close region gets no pressed drawable
		} else if (owner.menuRegion.contains(x, y)) {
			owner.drawableCache.put(0, owner.closeDrawable);
		} else if (owner.descRegion.contains(x, y)) {
			owner.drawableCache.put(0, owner.menuDrawable);
		} else if (owner.betRegions[0].contains(x, y)) {
			owner.drawableCache.put(0, owner.betFruitDrawables[0]);
		} else if (owner.betRegions[1].contains(x, y)) {
			owner.drawableCache.put(0, owner.betFruitDrawables[1]);
		} else if (owner.betRegions[2].contains(x, y)) {
			owner.drawableCache.put(0, owner.betFruitDrawables[2]);
		} else if (owner.betRegions[3].contains(x, y)) {
			owner.drawableCache.put(0, owner.betFruitDrawables[3]);
		} else if (owner.betRegions[4].contains(x, y)) {
			owner.drawableCache.put(0, owner.betFruitDrawables[4]);
		} else if (owner.betRegions[5].contains(x, y)) {
			owner.drawableCache.put(0, owner.betFruitDrawables[5]);
		}

		owner.surfaceView.setPressed(true);
		// The surface is marked pressed and the down event is reported as handled whatever region
		// was hit.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
		return true;
	}

	@Override
	public void onLongPress(MotionEvent event) {

	}

	@Override
	public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		// The stored context must be a FragmentActivity, or this cast throws.
		return FruitView.dispatchClickOn(owner, event, (FragmentActivity) context);
	}
}
