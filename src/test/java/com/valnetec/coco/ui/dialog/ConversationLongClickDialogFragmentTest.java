/*
 * Shows ConversationLongClickDialogFragment inside a bare FragmentActivity, clicks its action
 * view, and checks two things: the listener received that view's id exactly once, and the fragment
 * is no longer registered under its tag.
 */
package com.valnetec.coco.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.valnetec.coco.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogActionListener;

/** The long-press dialog of a conversation closes and hands the tapped action to its listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConversationLongClickDialogFragmentTest {

    @Test
    public void tappingTheActionClosesTheDialogAndReportsIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Integer> actions = new ArrayList<Integer>();
        ConversationLongClickDialogFragment dialog = new ConversationLongClickDialogFragment();
        dialog.setActionListener(new DialogActionListener() {
            @Override
            public void onAction(int action) {
                actions.add(action);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "long_click");
        // show() only schedules a transaction; executing it now creates the fragment's view, so
        // getView() below is not null.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getView().findViewById(R.id.tv_conversation_long_click_action).performClick();
        // Idling again lets the dismissal triggered by the click finish before the fragment
        // manager is queried.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, actions.size());
        // The reported action is the id of the clicked view itself.
        assertEquals(R.id.tv_conversation_long_click_action, (int) actions.get(0));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("long_click"));
    }
}
