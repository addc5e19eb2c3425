/*
 * Robolectric tests that seed the two saved gain preferences, open the speaker volume dialog
 * through a shared helper, work its mode radios, bar and OK button, and then check the stored
 * preferences and the gain passed to a fake room service. The preferences are written before the
 * dialog opens because its starting state is asserted right after opening. Each test installs its
 * own fake and unregisters it afterwards, so recorded calls never carry over between tests.
 */
package com.valnetec.common.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.core.CocoCoreApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.FakeMainApi;
import unnamed.PreferenceStore;
import unnamed.ServiceLocator2;

/**
 * Room settings, speaker volume: the dialog shows the saved gain, switches between automatic and
 * manual, and saves the choice on OK (manual: debug_gain -1 and gain_level = the bar, applied to
 * the room service; automatic: debug_gain 0, the level kept).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CocoCoreApplication.class)
public class ModifySpeakerVolumeTest {
    /**
     * Fake room service installed for each test; lastArgs reads the arguments of the last recorded
     * call to a named method.
     */
    private FakeMainApi room;
    private PreferenceStore prefs;

    @Before
    public void setUp() {
        room = FakeMainApi.install();
        prefs = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Unregisters the fake so the next test registers its own instead of seeing this one.
        ServiceLocator2.remove(room.api);
    }

    /**
     * Shows the dialog, commits the transaction at once so getView is not null, then idles the
     * main looper so queued work has run before the caller asserts.
     */
    private ModifySpeakerVolume open(FragmentActivity activity) {
        ModifySpeakerVolume dialog = new ModifySpeakerVolume();
        dialog.show(activity.getSupportFragmentManager(), "ModifySpeakerVolume");
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void savedAutomaticGainShowsItsPercentAndADisabledBar() {
        prefs.putInt("debug_gain", 0);
        prefs.putInt("gain_level", 10);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ModifySpeakerVolume dialog = open(activity);

        TextView percent = (TextView) dialog.getView().findViewById(R.id.volume_percent);
        // The shown percent is derived from the level rather than equal to it: a gain_level of 10
        // shows as 25 %.
        assertEquals("25 %", percent.getText().toString());
        assertTrue(ModifySpeakerVolume.getAutoMode(dialog));
        assertFalse(ModifySpeakerVolume.getVoiceBar(dialog).isEnabled());
        assertEquals(10, ModifySpeakerVolume.getVoiceBar(dialog).getProgress());
    }

    @Test
    public void manualGainIsSavedAndAppliedOnOk() {
        prefs.putInt("debug_gain", 0);
        prefs.putInt("gain_level", 10);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ModifySpeakerVolume dialog = open(activity);

        // Switching to manual enables the bar, so the progress set next is what OK saves.
        dialog.getView().findViewById(R.id.hand_modify).performClick();
        assertFalse(ModifySpeakerVolume.getAutoMode(dialog));
        assertTrue(ModifySpeakerVolume.getVoiceBar(dialog).isEnabled());
        ModifySpeakerVolume.getVoiceBar(dialog).setProgress(30);
        dialog.getView().findViewById(R.id.ok_view).performClick();
        // Lets queued main-thread work finish so the dialog's removal is done before the tag
        // lookup below.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(-1, prefs.getInt("debug_gain", 0));
        assertEquals(30, prefs.getInt("gain_level", 0));
        // Manual OK passes the bar value, 30, as the first argument of the last getGroupAt call.
        assertEquals(30, room.lastArgs("getGroupAt")[0]);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ModifySpeakerVolume"));
    }

    @Test
    public void automaticKeepsTheLevelAndSetsGainZero() {
        prefs.putInt("debug_gain", -1);
        prefs.putInt("gain_level", 20);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ModifySpeakerVolume dialog = open(activity);
        // A debug_gain of -1 opens in manual mode, the opposite starting state from the first two
        // tests.
        assertFalse(ModifySpeakerVolume.getAutoMode(dialog));

        dialog.getView().findViewById(R.id.auto_modify).performClick();
        assertFalse(ModifySpeakerVolume.getVoiceBar(dialog).isEnabled());
        dialog.getView().findViewById(R.id.ok_view).performClick();

        assertEquals(0, prefs.getInt("debug_gain", -1));
        assertEquals(20, prefs.getInt("gain_level", 0));
        // Automatic passes 0 to the service even though gain_level stays 20.
        assertEquals(0, room.lastArgs("getGroupAt")[0]);
    }
}
