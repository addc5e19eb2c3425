package unnamed;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * The float ball of FloatService: a window that docks to the nearer side of the screen, half
 * hidden after a while at rest, with the unread count on its badge.
 */
public class UnreadBadgeController {
    private static final long HIDE_DELAY = 3000L;

    private final WindowManager windowManager;
    private final View ball;
    private final TextView badge;
    private final int screenWidth;
    /** Pixels of the ball pushed past the edge; 0 while the ball is fully shown. */
    private int offset;
    private boolean released;
    private final Runnable halfHide = new Runnable() {
        @Override
        public void run() {
            if (released || ball.getWindowToken() == null) {
                return;
            }
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) ball.getLayoutParams();
            offset = ball.getWidth() / 2;
            params.x = params.x <= 0 ? -offset : screenWidth - ball.getWidth() + offset;
            windowManager.updateViewLayout(ball, params);
        }
    };

    public UnreadBadgeController(WindowManager windowManager, View ball, TextView badge, int screenWidth) {
        this.windowManager = windowManager;
        this.ball = ball;
        this.badge = badge;
        this.screenWidth = screenWidth;
    }

    /** A finger is down on the ball: it stays fully shown. */
    public void onTouchDown() {
        ball.removeCallbacks(halfHide);
        resetPosition();
    }

    public int getOffset() {
        return offset;
    }

    /** Brings a half-hidden ball fully back on screen. */
    public void resetPosition() {
        if (offset == 0 || ball.getWindowToken() == null) {
            offset = 0;
            return;
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) ball.getLayoutParams();
        params.x = params.x < 0 ? 0 : screenWidth - ball.getWidth();
        offset = 0;
        windowManager.updateViewLayout(ball, params);
    }

    /** Moves the ball to the nearer side, then half hides it after a while. */
    public void attachToEdge() {
        if (ball.getWindowToken() == null) {
            return;
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) ball.getLayoutParams();
        params.x = params.x + ball.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - ball.getWidth();
        windowManager.updateViewLayout(ball, params);
        ball.removeCallbacks(halfHide);
        ball.postDelayed(halfHide, HIDE_DELAY);
    }

    public void setBallVisible(boolean visible) {
        ball.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows count on the badge; none when 0. */
    public void setUnreadCount(int count) {
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    public void release() {
        released = true;
        ball.removeCallbacks(halfHide);
    }
}
