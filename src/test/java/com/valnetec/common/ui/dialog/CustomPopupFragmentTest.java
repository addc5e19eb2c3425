/*
 * Robolectric test of a popup subclass with one row: it shows the popup in an activity, checks the
 * row list and that the content is visible, clicks the row, and then lets delayed work run before
 * checking that the fragment is gone.
 */
package com.valnetec.common.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A menu popup shows the rows its subclass adds; picking one hides the popup and runs the row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomPopupFragmentTest {

    /**
     * Adds one row after the base menu setup; picked records each click so the test can see that
     * the row ran.
     */
    public static class Menu extends CustomPopupFragment {
        final List<String> picked = new ArrayList<String>();

        @Override
        public void initMenu() {
            super.initMenu();
            addMenuItem("分享", android.R.drawable.star_on, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picked.add("share");
                }
            });
        }
    }

    @Test
    public void pickingARowHidesThePopupAndRunsIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Menu menu = new Menu();
        menu.show(activity);
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup rows = (ViewGroup) menu.getView().findViewById(R.id.custom_popup_menu);
        // Exactly one row is present, so the base initMenu adds none here.
        assertEquals(1, rows.getChildCount());
        assertEquals(View.VISIBLE, CustomPopupFragment.getPopContent(menu).getVisibility());

        rows.getChildAt(0).performClick();
        // The row's listener has already run, before any looper time passes.
        assertEquals(1, menu.picked.size());
        // Advances simulated time by a second so delayed hiding work finishes before the fragment
        // lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(menu.TAG));
    }
}
