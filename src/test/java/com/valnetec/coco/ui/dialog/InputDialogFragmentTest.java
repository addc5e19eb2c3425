/*
 * Opens InputDialogFragment, types whitespace and then padded text, and checks at each step the
 * confirm button's enabled state, the tip's visibility, what the listener received, and whether
 * the dialog was dismissed.
 */
package com.valnetec.coco.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.valnetec.coco.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.InputCompleteListener;

/** The bottom input dialog: blank input shows the tip and stays; trimmed text is handed over and the dialog closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputDialogFragmentTest {

    @Test
    public void confirmHandsOverTrimmedTextAndRefusesBlank() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> results = new ArrayList<String>();
        InputDialogFragment dialog = InputDialogFragment.newInstance("", "名字", true);
        dialog.setCompleteListener(new InputCompleteListener() {
            @Override
            public void onComplete(String content) {
                results.add(content);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "input");
        // Committing the pending show transaction creates the dialog's view, so getView() returns
        // it.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getView();
        EditText edit = (EditText) root.findViewById(R.id.input_contact);
        View confirm = root.findViewById(R.id.input_confirm);

        // setText fires the dialog's text watchers, so the confirm state is updated without any
        // key events.
        edit.setText("   ");
        assertFalse(confirm.isEnabled());
        // performClick calls the click listener even on a disabled view, so this checks that the
        // handler itself rejects blank text.
        confirm.performClick();
        assertTrue(results.isEmpty());
        assertEquals(View.VISIBLE, root.findViewById(R.id.input_tips).getVisibility());

        edit.setText("  coco  ");
        assertTrue(confirm.isEnabled());
        // "  coco  " is expected to reach the listener as "coco", with both ends trimmed.
        confirm.performClick();
        // Idling lets the dismissal finish before the tag lookup expects null.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals("coco", results.get(0));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("input"));
    }
}
