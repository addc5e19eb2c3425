/*
 * Robolectric tests that stub the effect the fake room service reports, open the speak effect
 * dialog, and tell ticked rows from plain radios by the drawable resource each row's selection
 * icon was created from. One test checks a named effect plus a row tap, and the other checks a
 * null answer. Each test installs its own fake and unregisters it afterwards.
 */
package com.valnetec.common.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.valnetec.common.R;
import com.valnetec.core.CocoCoreApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.FakeMainApi;
import unnamed.RoomType;
import unnamed.ServiceLocator2;

/**
 * Room settings, speak effect: the dialog ticks the room's current effect, a tapped row is saved
 * to the room service at once, and OK only closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CocoCoreApplication.class)
public class SpeakEffectDialogTest {
    /**
     * Fake room service; answers stubs return values by method name, and lastArgs reads the
     * recorded calls.
     */
    private FakeMainApi room;

    @Before
    public void setUp() {
        room = FakeMainApi.install();
    }

    @After
    public void tearDown() {
        ServiceLocator2.remove(room.api);
    }

    /**
     * Compares icons by the resource id Robolectric records when the drawable was created, since
     * the view holds only the drawable and not that id.
     */
    private static int iconOf(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void currentEffectIsTickedAndATappedRowIsSaved() {
        // Stubbed before the dialog is shown, because the tick is checked right after opening.
        room.answers.put("getSession", RoomType.SOFT_ROOM);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SpeakEffectDialog dialog = new SpeakEffectDialog();
        dialog.show(activity.getSupportFragmentManager(), "SpeakEffectDialog");
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getView();

        assertEquals(R.drawable.icon_circle_radio, iconOf(root, R.id.speak_item_default_selected));
        assertEquals(R.drawable.icon1_tick, iconOf(root, R.id.speak_item_soft_room_selected));
        assertEquals(R.drawable.icon_circle_radio, iconOf(root, R.id.speak_item_music_hall_selected));

        // Tapping a row moves the tick and saves the effect straight away, before OK is pressed.
        root.findViewById(R.id.spake_effect_music_hall_item).performClick();
        assertEquals(R.drawable.icon1_tick, iconOf(root, R.id.speak_item_music_hall_selected));
        assertEquals(R.drawable.icon_circle_radio, iconOf(root, R.id.speak_item_soft_room_selected));
        // MainApi.setSession is a default over VoiceRoomManager's isAllowed(RoomType).
        assertEquals(RoomType.MUSIC_HALL, room.lastArgs("setSession")[0]);

        // Idling after OK lets the dismissal complete, so the tag lookup returns null.
        root.findViewById(R.id.ok_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SpeakEffectDialog"));
    }

    @Test
    public void unknownEffectFallsBackToTheDefaultRow() {
        // A null effect matches no row, so the default row is ticked.
        room.answers.put("getSession", null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SpeakEffectDialog dialog = new SpeakEffectDialog();
        dialog.show(activity.getSupportFragmentManager(), "SpeakEffectDialog");
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.drawable.icon1_tick, iconOf(dialog.getView(), R.id.speak_item_default_selected));
    }
}
