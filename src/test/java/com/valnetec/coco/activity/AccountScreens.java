package com.valnetec.coco.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.SignedIn;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Supplier;

/** What the account tests do on the screens: type, click, wait for the server. */
public final class AccountScreens {
    private AccountScreens() {
    }

    /** The sign-in pager's page (0 recovery, 1 home, 2 phone login, 3 register). */
    public static View page(RegistLoginActivity screen, int index) {
        return ((Fragment) ((FragmentStatePagerAdapter) screen.getViewPager().getAdapter()).getItem(index)).getView();
    }

    /** Runs the app until the supplier answers (30 s at most: the server answers on other threads). */
    public static <T> T await(AppHost host, Supplier<T> answer) throws Exception {
        SignedIn.until(host, () -> answer.get() != null);
        return answer.get();
    }

    /** Runs the app until it asks to start an activity of that class (not opened here); returns the intent. */
    public static Intent awaitStarted(AppHost host, Class<?> type) throws Exception {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not started: " + type.getName() + "\n" + host.describe());
    }

    public static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Types into the field that the screen shows with that hint, as a user finds it. */
    public static void fill(View screen, String hint, String text) {
        EditText field = field(screen, hint);
        assertNotNull("no field '" + hint + "'", field);
        field.setText(text);
    }

    private static EditText field(View view, String hint) {
        if (view instanceof EditText && view.isShown() && hint.contentEquals(((EditText) view).getHint())) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(View screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    /** The text of the last toast shown ("" before the first). */
    public static String toast() {
        StringBuilder sb = new StringBuilder();
        if (ShadowToast.getLatestToast() != null) {
            texts(ShadowToast.getLatestToast().getView(), sb);
        }
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
