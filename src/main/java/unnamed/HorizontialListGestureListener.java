/*
 * Turns gestures on a HorizontialListView into list actions. Down and fling go to the view itself,
 * and scrolls accumulate in pendingScrollX for the next layout. Taps and long presses are matched
 * to a visible child by screen position and reported to the item listeners, with child i mapped to
 * adapter position leftViewIndex + 1 + i.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.valnetec.common.ui.widget.HorizontialListView;

/** 手势识别实现监听 */
public class HorizontialListGestureListener extends GestureDetector.SimpleOnGestureListener {

	final HorizontialListView listView;
	
	public HorizontialListGestureListener(HorizontialListView listView) {
		this.listView = listView;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		return this.listView.onDown(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return this.listView.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
		synchronized(this.listView){
			// distanceX is the movement since the previous scroll event and is positive when the
			// finger moves left. The cast drops the fraction, so 2.7 adds 2. The sum is updated
			// under the list lock, and requestLayout then applies it.
			this.listView.pendingScrollX += (int) distanceX;
		}
		this.listView.requestLayout();

		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		for(int i = 0; i < this.listView.getChildCount(); i++){
	        View listItem = this.listView.getChildAt(i);
	        if(isTouchInside(event, listItem)){
	         if(HorizontialListView.getItemClickListener(this.listView) != null){
	        	 // Example: with leftViewIndex 4, a tap on child 2 reports position 7 and the
	        	 // adapter item id at 7.
	        	 HorizontialListView.getItemClickListener(this.listView).onItemClick(this.listView, listItem, HorizontialListView.getLeftViewIndex(this.listView)+1+i, this.listView.adapter.getItemId(HorizontialListView.getLeftViewIndex(this.listView)+1+i));
	          }
	         if(HorizontialListView.getItemSelectedListener(this.listView) != null){
	        	 HorizontialListView.getItemSelectedListener(this.listView).onItemSelected(this.listView, listItem, HorizontialListView.getLeftViewIndex(this.listView)+1+i, this.listView.adapter.getItemId(HorizontialListView.getLeftViewIndex(this.listView)+1+i));
	          }
	         // Stops at the first child containing the touch, so each tap notifies the listeners
	         // at most once.
	         break;
	        }
		}
		// Returns true even when no child was hit.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent event) {
		int childCount = this.listView.getChildCount();
		for(int i = 0; i < childCount; i++){
	        View listItem = this.listView.getChildAt(i);
	        if(isTouchInside(event, listItem)){
	         if(HorizontialListView.getItemLongClickListener(this.listView) != null){
	        	 // Uses the same position mapping as a tap: leftViewIndex + 1 + i.
	        	 HorizontialListView.getItemLongClickListener(this.listView).onItemLongClick(this.listView, listItem, HorizontialListView.getLeftViewIndex(this.listView)+1+i, this.listView.adapter.getItemId(i+HorizontialListView.getLeftViewIndex(this.listView)+1));
	          }
	          break;
	        }
		 }
	}
	
	/**
	 * Compares both sides in screen coordinates, the child through getLocationOnScreen and the
	 * touch through getRawX and getRawY, so the list's own position does not matter. Rect.contains
	 * counts the left and top edges but not the right and bottom ones.
	 */
	private boolean isTouchInside(MotionEvent event, View v){
		   Rect rect = new Rect();
		   int[] listViewCoords = new int[2];
		   v.getLocationOnScreen(listViewCoords);
		   int x = listViewCoords[0];
		   int y = listViewCoords[1];
		   int right = x + v.getWidth();
		   int bottom = y + v.getHeight();
		   rect.set(x, y, right, bottom);
		   float rawX = event.getRawX();
           float rawY = event.getRawY();
		   return rect.contains((int) rawX, (int) rawY);
	}
}
