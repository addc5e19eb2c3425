/*
 * Handles touches on the floating ball. A press records the start point, movement past a threshold
 * becomes a drag that moves the window with the finger, and release either finishes the drag or
 * treats the gesture as a tap. ACTION_DOWN resets the per-gesture state (the down coordinates and
 * the dragging flag), so each gesture must begin with a down event. A tap closes the keyboard if
 * it is showing; otherwise it opens login or the main float content. Everything depends on the
 * dock controller being present; without it the touch is not consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.valnetec.coco.floatwindow.FloatService;

public class FloatBallDragListener implements View.OnTouchListener {
    final FloatService service;

    /**
     * Raw screen coordinates of the last ACTION_DOWN, the origin for the drag threshold test.
     */
    private int downRawX;
    private int downRawY;
    private boolean dragging = false;

    public FloatBallDragListener(FloatService service) {
        this.service = service;
        this.downRawX = 0;
        this.downRawY = 0;
        this.dragging = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (FloatService.getDockController(service) != null) {
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    FloatService.getDockController(service).onTouchDown();
                    downRawX = rawX;
                    downRawY = rawY;
                    dragging = false;
                    FloatService.setDragActive(service, true);

                    if (ServiceLocator2.getService(UserManager.class).getLoginStatus() == 2) {
                        if (ServiceLocator2.getService(MainApi.class).isOnline()) {
                            if (ServiceLocator2.getService(MainApi.class).getTotalCount() == 2) {
                            }

                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging) {
                        // A drag starts only once the finger has moved past the threshold from the
                        // down point and the keyboard is hidden. The drag history is cleared at
                        // that moment, so it holds only this drag's points.
                        if (FloatService.isDragBeyondThresholdOf(service, rawX, rawY, downRawX, downRawY) && !FloatService.isKeyboardVisible(service)) {
                            FloatService.getDragHistory(service).clear();
                            dragging = true;
                        }
                    }

                    if (dragging) {
                        WindowManager.LayoutParams params = (WindowManager.LayoutParams) FloatService.getFloatView(service).getLayoutParams();
                        // Centers the window on the finger: a 100px wide view at raw x 500 gets
                        // params.x 450.
                        params.x = (int) event.getRawX() - FloatService.getFloatView(service).getMeasuredWidth() / 2;
                        params.y = (int) event.getRawY() - FloatService.getFloatView(service).getMeasuredHeight() / 2;
                        FloatService.getWindowManager(service).updateViewLayout(FloatService.getFloatView(service), params);
                        FloatService.getDragContainer(service).setVisibility(View.VISIBLE);
                        // The dragged layout is offset by half the float icon size so it also sits
                        // centered under the finger.
                        FloatService.layoutDraggedOf(service, rawX - FloatService.getFloatIconSize() / 2, rawY - FloatService.getFloatIconSize() / 2);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Drag-active is cleared on both up and cancel, so an interrupted gesture does
                    // not leave it set.
                    FloatService.setDragActive(service, false);
                    if (dragging) {
                        FloatService.endDraggingOf(service, rawX, rawY);

                        if (FloatService.isKeyboardVisible(service)) {
                            ServiceLocator2.getService(MainApi.class).getUpdates();
                            FloatService.setKeyboardVisible(service, false);
                        }
                    } else {
                        // A tap while the keyboard is visible only closes the keyboard and opens
                        // nothing.
                        if (FloatService.isKeyboardVisible(service)) {
                            ServiceLocator2.getService(MainApi.class).getUpdates();
                            FloatService.setKeyboardVisible(service, false);
                        } else {
                            if (!ServiceLocator2.getService(UserManager.class).isLoggedIn()) {
                                FloatService.openLoginActivityOf(service);
                            } else {
                                FloatService.getDockController(service).setBallVisible(false);
                                FloatService.createFloatMainContentOf(service);
                            }
                        }
                    }
                    // After any release, an offset of 0 makes the dock controller reset and snap
                    // the ball to an edge.
                    if (FloatService.getDockController(service).getOffset() == 0) {
                        FloatService.getDockController(service).resetPosition();
                        FloatService.getDockController(service).attachToEdge();
                    }
                    break;
            }
            // Returning true consumes the gesture, so MOVE and UP events keep arriving at this
            // listener.
            return true;
        }
        return false;
    }
}
