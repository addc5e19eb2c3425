package com.valnetec.coco;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valnetec.coco.floatwindow.FloatService;
import com.valnetec.coco.floatwindow.view.SoftInputDetectingFrameLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import backend.BackendServer;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/** The app signed in against the server stand-in, for the tests of one area's jobs. */
public final class SignedIn {
    private SignedIn() {
    }

    /**
     * Makes the account, signs it in as the app does and starts the app from its launcher; the
     * tests open their screens from the first one it shows (the guide), which the main tabs do not hold up.
     */
    public static AppHost start(BackendServer server, String phone, String nickname) throws Exception {
        server.addAccount(phone, "secret1", nickname);
        return signIn(phone);
    }

    /** Signs in an account made with the password secret1 and starts the app, as start does. */
    public static AppHost signIn(String phone) throws Exception {
        AppHost host = new AppHost();
        final UserManager users = ServiceLocator2.get(UserManager.class);
        users.login(phone, "secret1");
        until(host, () -> users.getLoginState() == 2);
        host.launch();
        host.run(2500);
        return host;
    }

    /** What until waits for; it may run the app itself. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs the app until the condition holds (up to 30 s: the server answers on other threads). */
    public static void until(AppHost host, Condition condition) throws Exception {
        for (int i = 0; i < 600 && !condition.holds(); i++) {
            Thread.sleep(50);
            host.run(50);
        }
        if (!condition.holds()) {
            throw new AssertionError("timed out on " + host.describe());
        }
    }

    /** Taps the view as a user does: on the screen in front (or a window over it), once it is shown and has a size. */
    public static void tap(AppHost host, View view) throws Exception {
        until(host, () -> inFront(host, view) && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    /**
     * Taps the view as tap does, with a finger on its middle once it is scrolled onto the screen: a view that
     * lies over it takes the touch instead.
     */
    public static void touch(AppHost host, View view) throws Exception {
        until(host, () -> inFront(host, view) && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        host.run(0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        host.run(150);
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        host.run(100);
    }

    /** In the screen's window, or one opened over it (a dialog's, a popup's). */
    private static boolean inFront(AppHost host, View view) {
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        View screen = host.current().getWindow().getDecorView();
        return view.getRootView() == screen || windows.getViews().indexOf(view.getRootView()) > windows.getViews().indexOf(screen);
    }

    /** Clicks the shown text as a user taps it: the nearest view that listens for clicks, else its list row through the list. */
    public static void clickText(AppHost host, String text) {
        clickText(host, host.current().getWindow().getDecorView(), text);
    }

    /** Clicks the text shown in that window (such as the float window's) as a user taps it. */
    public static void clickText(AppHost host, View window, String text) {
        View view = find(window, text);
        if (view == null) {
            throw new AssertionError("no '" + text + "' on " + host.describe());
        }
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("'" + text + "' is not clickable");
    }

    /** Taps the float window's ball as a user does, and returns the window that opens. */
    public static ViewGroup tapFloatBall(AppHost host) throws Exception {
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        View ball = null;
        for (View window : windows.getViews()) {
            ball = window.getLayoutParams().width == FloatService.getFloatIconSize() ? window : ball;
        }
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        host.run(0);
        for (View window : windows.getViews()) {
            if (window instanceof SoftInputDetectingFrameLayout) {
                return (ViewGroup) window;
            }
        }
        throw new AssertionError("no float window");
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A callback that keeps the answer, for data a test makes through the app's services. */
    public static class Answer<T> extends ResultCallback3<T> {
        public Integer code;
        public T data;

        public Answer() {
            super(null);
        }

        @Override
        public void onResult(int code, String msg, T data) {
            this.data = data;
            this.code = code;
        }

        /** Runs the app until the answer came, and returns its data. */
        public T await(AppHost host) throws Exception {
            until(host, () -> code != null);
            return data;
        }
    }
}
